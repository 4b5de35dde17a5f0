package com.baidu.netdisk.ui.preview.video.view;

import android.widget.FrameLayout;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolutionUI;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.vast.VastView;

/**
 * The player's control panel as its presenter drives it: loading, errors, play state, quality and
 * resolution, tips and the auto-play of the next video, the switch between video and audio, and the
 * video's size.
 */
public interface IVideoPlayerPanelView {
    void changeQualityMode(VideoPlayerConstants.VideoPlayQuality qualityMode, int source);

    void changeResolutionMode(VideoPlayerConstants.VideoPlayResolution resolutionMode, int source);

    boolean checkPageHasExit();

    void forbidVideoSwitch();

    int getErrorRetryNumber();

    FrameLayout getVastViewLayout();

    int getVideoProcessInitialized();

    void hideVideoErrorView();

    boolean isChangQualityLayout();

    void onComplete(boolean releaseWakeLock);

    void onConvertSuccess(VideoPlayInfo videoPlayInfo, VideoPlayType playType);

    void onError(VideoPlayerConstants.VideoInfoError info, int errorCode);

    void onErrorCompletion(int errorCode);

    void onGetInfo(VideoPlayInfo info);

    void onGetInfoStart();

    void onIntoAd(int length);

    void onLoadingEnd();

    void onLoadingStart();

    void onLoadingStartWithText(int percentage);

    void onPlayButtonStateChange(boolean isPause);

    void onPreloadProgress(int timeInSecond);

    void onPreloadTimeout();

    void onPrepared();

    void onSeekComplete();

    void onStartForbid();

    void onUpdateIsOnlinePlay(boolean isOnlinePlay);

    void onUpdateQuality(VideoPlayQuality videoPlayQuality);

    void onUpdateResolution(VideoPlayResolution videoPlayResolution);

    void onUpdateResolutionChecked(VideoPlayResolution videoPlayResolution);

    void onUpdateResolutionUI(VideoPlayResolutionUI videoPlayResolutionUI);

    void onVideoPause();

    void onVideoResume();

    void pauseOrPlay();

    void setCartonTipText();

    void showBindSingkilTip();

    void showCartonTip();

    void showCheckNetworkToast();

    void showProgressView();

    void showSingkilTip();

    void showVideoQualityGuide(int quality);

    void startShowAutoPlayNextView(int type, int delayendTime, CloudFile file);

    VastView getCurrentVastView();

    void initPlayer();

    boolean checkPageAvailable();

    void pausePlayer();

    boolean isPaused();

    void hideProgressView();

    void updateLoadingText(int resId);

    void setQualityBtnEnable(boolean enabled);

    void hideFreeISPTip();

    void showBuySingKilTip();

    void onPlayingWifiClosed();

    void updateP2pStatus(int status);

    void videoSizeChange(boolean isLandscape);

    void onConverting(VideoPlayType playType, boolean closeByVip);

    void onConvertError(VideoPlayType playType);
}
