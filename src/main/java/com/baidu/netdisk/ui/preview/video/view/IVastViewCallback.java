package com.baidu.netdisk.ui.preview.video.view;

import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.vast.ISettingConstant;

/**
 * What a player view (video, audio or ad) reports to its presenter, each call carrying the view's
 * id, and what it asks of it.
 */
public interface IVastViewCallback {
    int getDecodeMode();

    VideoStatsRecorder getVideoStatsRecorder();

    String getVideoUrl();

    /** The view started playing. */
    void onVastViewStart(int viewId);

    /** The view paused: the play time so far is counted. */
    void onVastViewProgressUpdate(int viewId);

    /** The player is prepared. */
    void onProgressChanged(int viewId);

    /** Playback completed. */
    void onBitrateChanged(int viewId);

    void onVastViewSeekComplete(int viewId);

    void onVastViewBufferingStatus(int viewId, int status, int infoType);

    void onVastViewLoadingPercent(int viewId, int extra, int percent);

    void onPlayStateChange(int viewId, int error);

    void onPlayTimeUpdate(int viewId, int result, int mode);

    void onVideoError(int viewId, int what);

    void onVideoComplete(int viewId, int what);

    void onHardDecodeError(int viewId, ISettingConstant.HardDecodeErrorType errorType);

    void onAdEventReport(int event, int position, int duration, String name);

    void onFullScreenChanged(Boolean isFullScreen);

    void onTitleChanged(String defaultSummaryInfo);
}
