package com.baidu.netdisk.preview.video.controller;

import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;

/**
 * 各类异步任务完成后的回调
 *
 */
public interface IVideoAsynTaskFinishCallbacker {

    void onTaskFailed(VideoType type, VideoInfoError errorType, int statusCode, String error);

    /**
     * The default controller forwards this to its listener as a step start.
     */
    void onTaskProgress(long executedTime, String id);

    void onTaskComplete(long cost, String id);

    /**
     * The default controller stores this value as the last play position.
     */
    void onHistoryLoaded(int milliseconds);

    void onAdvertiseLoaded(int result);

    void onOfflinePathLoaded(String offlinePath);

    void onOnlineInfoLoaded(String url);

    void onVideoTitleLoaded(String title);

    /**
     * The local file's playable duration, or null when it could not be read. Callbackers that do
     * not need it keep this empty default.
     */
    default void onOfflineInfoLoaded(Long duration) {
    }

    /**
     * The title could not be loaded. Callbackers that do not need it keep this empty default.
     */
    default void onTitleLoadedFail() {
    }
}
