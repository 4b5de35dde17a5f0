package com.baidu.netdisk.ui.preview.video.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCacheInfo;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.PreloadCenter;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.BaseVideoPlayerController;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.VideoPlayInfoHolder;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.PositionRecorder;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.preview.video.view.OnInfoCallBack;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

/**
 * 视频播放器的Presenter类, 提供视频播放、转码等功能
 */
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener,
        IVideoViewPresent, IAdProgressCallback, IVastViewCallback {
    public AdVastView adVastView;
    public BaseVideoPlayerController videoController;
    public OnInfoCallBack onInfoCallBack;
    public EventHandler handler;
    public SpeedUpPresent mSpeedUpPresent;
    public int currentViewId;
    public int p2pViewId;
    public boolean isP2p;
    public boolean buffering101;
    public boolean buffering102;
    public boolean buffering103;
    public boolean hardDecodeFallbackDisabled;
    public boolean buffering111;
    public boolean buffering112;
    public boolean buffering113;
    public boolean buffering114;
    public boolean autoPlayBlocked;
    public boolean decodeModeChanging;
    public boolean fetchingDlink;
    public VideoPlayInfoHolder videoInfo;
    public boolean isCached;
    public PositionRecorder lastPositionRecord;
    public int originalDuration;
    public int smoothDuration;
    public int duration360p;
    public int duration480p;
    public int duration720p;
    public int duration1080p;
    public int longPlayDuration;
    public long playStartTime;
    public boolean isControllerReady;
    public VideoPlayType videoPlayType;
    public String mDefaultSummaryInfo;
    public Context mContext;
    public IVideoSource mSource;
    public IVideoPlayerView mPlayerView;
    public IVideoPlayerPanelView panelView;
    public VideoStatsRecorder mVideoStatsRecorder;
    public PlayStartDispatcher playStartDispatcher;

    /**
     * The order of the checks matters. The ad view only has its loading state reset. A blocked
     * autoplay clears its flag and replays once, so a second error falls through. Only -1200001
     * retries at a fallback resolution, and any other code ends playback and clears both flags.
     */
    private void handleResolutionPlayError(int errorCode, VideoPlayerConstants.VideoPlayResolution resolution,
            String p2pStatKey, String normalStatKey) {
        // isP2p reflects the last onVideoComplete report.
        if (isP2p) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(p2pStatKey);
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(normalStatKey);
        }
        // view 101 is the ad view
        if (adVastView != null && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, false);
        } else if (autoPlayBlocked) {
            autoPlayBlocked = false;
            if (panelView != null) {
                panelView.changeResolutionMode(resolution, 12);
            }
            replayVideo(true);
        } else if (errorCode == -1200001) {
            retryWithFallbackResolution(resolution);
        } else {
            showErrorCompletion(errorCode);
            decodeModeChanging = false;
            autoPlayBlocked = false;
        }
    }

    private void onPlayError(int errorCode) {
        if (adVastView != null && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, false);
        } else {
            showErrorCompletion(errorCode);
        }
    }

    private void showErrorCompletion(int errorCode) {
        if (panelView != null) {
            panelView.onErrorCompletion(errorCode);
        }
        if (onInfoCallBack != null) {
            onInfoCallBack.onPlayStop(System.currentTimeMillis(), 0);
        }
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.onPlayStateChanged(false);
        }
    }

    @Override
    public void onVastViewSeekComplete(int viewId) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewSeekComplete viewId: " + viewId);
        // Seek completion from 101 and from unlisted views is ignored.
        switch (viewId) {
            case 102:
            case 103:
            case 104:
            case 111:
            case 112:
            case 113:
            case 114:
                panelView.onSeekComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onVastViewBufferingStatus(int viewId, int status, int infoType) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewBufferingStatus viewId: " + viewId + " status:" + status);
        // Status 0 is treated as buffering.
        boolean buffering = status == 0;
        switch (viewId) {
            case 101:
                buffering101 = buffering;
                break;
            case 102:
                buffering102 = buffering;
                break;
            case 103:
                buffering103 = buffering;
                break;
            case 111:
                buffering111 = buffering;
                break;
            case 112:
                buffering112 = buffering;
                break;
            case 113:
                buffering113 = buffering;
                break;
            case 114:
                buffering114 = buffering;
                break;
            default:
                break;
        }
        // Flags are kept for every view, but only the current view drives the loading UI.
        if (currentViewId == 101) {
            updateLoadingState(buffering101);
        }
        if (currentViewId == 102) {
            updateLoadingState(buffering102);
        }
        if (currentViewId == 103) {
            updateLoadingState(buffering103);
        }
        if (currentViewId == 114) {
            updateLoadingState(buffering114);
        }
        if (currentViewId == 113) {
            updateLoadingState(buffering113);
        }
        if (currentViewId == 112) {
            updateLoadingState(buffering112);
        }
        if (currentViewId == 111) {
            updateLoadingState(buffering111);
        }
        // Reports to the callback are only made for infoType 0. Buffer end is not reported while
        // the quality-change layout is showing or when shouldSkipBufferEndReport says so.
        if (onInfoCallBack != null && infoType == 0) {
            if (status == 0 && !panelView.isChangQualityLayout()) {
                if (!shouldSkipBufferEndReport()) {
                    onInfoCallBack.onBufferingEnd(System.currentTimeMillis(), getProgress());
                }
            } else {
                onInfoCallBack.onBufferingStart();
            }
        }
    }

    private void updateLoadingState(boolean buffering) {
        if (buffering) {
            panelView.onLoadingStart();
            panelView.showCheckNetworkToast();
        } else {
            panelView.onLoadingEnd();
        }
    }

    @Override
    public void onVastViewLoadingPercent(int viewId, int extra, int percent) {
        boolean showPercent;
        // Percent text is shown only when the reporting view is the current one and is buffering.
        switch (viewId) {
            case 101:
                showPercent = isBufferingOnCurrentView(101, buffering101);
                break;
            case 102:
                showPercent = isBufferingOnCurrentView(102, buffering102);
                break;
            case 103:
                showPercent = isBufferingOnCurrentView(103, buffering103);
                break;
            case 111:
                showPercent = isBufferingOnCurrentView(111, buffering111);
                break;
            case 112:
                showPercent = isBufferingOnCurrentView(112, buffering112);
                break;
            case 113:
                showPercent = isBufferingOnCurrentView(113, buffering113);
                break;
            case 114:
                showPercent = isBufferingOnCurrentView(114, buffering114);
                break;
            default:
                showPercent = false;
                break;
        }
        if (showPercent) {
            // Values above 100 are clamped to 100.
            panelView.onLoadingStartWithText(percent <= 100 ? percent : 100);
        }
    }

    private boolean isBufferingOnCurrentView(int viewId, boolean buffering) {
        return currentViewId == viewId && buffering;
    }

    @Override
    public void onVastViewStart(int viewId) {
        playStartTime = SystemClock.elapsedRealtime();
        playStartDispatcher.onVastViewStart(viewId);
    }

    @Override
    public void onVastViewProgressUpdate(int viewId) {
        // Stays 0 until onVastViewStart sets it, so progress before the first start adds nothing.
        if (playStartTime > 0L) {
            updatePlayStatistics();
            recordPlayProgress();
            playStartTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onVideoError(int viewId, int what) {
        KernelLog.d("VideoPlayerPresenter", "focusChange=" + what);

        // what is compared against AudioManager focus constants, and only the current view reacts.
        VastView vastView = getCurrentVastView();
        if (viewId == currentViewId && vastView != null) {
            switch (what) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) {
                        // Only a transient loss sets isCached, which lets AUDIOFOCUS_GAIN resume
                        // playback. A permanent loss pauses without setting it.
                        isCached = true;
                        pausePlayer();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (isPlaying()) {
                        pausePlayer();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (isCached && vastView.isPaused()) {
                        vastView.play();
                        if (panelView != null) {
                            panelView.onVideoResume();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVideoComplete(int viewId, int what) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewUsedP2pListener viewId= " + viewId + " isUsed" + what);
        p2pViewId = viewId;
        isP2p = (what == 1);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_p2p_play_count");
        if (p2pViewId == 102) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_p2p_original_play_count");
        } else if (p2pViewId == 103) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_p2p_smooth_play_count");
        } else if (p2pViewId == 111) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_p2p_360P_play_count");
        } else if (p2pViewId == 112) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_p2p_480P_play_count");
        } else if (p2pViewId == 113) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_p2p_720P_play_count");
        } else if (p2pViewId == 114) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_p2p_1080P_play_count");
        }
    }

    @Override
    public void onPlayTimeUpdate(int viewId, int result, int mode) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewDecodeModeState result= " + result + " mode= " + mode);
        boolean isChangeDecodeMode = false;
        // The flag is consumed before the null check below, so a pending decode-mode change is
        // cleared even when nothing gets reported.
        if (decodeModeChanging) {
            decodeModeChanging = false;
            isChangeDecodeMode = true;
        }

        VastView currentVastView = getCurrentVastView();

        if (currentVastView == null || mPlayerView == null) {
            return;
        }

        boolean successed = true;
        ISettingConstant.DecodeMode curDecode = currentVastView.getDecodeMode();
        if (result == -1) {
            successed = false;
        }
        // Every mode other than DECODE_SW is reported as hardware decoding.
        if (curDecode == ISettingConstant.DecodeMode.DECODE_SW) {
            mPlayerView.onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode.SW_DECODE, successed, isChangeDecodeMode);
        } else {
            mPlayerView.onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode.HW_DECODE, successed, isChangeDecodeMode);
        }
    }

    @Override
    public void onHardDecodeError(int viewId, ISettingConstant.HardDecodeErrorType errorType) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewHardDecodeError");

        // Ignored while fallback is disabled, a decode switch is already in progress, or autoplay
        // is blocked, so one switch is not queued twice.
        if (hardDecodeFallbackDisabled || decodeModeChanging || autoPlayBlocked) {
            return;
        }

        ToastHelper.showAppResToast(R.string.change_decode_mode_SW);
        Message message = handler.obtainMessage();
        if (!isSpeedUpEnabled()) {
            if (currentViewId == 102) {
                message.what = 10003;
            } else if (currentViewId == 103) {
                message.what = 10004;
            }
        } else {
            if (currentViewId == 111) {
                message.what = 10010;
            } else if (currentViewId == 112) {
                message.what = 10011;
            } else if (currentViewId == 113) {
                message.what = 10012;
            } else if (currentViewId == 114) {
                message.what = 10013;
            }
        }
        recordStartPlayType("hard_decode_error");
        Bundle bundle = new Bundle();
        // The position is only put when positive. Otherwise the key is absent and the receiver
        // finds no start position.
        if (lastPositionRecord.getLastPos() > 0) {
            bundle.putInt("msg_key_play_position", lastPositionRecord.getLastPos());
        }
        bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_SW.valueOf());
        message.setData(bundle);
        // The loading state is shown before the switch message is queued.
        if (panelView != null) {
            panelView.onLoadingStart();
        }

        handler.sendMessage(message);
    }

    @Override
    public void onFullScreenChanged(Boolean isFullScreen) {
        panelView.videoSizeChange(isFullScreen);

    }

    private void updatePlayStatistics() {
        // Integer division drops the sub-second part, and the caller resets playStartTime after
        // every call. An interval of 1,900 ms adds 1 and an interval of 900 ms adds 0.
        long deltaTime = (SystemClock.elapsedRealtime() - playStartTime) / 1000L;
        if (currentViewId == 102) {
            originalDuration += deltaTime;
        } else if (currentViewId == 103) {
            smoothDuration += deltaTime;
        } else if (currentViewId == 111) {
            duration360p += deltaTime;
        } else if (currentViewId == 112) {
            duration480p += deltaTime;
        } else if (currentViewId == 113) {
            duration720p += deltaTime;
        } else if (currentViewId == 114) {
            duration1080p += deltaTime;
        }

        VastView vastView = getCurrentVastView();
        // This counter is separate from the per-resolution ones, so the same seconds also count
        // here when the video's duration is over 600000.
        if (vastView != null && vastView.getDuration() > 600000) {
            longPlayDuration += deltaTime;
        }
    }

    @Override
    public VideoStatsRecorder getVideoStatsRecorder() {
        return mVideoStatsRecorder;
    }

    @Override
    public void onTitleChanged(String defaultSummaryInfo) {
        mDefaultSummaryInfo = defaultSummaryInfo;
    }

    @Override
    public int getDecodeMode() {
        // Returns 0 when there is no panel.
        return panelView != null ? panelView.getErrorRetryNumber() : 0;
    }

    @Override
    public String getVideoUrl() {
        // An empty string means no URL, which is also the result when the high-speed channel is
        // off. videoInfo takes precedence over mSource.
        if (!isHighSpeedChannelEnabled()) {
            return "";
        }

        if (videoInfo != null) {
            return videoInfo.getOnlineUrl();
        } else if (mSource != null) {
            return mSource.getOnlineSmoothPath(mContext);
        }

        return "";
    }

    /**
     * 尝试高清转码缓存预览的视频
     */
    public void checkHighDefinitionDownload() {
        VideoCacheInfo configInfo = new VideoCacheInfo(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
        // A cached local file wins. The path is set, the stream is muted, 10013 is posted, and the
        // dlink request is skipped. This reads mSource and videoInfo, so both must be set.
        if (configInfo.videoUseCache && PreloadCenter.getInstance().isCachedFile(mSource.getVideoMd5(mContext))) {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地已有高清转码m3u8，开始切换原画播放");
            videoInfo.setLocalPath(PreloadCenter.getInstance().getCachePath(mSource.getVideoMd5(mContext)));
            videoInfo.setMuted(true);
            handler.sendEmptyMessage(10013);
            return;
        }
        // When the controller is not ready, the original info is requested asynchronously with
        // this presenter as listener, and fetchingDlink marks the request as in flight.
        if (!isControllerReady && isHighSpeedChannelEnabled()) {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地还是没有高清转码m3u8，开始获取dlink");
            fetchingDlink = true;
            videoController.requestOriginalInfo(this);
        } else {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地还是没有高清转码m3u8，直接用dlink播放");
            handler.sendEmptyMessage(10013);
        }
    }

    private void onConvertFinished(VideoPlayerPresenter presenter, VastView vastView, int what) {
        if (presenter == null) {
            return;
        }
        // The view is attached, speed-up is stopped and view state is refreshed before what is
        // posted, so the handler runs against the updated layout.
        presenter.addVastViewToLayout(vastView);
        lastPositionRecord.setDuration(getDuration());
        presenter.stopSpeedUp();
        presenter.refreshViewState();
        presenter.handler.sendEmptyMessage(what);
        if (presenter.panelView != null) {
            presenter.panelView.onConvertSuccess(presenter.videoInfo, videoPlayType);
        }
    }

    /**
     * True only for a non-HD account playing an mp4 whose resolution is above 480p and at most
     * 720p and whose size-to-duration rate is at most 3E06.
     */
    private boolean isEligibleFor720pDlink() {
        ConfigVideoPlay configVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
        // Accounts whose privilege config supports HD never take this path.
        if (configVideoPlay.getSupportHd()) {
            return false;
        }
        String formatName = mSource.getFormatName();
        if (TextUtils.isEmpty(formatName) || !formatName.contains("mp4")) {
            return false;
        }
        int width = mSource.getWidth();
        int height = mSource.getHeight();
        long size = mSource.getSize();
        long duration = mSource.getDuration();
        // Pixel count must be above 854*480 (409,920) and at most 1280*720 (921,600), so a 854x480
        // file is rejected and a 1280x720 file is accepted.
        if (width * height > 854 * 480 && width * height <= 1280 * 720) {
            // bitrate limit for playing the dlink directly
            if (size > 0 && duration > 0 && size * 8 / duration <= 3E06F) {
                KernelLog.d("VideoPlayerPresenter", "720分辨率下，检查，符合播dlink情况");
                return true;
            }
        }

        return false;
    }

}
