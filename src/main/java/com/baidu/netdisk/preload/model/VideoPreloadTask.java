/*
 * When the video_play privilege enables the high-speed channel, this filters the request list in
 * place and maps each remaining URL to its md5. It drops entries that VideoCacheManager flags
 * through isMissing or whose md5 was already seen. The map then drives a VideoM3u8PreloadJob run
 * on the calling thread.
 */
package com.baidu.netdisk.preload.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.preload.download.VideoM3u8PreloadJob;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 视频m3u8预加载任务，过滤已缓存或重复的视频后发起预加载
 */
public class VideoPreloadTask implements IPreLoadTask {
    public static final String TAG = "VideoPreloadTask";

    public Context mContext;

    public List<DownloadRequest> videoItems;

    public VideoPreloadTask(@NonNull Context context, @NonNull List<DownloadRequest> items) {
        mContext = context;
        videoItems = items;
    }

    /**
     * Nothing is filtered or downloaded unless the high-speed channel flag is on.
     */
    @Override
    public void execute() {
        // 高速通道是否开启
        if (!((ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play"))
                .getHighSpeedChannelEnabled()) {
            return;
        }
        Iterator<DownloadRequest> iterator = videoItems.iterator();
        ArrayMap<String, String> pathMd5Map = new ArrayMap<String, String>();
        // 用于存放所有m3u8的md5，查重，去重
        List<String> sotreMd5List = new ArrayList<String>();
        DebugLog.d(TAG, "begin");
        // Locks the list while removing, so other code synchronizing on it never sees it
        // mid-change.
        synchronized (videoItems) {
            while (iterator.hasNext()) {
                DownloadRequest item = iterator.next();
                DebugLog.d(TAG, "path:" + item.mUrl + " md5:" + item.mMd5);
                // With A(md5 x), B(md5 x), C(md5 y) and isMissing false for each, B is removed as
                // a repeat, A and C stay, and the map is {A.url: x, C.url: y}.
                if (VideoCacheManager.getInstance().isMissing(item.mMd5)
                        || sotreMd5List.contains(item.mMd5)) {
                    DebugLog.d(TAG, "\u5f53\u524d\u89c6\u9891md5\u5bf9\u5e94\u7684m3u8\u6587\u4ef6\u5df2\u5b58\u5728\u4e14\u672a\u8fc7\u671f\uff0c\u6216\u5f53\u524dmd5\u5bf9\u5e94\u7684\u89c6\u9891path\u5df2\u7ecf\u6dfb\u52a0\u8fc7\uff0c\u5219\u79fb\u9664");
                    iterator.remove();
                } else {
                    pathMd5Map.put(item.mUrl, item.mMd5);
                    sotreMd5List.add(item.mMd5);
                }
            }
        }
        DebugLog.d(TAG, "end");

        // Both are empty once every request is filtered out, so no job is created.
        if (CollectionUtils2.isEmpty(videoItems) || pathMd5Map.isEmpty()) {
            DebugLog.d(TAG, "\u5f53\u524d\u4efb\u52a1\u4e2d\u7684path\u5bf9\u5e94\u7684m3u8\u90fd\u5df2\u9884\u52a0\u8f7d");
            return;
        }

        DebugLog.d(TAG, "array map:" + pathMd5Map.toString());
        try {
            // Any exception from call() is logged here and not rethrown.
            new VideoM3u8PreloadJob(mContext, pathMd5Map).call();
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }

}
