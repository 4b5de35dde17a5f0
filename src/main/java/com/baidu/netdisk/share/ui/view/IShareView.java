package com.baidu.netdisk.share.ui.view;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;

/**
 * 展示分享信息的view
 */

public interface IShareView {

    /**
     * 展示图片页面
     * @param imageUrl 图片url
     * @param path 文件路径
     * @param expireRemainDate 剩余时间
     * @param isDownloaded 文件是否下载
     */
    void showImageFileView(String imageUrl, String path, int expireRemainDate, boolean isDownloaded);

    /**
     * 展示视频页面
     * @param videoUrl 视频url
     * @param cachedPath 保存地址
     * @param expireRemainDate 剩余时间
     * @param isDownloaded 文件是否下载
     */

    void showVideoFileView(String videoUrl, String cachedPath, int expireRemainDate, boolean isDownloaded);

    /**
     * 展示空文件夹页面
     * @param isDir 是否是文件夹
     */
    void showEmptyFileView(boolean isDir);

    /**
     * 展示其他文件页面
     * @param cloudFile 文件具体信息
     */
    void showOtherFileView(CloudFile cloudFile);

    /**
     * 展示多个文件页面
     * @param listFiles 文件集合
     * @param isDir 是否是文件夹
     */
    void showMultiFileView(ArrayList<CloudFile> listFiles, boolean isDir);


    /**
     * 保存图片成功
     * */
    void saveImageSuccess();

    /**
     * 保存图片失败
     * @param needMask 是否需要遮罩
     * */
    void saveImageFailed(boolean needMask);


}
