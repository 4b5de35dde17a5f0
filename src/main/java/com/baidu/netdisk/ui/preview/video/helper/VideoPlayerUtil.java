/*
 * Static helpers the video player uses to report the player plugin state and to check whether a
 * local path exists or lies on a storage volume it can play from.
 */
package com.baidu.netdisk.ui.preview.video.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.io.File;

/**
 * 视频播放器工具类
 *
 */
public class VideoPlayerUtil {

    public static final String TAG = "VideoPlayerUtil";

    public VideoPlayerUtil() {
    }


    /**
     * 获取播放器插件状态
     *
     * @param context 上下文
     * @return 插件状态
     */
    public static VideoPlayerConstants.VideoPluginStatus getPluginStatus(Context context) {
        // The context is unused; the status is always INSTALLED.
        return VideoPlayerConstants.VideoPluginStatus.INSTALLED;
    }

    /**
     * 判断本地视频文件是否存在
     *
     * @param path 文件地址
     * @return 是否存在
     */
    public static boolean isLocalFileExist(String path) {
        // A null path gives false, and a path naming a directory is rejected even though it
        // exists.
        return null != path && new File(path).exists() && !new File(path).isDirectory();
    }

    public static boolean isPlayable(Context context, String path){
        // Only the storage location is checked, not existence; a null or empty path returns false
        // before StorageHelper is touched.
        return !TextUtils.isEmpty(path) && (StorageHelper.getInstance(context).isOnPrimaryStorage(path)
                || StorageHelper.getInstance(context).isOnSecondaryStorage(path));
    }
}
