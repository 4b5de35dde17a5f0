/*
 * Wraps preload requests in tasks and queues them on the PreLoadManager task queue: a list of
 * video requests, a playlist-path lookup, or a first-ts download. Each method returns quietly when
 * there is nothing to queue, and none runs the work itself.
 */
package com.baidu.netdisk.preload.model;

import android.content.Context;

import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.PreLoadManager;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.List;

/**
 * 预加载辅助工具类
 */
public class VideoPreLoadHelper {
    public static final String TAG = "VideoPreLoadHelper";

    /**
     * 将文件信息列表添加到预加载队列中
     *
     * @param context 上下文
     * @param items   视频数据集合
     */
    public void addTasks(Context context, List<DownloadRequest> items) {
        // A null or empty list queues nothing.
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }
        DebugLog.d(TAG, "addTasks");
        // The list is handed over by reference, and VideoPreloadTask later removes filtered
        // entries from this same list.
        PreLoadManager.getInstance().getTaskQueue().addTask(new VideoPreloadTask(context, items));
    }

    /**
     * 将列表获取任务加入预加载队列
     *
     * @param context            上下文
     * @param playlistLoadParams 播放列表请求参数
     */
    public void addPlaylistTask(Context context, ImageLoadRequest playlistLoadParams) {
        // A null request is ignored.
        if (playlistLoadParams == null) {
            return;
        }
        PreLoadManager.getInstance().getTaskQueue().addTask(new VideoPreloadGetPathFromDBTask(context, playlistLoadParams));
    }

    /**
     * 每个视频第一个ts的预加载任务
     *
     * @param context            上下文
     * @param playlistLoadParams 下载请求参数
     */
    public void addFirstTsTask(Context context, DownloadRequest playlistLoadParams) {
        // A null request is ignored.
        if (playlistLoadParams == null) {
            return;
        }
        DebugLog.d(TAG, "addFirstTsPreloadTask");
        PreLoadManager.getInstance().getTaskQueue().addTask(new VideoFirstTsDataDownloadTask(playlistLoadParams));
    }

}
