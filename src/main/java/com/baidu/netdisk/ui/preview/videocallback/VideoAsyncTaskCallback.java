/*
 * Implements every callback of the video task finish interface with an empty body, so an instance
 * can be passed where that interface is needed and ignores all events. A subclass can override
 * just the callbacks it cares about.
 */
package com.baidu.netdisk.ui.preview.videocallback;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;

/***************************************************************
 * 视频异步任务回调的空实现
 *
 ***********************************************************/
public class VideoAsyncTaskCallback implements IVideoAsynTaskFinishCallbacker {

    /**
     * Failure details, including the client error code and server info, are discarded here.
     */
    @Override
    public void onTaskFailed(VideoPlayerConstants.VideoType type, VideoPlayerConstants.VideoInfoError
            videoInfoError, int clientErrorCode, String serverInfo) {

    }

    @Override
    public void onTaskProgress(long total, String s) {

    }

    @Override
    public void onTaskComplete(long took, String s) {

    }

    @Override
    public void onHistoryLoaded(int i) {

    }

    @Override
    public void onAdvertiseLoaded(int i) {

    }

    @Override
    public void onOfflinePathLoaded(String s) {

    }

    @Override
    public void onOnlineInfoLoaded(String s) {

    }

    @Override
    public void onVideoTitleLoaded(String s) {

    }
}
