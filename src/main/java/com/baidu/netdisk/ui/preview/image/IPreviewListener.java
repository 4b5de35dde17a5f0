package com.baidu.netdisk.ui.preview.image;

import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

/**
 * 图片浏览界面, item 层监听器
 */
public interface IPreviewListener {


    /**
     * 加载具体ImageBean的图片或者视频信息
     * @param isDelayed 是否延时加载
     */
    void loadImageInfo(ImageBean imageBean, boolean isDelayed);


    /**
     * 向itemView添加各种监听器
     */
    void addViewListener(IPreviewView ipreviewTopView, GalleryPhotoView photoVIew,
                         BottomDrawerLayout drawerLayout);


    /**
     * 设置视图状态
     */
    void setDrawerLayout(GalleryPhotoView photoView, BottomDrawerLayout drawerLayout, int photoSate);

    /**
     * 显示 position 位置的图片
     */
    void displayImage(IPreviewView ipreviewTopView, int position, ImageBean bookMetaBean);


    /**
     *  获取当前的position
     */
    int getCurrentPosition();

    /**
     * 进入动画的开启
     */
    boolean showEnterAnimation(int mAnimatePosition, IPreviewView ipreviewTopView, ImageBean imageBean);

    /**
     * 视频全屏播放监听
     */
    VideoPlayerView.IVideoPlayListener getVideoFullScreenListener();


}
