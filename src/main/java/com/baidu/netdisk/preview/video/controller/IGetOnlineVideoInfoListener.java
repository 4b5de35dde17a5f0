package com.baidu.netdisk.preview.video.controller;

import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;

/**
 * A one-off request for a video's online play info: success gives a play info holding the online
 * URL the source loaded, a failure gives the source's error. The other steps of the source's task
 * are of no interest here.
 */
public interface IGetOnlineVideoInfoListener extends IVideoAsynTaskFinishCallbacker {

    void onSuccess(VideoPlayInfo info);

    void onFail(VideoType type, VideoInfoError error, int errorCode, String errorMsg);

    @Override
    default void onOnlineInfoLoaded(String url) {
        VideoPlayInfo info = new VideoPlayInfo();
        info.setUrl(url);
        info.setOnlineUrl(url);
        onSuccess(info);
    }

    @Override
    default void onTaskFailed(VideoType type, VideoInfoError errorType, int statusCode, String error) {
        onFail(type, errorType, statusCode, error);
    }

    @Override
    default void onTaskProgress(long executedTime, String id) {
    }

    @Override
    default void onTaskComplete(long cost, String id) {
    }

    @Override
    default void onHistoryLoaded(int milliseconds) {
    }

    @Override
    default void onAdvertiseLoaded(int result) {
    }

    @Override
    default void onOfflinePathLoaded(String offlinePath) {
    }

    @Override
    default void onVideoTitleLoaded(String title) {
    }
}
