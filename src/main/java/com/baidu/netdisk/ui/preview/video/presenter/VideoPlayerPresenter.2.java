package com.baidu.netdisk.ui.preview.video.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolutionUI;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.controller.IGetOnlineVideoInfoListener;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.PositionRecorder;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayerUtil;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * Presenter for the video player page. It takes the callbacks for video info, original-quality
 * info, player status and ads, and passes their results to the player view, the panel and the
 * stats recorder.
 */
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener, IVideoViewPresent,
        IAdProgressCallback, IVastViewCallback {

    private static final String TAG = "VideoPlayerPresenter";
    private static final int MESSAGE_PLAY = 10003;
    private static final int MESSAGE_START_USER_DLINK = 10012;

    /**
     * Eight hours in milliseconds: 1000 * 60 * 60 * 8 = 28,800,000. The value fits in an int
     * before it widens to long.
     */
    private static final long VIDEO_AD_TOKEN_EXPIRE = 1000 * 60 * 60 * 8;

    // Hotfix interceptor: when it handles a call, the method returns without running its own body
    public static Interceptable $ic;

    public EventHandler handler;
    public long mMediaInfoResponseTime;
    public SpeedUpPresent mSpeedUpPresent;
    public String mVideoPath;//播放地址，该地址使用后需要释放
    public boolean isLoadingOriginal;
    public VideoPlayInfo videoInfo;
    public PositionRecorder lastPositionRecord;
    public String mVideoType;
    public VideoPlayQuality currentQuality;
    public VideoPlayResolution currentResolution;
    public boolean isControllerReady;
    public Context mContext;
    public IVideoSource mSource;
    public IVideoOperation mOperation;
    public IVideoPlayerView mPlayerView;
    public IVideoPlayerPanelView panelView;
    public VideoStatsRecorder mVideoStatsRecorder;

    @Override
    public void onSourceReset(String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048663, this, path) != null) {
            return;
        }
        DebugLog.d(TAG, "onGetVideoInfoStart");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_get_video_info_start");
        mVideoStatsRecorder.addClientTime("get_video_info_start", System.currentTimeMillis());
        if (mPlayerView != null) {
            if (mOperation != null) {
                lastPositionRecord.resetDuration();
                panelView.onGetInfoStart();
                panelView.showProgressView();
            }
        }
    }

    @Override
    public void onVideoError(VideoType videoType, VideoInfoError error, int errorCode,
                             String errorMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLIL(1048609, this, videoType, error, errorCode, errorMsg) != null) {
            return;
        }
        DebugLog.d(TAG, "onGetVideoInfoError error:" + error + "   msg:" + errorMsg);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_get_video_info_failed", videoType.name(), error.name());
        mVideoStatsRecorder.addClientTime("get_video_info_end", System.currentTimeMillis());
        // The play error and the retry count are uploaded, then cleared, so the same error is not
        // sent twice.
        mVideoStatsRecorder.addStreamPlayError("netdisk_get_media_info_play_error", isShareVideo(), mSource.getServerPath(), mSource.getFsId(), errorCode);
        mVideoStatsRecorder.setErrorRetryTimes(panelView.getErrorRetryNumber());
        mVideoStatsRecorder.uploadPlayError();
        mVideoStatsRecorder.clearPlayErrors();
        // Connect and network errors end after the stats upload. Every other error is passed to
        // the panel.
        switch (error) {
            case ERROR_CONNECT:
            case ERROR_NETWORK:
                break;
            default:
                panelView.onError(error, errorCode);
                break;
        }
    }

    @Override
    public void onVideoInfoLoaded(VideoPlayInfo videoInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048613, this, videoInfo) != null) {
            return;
        }
        DebugLog.d(TAG, "onGetVideoInfoFinish");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_get_video_info_success");
        mVideoStatsRecorder.addClientTime("get_video_info_end", System.currentTimeMillis());

        // Original-video stats are recorded here only when the high-speed channel is off.
        // onPlayerReset records them every time.
        if (!isHighSpeedChannelEnabled()) {
            recordOriginalVideoStats();
        }


        // Returns before touching the player view when the panel is gone or the page has exited.
        if (panelView == null) return;
        if (panelView.checkPageHasExit()) return;

        mPlayerView.initControlOperation(mOperation.getVideoOperationTypes(videoInfo), mOperation, videoInfo);
        if (videoInfo != null) {
            this.videoInfo = videoInfo;
            panelView.onUpdateIsOnlinePlay(videoInfo.isOnline());
            panelView.onGetInfo(videoInfo);
            //初始化极速下载
            if (getSpeedUpPresent() != null) {
                mSpeedUpPresent.initSpeedUp();
            }
            //绑定标题到播放控制界面
            mPlayerView.showVideoTitle(videoInfo.getTitle());
            //设置起播位置
            int value = panelView.getVideoProcessInitialized();
            // A positive start position passed in wins. Zero or a negative value falls back to the
            // last position stored in the video info.
            if (value > 0) {
                DebugLog.d(TAG, "使用传入的起播位置 -> " + value);
                lastPositionRecord.setHistoryPos(value);
            } else {
                DebugLog.d(TAG, "传入的起播位置为0，使用默认的起播位置");
                lastPositionRecord.setHistoryPos(videoInfo.getLastPosition());
            }

            //设置视频路径
            mVideoPath = videoInfo.getUrl();
            //设置清晰度
            currentQuality = videoInfo.getQuality();
            panelView.onUpdateQuality(currentQuality);
            //设置播放清晰度
            ConfigVideoPlay configVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
            // 1080P is chosen only when the video_play privilege supports FHD and the device is on
            // Wi-Fi. Otherwise the resolution is 480P.
            if (configVideoPlay.getSupportFHD() && (ConnectivityState.isWifi(NetDiskApplication.getInstance()))) {
                currentResolution = VideoPlayResolution.RESOLUTION_1080P;
            } else {
                currentResolution = VideoPlayResolution.RESOLUTION_480P;
            }
            panelView.onUpdateResolution(VideoPlayResolution.RESOLUTION_480P);
            DebugLog.d(TAG, "清晰度" + currentResolution);

            if (videoInfo.isOnline()) {
                mVideoType = "online_video";
            } else {
                mVideoType = "offline_video";
            }

            String format;
            // The stats label uses the resolution for online video, else the quality, else an
            // empty string.
            if (videoInfo.isOnline() && currentResolution != null) {
                format = currentResolution.toString();
            } else if (currentQuality != null) {
                format = currentQuality.toString();
            } else {
                format = "";
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "vast_video_play_count",
                    format, mVideoType);

            if (SingkilHelper.isFreeIsp()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "vast_video_play_count_free_isp",
                        format, mVideoType);
            }
        }

        // Online video off Wi-Fi does not start; the panel shows the forbid state. Offline video,
        // or any video on Wi-Fi, starts at once.
        if (!ConnectivityState.isWifiConnected(NetDiskApplication.getInstance()) && videoInfo != null && videoInfo.isOnline()) {
            panelView.onStartForbid();
        } else {
            startPlay("get_video_info_finish");
        }

        // Preloading runs whether or not playback started above.
        preloadVideo(getFormat());
    }

    /**
     * 获取后缀
     *
     * @return
     */
    private String getFormat() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65625, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String format = "";

        VideoPlayResolutionUI maxResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);

        // currentResolution must be set before this call, because switching on a null enum throws
        // NullPointerException. A resolution not listed here returns an empty suffix.
        switch (currentResolution) {

            case RESOLUTION_1080P:

                format = "_hd";

                break;

            // The suffix depends on the highest UI resolution. At 720P with a 720P maximum it is
            // "_hd", otherwise "_720p". 480P follows the same rule.
            case RESOLUTION_720P:

                if (maxResolution == VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
                    format = "_hd";
                } else {
                    format = "_720p";
                }

                break;

            case RESOLUTION_480P:

                if (maxResolution == VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
                    format = "_hd";
                } else {
                    format = "_480p";
                }

                break;

            case RESOLUTION_360P:

                format = "_360p";

                break;
        }
        return format;
    }

    /**
     * 在线播放且清晰度为1080P时，按md5加后缀预加载
     *
     * @param format
     */
    private void preloadVideo(String format) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65647, this, format) != null) {
            return;
        }

        // Only online video at 1080P qualifies. The key is the md5 plus the suffix, for example
        // md5 + "_hd".
        if (videoInfo != null && videoInfo.isOnline()
                && currentResolution == VideoPlayResolution.RESOLUTION_1080P) {

            AsyncTask<String, Object, String> async = new AsyncTask<String, Object, String>() {
                @Override
                protected String doInBackground(String... params) {
                    return "";
                }
            };

            async.execute(videoInfo.getMd5() + format);
        }
    }

    @Override
    public void onOriginalInfoLoaded(VideoPlayInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048610, this, info) != null) {
            return;
        }
        DebugLog.d(TAG, "获取dlink成功");

        // The original-quality info replaces the current video info before playback is signalled.
        isControllerReady = true;
        videoInfo = info;

        DebugLog.d(TAG, "开始切换原画，使用dlink播放");

        VideoPlayResolutionUI maxResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        // When the highest UI resolution is 720P, the dlink start message is sent. Every other
        // maximum sends the plain play message.
        if (maxResolution == VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {

            DebugLog.d(TAG, "最高画质是720p，请求dlink成功后，通知用dlink播");
            handler.sendEmptyMessage(MESSAGE_START_USER_DLINK);

        } else {
            handler.sendEmptyMessage(MESSAGE_PLAY);
        }
    }

    @Override
    public void onOriginalInfoFailed(VideoType videoType, VideoInfoError error, int errorCode, String errorMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLIL(1048605, this, videoType, error, errorCode, errorMsg) != null) {
            return;
        }
        DebugLog.d(TAG, "获取dlink失败");

        // Failure clears the loading flag and puts the panel back into the original-quality mode
        // change.
        isLoadingOriginal = false;

        if (panelView != null) {
            panelView.changeQualityMode(VideoPlayQuality.ORIGINAL, 12);
        }
        setChangingResolution(true);
    }

    @Override
    public void onStatusChanged(String status, long time) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLJ(1048667, this, status, time) != null) {
            return;
        }
        mVideoStatsRecorder.addClientTime(status, time);
    }

    @Override
    public void onStepStarted(long time, String adToken) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeJL(1048631, this, time, adToken) != null) {
            return;
        }
        mVideoStatsRecorder.addAdTokenInfo("request_media_info_time", String.valueOf(time));
        mVideoStatsRecorder.addAdTokenInfo("request_url", adToken);
    }

    @Override
    public void onStepFinished(long time, String adToken) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeJL(1048633, this, time, adToken) != null) {
            return;
        }
        mMediaInfoResponseTime = time;
        mVideoStatsRecorder.addAdTokenInfo("response_media_info_time", String.valueOf(time));
        mVideoStatsRecorder.addAdTokenInfo("response_ad_token", adToken);
    }

    private void recordStartPlayType(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65649, this, type) != null) {
            return;
        }
        mVideoStatsRecorder.addAdTokenInfo("trigger_start_play_type", type);
    }

    private void recordSdkFilePath(String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65650, this, path) != null) {
            return;
        }
        long time = System.currentTimeMillis();
        // Enter time is compared with System.nanoTime, so it must be a nanoTime reading. Integer
        // division by 1,000,000,000 keeps whole seconds: 2,500,000,000 ns gives 2.
        int interval = (int) ((System.nanoTime() - mPlayerView.getEnterTime()) / (1000 * 1000 * 1000));
        mVideoStatsRecorder.addAdTokenInfo("activity enter nano time", String.valueOf(mPlayerView.getEnterTime()));
        mVideoStatsRecorder.addAdTokenInfo("interval_form_activity_create_to_now", String.valueOf(interval));

        interval = (int) (time - mMediaInfoResponseTime) / 1000;
        mVideoStatsRecorder.addAdTokenInfo("interval_form_media_info_response_to_now", String.valueOf(interval));
        mVideoStatsRecorder.addAdTokenInfo("set_sdk_file_path_time", String.valueOf(time));
        mVideoStatsRecorder.addAdTokenInfo("set_sdk_file_path", path);

        // Upload comes before clear, so each upload sends this record and the next one starts
        // empty. Clearing first would upload nothing.
        mVideoStatsRecorder.uploadAdTokenInfo();
        mVideoStatsRecorder.clearAdTokenInfos();
    }

    public boolean isAdTokenExpired() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048591, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A zero response time means no media-info response has been recorded yet, so the token
        // never counts as expired before onStepFinished runs. With a response at t, the token
        // expires once now passes t + 28,800,000.
        boolean ret = mMediaInfoResponseTime != 0 && System.currentTimeMillis() - mMediaInfoResponseTime > VIDEO_AD_TOKEN_EXPIRE;
        return ret;
    }

    public void updateAdToken(final onUpdateAdTokenListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048601, this, listener) != null) {
            return;
        }
        DebugLog.d(TAG, "updateAdToken-----");
        // Offline video finishes at once without a request, but only when a listener is given.
        // With a null listener the online request still runs.
        if (videoInfo != null && !videoInfo.isOnline() && listener != null) {
            listener.onUpdateAdTokenFinish();
            return;
        }
        mSource.getOnlineVideoInfo(mContext, IVideoSource.MediaType.VIDOE, new IGetOnlineVideoInfoListener() {
            @Override
            public void onSuccess(VideoPlayInfo info) {
                DebugLog.d(TAG, "updateAdToken-----success");
                videoInfo = info;
                if (listener != null) {
                    listener.onUpdateAdTokenFinish();
                }
            }

            @Override
            public void onFail(VideoType type, VideoInfoError error, int errorCode, String errorMsg) {
                DebugLog.d(TAG, "updateAdToken-----failed");
                if (listener != null) {
                    listener.onUpdateAdTokenFinish();
                }
            }
        });
    }

    /**
     * 请求Ad token回调接口
     */
    public interface onUpdateAdTokenListener {
        void onUpdateAdTokenFinish();
    }

    private void recordCustomStat(String type, String time) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65620, this, type, time) != null) {
            return;
        }
        mVideoStatsRecorder.addUpdateUrlInfo(type, time);
    }

    private void recordVastViewStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65541, this) != null) {
            return;
        }
        recordCustomStat("start_vast_view_time", String.valueOf(System.currentTimeMillis()));
        mVideoStatsRecorder.uploadUpdateUrlInfo();
        mVideoStatsRecorder.clearUpdateUrlInfos();
    }

    @Override
    public void onPlayerReset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }
        // After a reset, the resolution follows the source default. The panel is updated before
        // the field changes.
        VideoPlayResolution maxResolution = mSource.getOnlinePlayDefaultResolution(mContext);

        panelView.onUpdateResolution(maxResolution);
        currentResolution = maxResolution;

        DebugLog.d(TAG, "svip接口请求完成后的 mCurrentResolution = " + currentResolution);

        VideoPlayResolutionUI maxUIResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        panelView.onUpdateResolutionUI(maxUIResolution);
        panelView.onUpdateResolutionChecked(currentResolution);
        preloadVideo(getFormat());

        // Passing null asks for the operation types without any video info.
        mPlayerView.initControlOperation(mOperation.getVideoOperationTypes(null), mOperation, null);
        recordOriginalVideoStats();
    }

    private void showSingkilTipIfNeeded() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65542, this) != null) {
            return;
        }
        // A tip shows only off Wi-Fi and when the current path is not playable. Free-ISP users see
        // the singkil tip; unbound users see the bind tip and an event is logged.
        if (!NetworkUtil.getInstance().isConnectedUsingWifi(NetDiskApplication.getInstance())
                && !VideoPlayerUtil.isPlayable(mContext, mVideoPath)) {
            if (SingkilHelper.getUserType() == SingkilHelper.SingKilUserType.FREE_ISP_USER) {
                panelView.showSingkilTip();
            } else if (SingkilHelper.getUserType() == SingkilHelper.SingKilUserType.UNBIND_SINGKI_USER) {
                panelView.showBindSingkilTip();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_bind_singkil_tip_when_video");
            }
        }
    }

    @Override
    public void onAdStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048592, this) != null) {
            return;
        }
        DebugLog.d(TAG, "onAdExit");

        // 记录AD token
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getAdToken())) {
            // A non-empty ad token is kept under LAST_VIDEO_AD_TOKEN and committed asynchronously.
            // An empty token leaves the stored value unchanged.
            GlobalConfig.getInstance().putString("LAST_VIDEO_AD_TOKEN", videoInfo.getAdToken());
            GlobalConfig.getInstance().asyncCommit();
        }

        //进入带有进度条的准备就绪
        panelView.onIntoAd(0);
    }

    @Override
    public void onAdCountdown(int progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048651, this, progress) != null) {
            return;
        }
        DebugLog.d(TAG, "onAdProgress percent:" + progress);
        panelView.onPreloadProgress(progress);
    }

    @Override
    public void onAdComplete() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048593, this) != null) {
            return;
        }
        DebugLog.d(TAG, "onAdTimeout");

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_ad_timeout_count");

        // 记录AD token
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getAdToken())) {
            GlobalConfig.getInstance().putString("LAST_VIDEO_AD_TOKEN", videoInfo.getAdToken());
            GlobalConfig.getInstance().asyncCommit();
        }

        panelView.onPreloadTimeout();
    }

    @Override
    public void onAdProgress(int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048652, this, index) != null) {
            return;
        }
        DebugLog.d(TAG, "preload loop times = " + index);
        // The loop index is counted as its own value, so each index is tallied separately.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_ad_loop_times", true, String.valueOf(index));
    }
}
