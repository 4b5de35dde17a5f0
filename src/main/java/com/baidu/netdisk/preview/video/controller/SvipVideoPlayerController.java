/*
 * Extends the default controller with a deferred smooth-path flow for online playback.
 * requestOnlineInfo starts the online info request and checks the source for a smooth path; if
 * none is there yet it sets waitingSmoothPath. onOnlineInfoLoaded then resets online state,
 * notifies readiness and the status listener, and, if waiting, marks the path ready and plays the
 * online path. requestOriginalInfo stores a listener that takes over failure reports in
 * onTaskFailed.
 */
package com.baidu.netdisk.preview.video.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.source.IVideoSource;

public class SvipVideoPlayerController extends DefaultVideoPlayerController {

    public static final String TAG = "SvipVideoPlayerController";

    public IGetOriginalInfoListener originalInfoListener;

    /**
     * Set by requestOnlineInfo when no smooth path exists yet; cleared in onOnlineInfoLoaded,
     * which then starts playback itself.
     */
    public boolean waitingSmoothPath = false;

    /**
     * 初始化播放器
     */
    @Override
    public void doInitPlayer(Context context, IVideoSource videoInfo,
                             IVideoStatusListener statusListener, VideoPlayerConstants.VideoPlayQuality videoPlayQuality) {
        super.doInitPlayer(context, videoInfo, statusListener, videoPlayQuality);
        // Set only after the parent's initialization has returned.
        playerInitialized = true;

    }

    @Override
    public void onOfflinePathLoaded(String localPath) {
        super.onOfflinePathLoaded(localPath);
    }


    @Override
    public void requestOnlineInfo() {
        prepareOnlinePlayback(videoType);
        // 播放，则开始获取onlinePath
        mSource.getOnlineVideoInfo(mContext, IVideoSource.MediaType.VIDOE, this);
        // Checked right after the request is started: an empty path defers playback to
        // onOnlineInfoLoaded, while a non-empty one marks the path ready at once.
        if (TextUtils.isEmpty(mSource.getOnlineSmoothPath(mContext))) {
            waitingSmoothPath = true;
            DebugLog.d(TAG, "流畅播放链接为空");
        } else {
            smoothPathReady = true;
        }
    }

    @Override
    public void onOnlineInfoLoaded(String onlinePath) {

        DebugLog.d(TAG, "svip  onGetOnlineVideoInfoFinish");
        resetOnlineState();
        notifyOnlineInfoReady(videoType);
        statusListener.onPlayerReset();
        // Playback starts here only when requestOnlineInfo deferred it; otherwise the loaded info
        // just resets state and notifies.
        if (waitingSmoothPath) {
            waitingSmoothPath = false;
            smoothPathReady = true;
            prepareOnlinePlayback(videoType);
            super.playOnlinePath();
        }
    }


    @Override
    public void onVideoTitleLoaded(String title) {
        // 获取视频标题完成,交给上层处理
        super.onVideoTitleLoaded(title);
    }

    @Override
    public void onHistoryLoaded(int positon) {
        super.onHistoryLoaded(positon);
    }

    /**
     * Advertise results are ignored by this controller.
     */
    @Override
    public void onAdvertiseLoaded(int adCode) {

    }

    @Override
    public void onTaskFailed(VideoPlayerConstants.VideoType type, VideoPlayerConstants.VideoInfoError errorType, int errorCode, String errmsg) {
        // Failures reach the listener set by requestOriginalInfo; without one they take the
        // default handling.
        if (null != originalInfoListener) {
            originalInfoListener.onOriginalInfoFailed(type, errorType, errorCode, errmsg);
        } else {
            super.onTaskFailed(type, errorType, errorCode, errmsg);
        }
    }

    @Override
    public void requestOriginalInfo(IGetOriginalInfoListener listener) {
        // Nothing in this class clears the listener, so after this call every later task failure
        // goes to it instead of the default handling.
        originalInfoListener = listener;
        mSource.getOnlineVideoInfo(mContext, IVideoSource.MediaType.VIDOE, this);
    }

}
