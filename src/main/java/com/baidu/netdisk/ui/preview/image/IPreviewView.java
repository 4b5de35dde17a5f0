/*
 * Describes the view of one image or video preview item. Callers get its photo view, progress bar
 * and root view, switch the loading, error and play-button indicators on and off, bind a Context,
 * and ask whether a position is visible or the video is full screen.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;

public interface IPreviewView {


    GalleryPhotoView getPhotoView();


    ProgressBar getProgressBar();


    /**
     * 显示等待圈
     */
    void showLoading();

    /**
     * 隐藏等待圈
     */
    void hideLoading();


    /**
     * 显示错误图片
     */
    void showError();

    /**
     * 隐藏错误图片
     */
    void hideError();



    /**
     * 显示播放按钮
     */
    void showPlayButton();
    /**
     * 隐藏播放按钮
     */
    void hidePlayButton();


    boolean isPositionVisible(int position);


    /**
     * 添加上下文
     */
    void bindContext(@NonNull Context context);

    /**
     * 获取根 View
     */
    View getRootView();

    /**
     * 如果是视频视图是否全屏了
     * @return 全屏状态
     */
    boolean isFullScreen();
}
