package com.baidu.netdisk.ui.preview.video.view;

import android.app.Activity;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;

/**
 * The player screen as its presenters see it: the activity, the video's place in the play list,
 * its operations, and the results of deleting it or changing the decode mode; the panel tells it
 * of the controls, quality and resolution, the screen lock, ads, playback and the feedback dialog.
 */
public interface IVideoPlayerView {
    Activity getActivity();

    long getEnterTime();

    int getIndex();

    MediaSourceInfo getMediaSourceInfo();

    VideoStatsRecorder getVideoStatsRecorder();

    void initControlOperation(IVideoOperation.VideoOperationType[] types, IVideoOperation operation, VideoPlayInfo videoPlayInfo);

    boolean isLast();

    void onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode decodeMode, boolean success, boolean allowPlay);

    void onVideoDelete(boolean success, int errorCode);

    void showShareView();

    void onControlViewStateChanged(boolean isVisible);

    void onAdStateChanged(boolean isInAd);

    void onPrepared();

    void onComplete();

    void onGetInfo(VideoPlayInfo info);

    void onFragmentViewCreated();

    void onPauseWithUnLogin();

    void onOrientationChange();

    boolean isScreenLocked();

    void onScreenLockStateChanged(boolean isLocked);

    void onQualityUpdate(VideoPlayerConstants.VideoPlayQuality quality);

    void onResolutionUpdate(VideoPlayerConstants.VideoPlayResolution resolution);

    void changeQualityView(VideoPlayerConstants.VideoPlayQuality qualitySetting, int status);

    void changeResolutionView(VideoPlayerConstants.VideoPlayResolution resolution, int status);

    void updateResolutionUI(VideoPlayerConstants.VideoPlayResolutionUI resolutionUI);

    void setSvipResolutionPressedColor();

    void hideChangeQualityHint();

    void showBackButton(boolean show);

    void showRightBar(boolean isShow);

    void showRightBarResolution(boolean bShow);

    void hideAllActivityView();

    void showVideoTitle(String name);

    void showLastPostionRecorderHint();

    void showPlayLastHint();

    void setSourceIndex(int sourceIndex);

    IVideoSource sourceDataChange();

    IVideoSource getCurrSource();

    boolean isOnlyOne();

    boolean isSupportSelect();

    boolean isSupportMark();

    void onFeedBackDialogShow(boolean isShow);

    /** The audio-only trial has ended (its end marker and buy guide are shown). */
    void videoAudioProbationEnd();
}
