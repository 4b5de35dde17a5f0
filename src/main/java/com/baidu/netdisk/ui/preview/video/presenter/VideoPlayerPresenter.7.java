package com.baidu.netdisk.ui.preview.video.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCacheInfo;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.preload.m3u8download.M3u8UrlBuilder;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.BaseVideoPlayerController;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayRecordHelper;
import com.baidu.netdisk.ui.preview.video.PositionRecorder;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.vast.VastView;

/**
 * Presenter for video playback. It turns resolution and quality choices into handler messages,
 * reads progress from the current VastView, saves play history and builds the video ad request.
 */
public class VideoPlayerPresenter
        implements IGetOriginalInfoListener, IVideoStatusListener, IVideoViewPresent, IAdProgressCallback, IVastViewCallback{

    /**
     * When an interceptor is set in $ic and returns a non-null result, each method below returns
     * that result and skips its own body.
     */
    public static Interceptable $ic;
    public Context mContext;
    public PositionRecorder lastPositionRecord;
    public boolean autoPlayBlocked;
    public VideoPlayInfo videoInfo;
    public IVideoPlayerView mPlayerView;
    public IVideoSource mSource;
    public IVideoPlayerPanelView panelView;
    public boolean isChangingQuality;
    public VideoPlayerConstants.VideoPlayQuality currentQuality;
    public VideoPlayerConstants.VideoPlayResolution currentResolution;
    public BaseVideoPlayerController videoController;
    public WeakRefResultReceiver<VideoPlayerPresenter> resultReceiver;
    public boolean isControllerReady;
    public int currentViewId;
    public Video1080M3u8ResultReceiver m3u8ResultReceiver;
    public SuperResolutionManager handler;
    public boolean fetchingDlink;

    public SuperResolutionManager decodePolicy;

    public void changeResolutionMode(VideoPlayerConstants.VideoPlayResolution resolution) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048608, this, resolution) != null) {
            return;
        }
        DebugLog.d("VideoPlayerPresenter", "changeVideoResolutionMode");
        boolean isSuppoted;
        // autoPlayBlocked works as an in-flight flag: once set, further clicks are ignored until
        // it is cleared. This method clears it again only on the paths that show a quality guide,
        // so that a rejected click does not lock out the next one.
        if (resolution != currentResolution && !autoPlayBlocked) {
            // 必须判断点击的分辨率必须与之前分辨率不一样
            autoPlayBlocked = true;

            isSuppoted = isResolutionSupported(resolution);

            if (isSuppoted && panelView != null) {
                panelView.changeResolutionMode(resolution, 10);
            }
            // Every target except 480P saves the current play time on decodePolicy before the
            // switch starts.
            if (resolution != VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
                decodePolicy.saveVastViewPlayTime();
            }
            setChangingResolution(false);

            VideoCacheInfo videoCacheInfo = new VideoCacheInfo(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
            switch (resolution) {
                case RESOLUTION_480P:
                    // 480P and 360P are switched without the isSuppoted check. The cached source
                    // is applied only for high-speed-channel users when the server cache config
                    // has videoUseCache on.
                    if (isHighSpeedChannelEnabled() && videoCacheInfo.videoUseCache) {
                        DebugLog.d("VideoPlayerPresenter", "切换480P播放，是Svip，走缓存开关打开");
                        applyResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P);
                    }
                    recordStartPlayType("change_resolution");
                    if (isAdTokenExpired()) {
                        // When the ad token has expired, the resolution message is sent from the
                        // refresh callback instead of right away. The deferred helpers below check
                        // handler for null, while the direct sends here use handler as is.
                        updateAdToken(() -> send480Message());
                    } else {
                        // Each resolution has its own message code: 10010 is 360P, 10011 is 480P,
                        // 10012 is 720P, 10013 is 1080P and 10003 is origin. The send*Message
                        // helpers and changeResolutionForVip use the same codes.
                        handler.sendEmptyMessage(10011);
                        //切画质埋点
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_click_480P_painting", String.valueOf(AccountPrivilegeManager.getLevel()));
                    }
                    break;
                case RESOLUTION_360P:
                    if (isHighSpeedChannelEnabled() && videoCacheInfo.videoUseCache) {
                        DebugLog.d("VideoPlayerPresenter", "切换360P播放，是Svip，走缓存开关打开");
                        applyResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P);
                    }
                    recordStartPlayType("change_resolution");
                    if (isAdTokenExpired()) {
                        updateAdToken(() -> send360Message());
                    } else {
                        handler.sendEmptyMessage(10010);
                        //切画质埋点
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_click_360P_painting", String.valueOf(AccountPrivilegeManager.getLevel()));
                    }
                    break;
                case RESOLUTION_ORIGIN:
                    DebugLog.d("VideoPlayerPresenter", "切换原画质播放");
                    if (isSuppoted) {
                        recordStartPlayType("change_resolution");
                        if (isAdTokenExpired()) {
                            updateAdToken(() -> sendOriginMessage());
                        } else {
                            handler.sendEmptyMessage(10003);
                        }

                    } else {
                        // Unsupported targets show a guide in place of switching. The guide id
                        // depends on the target: 103 for origin, 100 for 720P and 101 for 1080P.
                        showQualityGuide(103);
                        // 切换到需要VIP的画质时埋点
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_resolution_click_to_vip", String.valueOf(AccountPrivilegeManager.getLevel()));
                        autoPlayBlocked = false;
                    }
                    break;
                case RESOLUTION_720P:
                    if (isSuppoted) {
                        if (isHighSpeedChannelEnabled() && videoCacheInfo.videoUseCache) {
                            DebugLog.d("VideoPlayerPresenter", "切换720P播放，是Svip，走缓存开关打开");
                            applyResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P);
                        }
                        recordStartPlayType("change_resolution");
                        if (isAdTokenExpired()) {
                            updateAdToken(() -> send720Message());
                        } else {
                            handler.sendEmptyMessage(10012);
                        }
                    } else {
                        showQualityGuide(100);
                        // 切换到需要VIP的画质时埋点
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_resolution_click_to_vip", String.valueOf(AccountPrivilegeManager.getLevel()));
                        autoPlayBlocked = false;
                    }
                    //切画质埋点
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_click_720P_painting", String.valueOf(AccountPrivilegeManager.getLevel()));
                    break;
                case RESOLUTION_1080P:
                    if (isSuppoted) {
                        if (isHighSpeedChannelEnabled() && videoCacheInfo.videoUseCache) {
                            DebugLog.d("VideoPlayerPresenter", "切换1080P播放，是Svip，走缓存开关打开");
                            applyResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P);
                        }
                        recordStartPlayType("change_resolution");
                        if (isAdTokenExpired()) {
                            updateAdToken(() -> send1080Message());
                        } else {
                            handler.sendEmptyMessage(10013);
                        }
                    } else {
                        showQualityGuide(101);
                        // 切换到需要VIP的画质时埋点
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_resolution_click_to_vip", String.valueOf(AccountPrivilegeManager.getLevel()));
                        autoPlayBlocked = false;
                    }
                    //切画质埋点
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_click_1080P_painting", String.valueOf(AccountPrivilegeManager.getLevel()));
                    break;
                default:
                    break;
            }
        }
    }

    private void sendOriginMessage() {
        if (handler != null) {
            handler.sendEmptyMessage(10003);
        }
    }

    private void send1080Message() {
        if (handler != null) {
            handler.sendEmptyMessage(10013);
        }
    }

    private void send720Message() {
        if (handler != null) {
            handler.sendEmptyMessage(10012);
        }
    }

    private void send480Message() {
        if (handler != null) {
            handler.sendEmptyMessage(10011);
        }
        // The 480P and 360P click events are logged both here and on the direct path, so each
        // switch logs exactly once whichever path it takes.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_click_480P_painting",
                String.valueOf(AccountPrivilegeManager.getLevel()));
    }

    private void send360Message() {
        if (handler != null) {
            handler.sendEmptyMessage(10010);
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_click_360P_painting",
                String.valueOf(AccountPrivilegeManager.getLevel()));
    }

    private void showQualityGuide(int guide) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(65631, this, guide) != null) {
            return;
        }
        panelView.showVideoQualityGuide(guide);
    }

    public void startVipActivity(int vipType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048658, this, vipType) != null) {
            return;
        }
        // Opens the VIP page for result from the player view's activity, passing vipType through
        // unchanged.
        VipActivity.startActivityForResult(mPlayerView.getActivity(), vipType, 66, 132);
    }

    /**
     * Switches resolution after a VIP purchase. It skips the support check and the cache source,
     * and it records a different start-play type. Only 720P, 1080P and origin send a message.
     */
    public void changeResolutionForVip(VideoPlayerConstants.VideoPlayResolution resolution) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048612, this, resolution) != null) {
            return;
        }
        if (resolution != currentResolution && !autoPlayBlocked) {
            // 必须判断点击的分辨率必须与之前分辨率不一样
            autoPlayBlocked = true;
            if (panelView != null) {
                panelView.changeResolutionMode(resolution, 10);
            }
            setChangingResolution(false);
            recordStartPlayType("change_resolution_pay_vip");
            if (isAdTokenExpired()) {
                updateAdToken(() -> sendResolutionMessage(resolution));
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                handler.sendEmptyMessage(10012);
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                handler.sendEmptyMessage(10013);
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
                handler.sendEmptyMessage(10003);
            }
        }
    }

    private void sendResolutionMessage(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (handler == null) {
            return;
        }
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            handler.sendEmptyMessage(10012);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            handler.sendEmptyMessage(10013);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
            handler.sendEmptyMessage(10003);
        }
    }

    public void changeQuality(VideoPlayerConstants.VideoPlayQuality quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048604, this, quality) != null) {
            return;
        }
        DebugLog.d("VideoPlayerPresenter", "changeVideoQualityMode");
        DebugLog.d("VideoPlayerPresenter", "VideoPlayerPresenter changeVideoQualityMode quality:" + quality + " mCurrentQuality:" + currentQuality + " isChangingQuality:" + isChangingQuality);

        // isChangingQuality guards against a second quality switch while one is running. This
        // method only sets it, never clears it.
        if (quality != currentQuality && !isChangingQuality) {
            isChangingQuality = true;
            if (panelView != null) {
                panelView.changeQualityMode(quality, 10);
            }
            setChangingResolution(false);

            switch (quality) {
                case QUALITY_SMOOTH:
                    // Smooth quality uses message 10004.
                    handler.sendEmptyMessage(10004);

                    NetdiskStatisticsLog.recordOldEvent("video_click_smooth_painting");
                    break;
                case QUALITY_ORIGINAL:
                    fetchingDlink = false;
                    DebugLog.d("VideoPlayerPresenter", "VideoPlayerPresenter changeVideoQualityMode is高速通道特权用户:" + isHighSpeedChannelEnabled() + " dlink:" + mSource.getDlink(mContext) + " mHasGetOriginalInfoSuccess:" + isControllerReady);
                    // Users without the high-speed channel switch to original quality straight
                    // away with message 10003. Privileged users go through the m3u8 cache first.
                    if (!isHighSpeedChannelEnabled()) {
                        DebugLog.d("Video1080M3u8DownloadJob", "切换原画播放，不是高速通道特权用户");
                        handler.sendEmptyMessage(10003);
                    } else {
                        DebugLog.d("Video1080M3u8DownloadJob", "切换原画播放，是高速通道特权用户");
                        // The cache is keyed by the video's md5. On a hit, the local m3u8 path is
                        // played muted and the switch starts at once.
                        if (VideoCacheManager.getInstance().isCachedFile(mSource.getVideoMd5(mContext))) {
                            DebugLog.d("Video1080M3u8DownloadJob", "本地已有高清转码m3u8，开始切换原画播放");
                            videoInfo.setLocalPath(VideoCacheManager.getInstance().getCachePath(mSource.getVideoMd5(mContext)));
                            videoInfo.setMuted(true);
                            handler.sendEmptyMessage(10003);
                        } else {
                            // On a miss, the m3u8 is requested and the result goes to
                            // m3u8ResultReceiver. If the server path is null, nothing is requested
                            // and no switch message is sent from here.
                            if (mSource.getServerPath() != null) {
                                videoInfo.setMuted(false);
                                DebugLog.d("Video1080M3u8DownloadJob", "本地没有高清转码m3u8，开始请求获取");
                                new M3u8UrlBuilder().requestM3u8(mContext, m3u8ResultReceiver, mSource.getServerPath(), mSource.getVideoMd5(mContext));
                            }
                        }
                        // The original-quality info is requested only once; after the controller
                        // reports ready, it is not fetched again.
                        if (!isControllerReady) {
                            videoController.requestOriginalInfo(this);
                        }
                    }
                    NetdiskStatisticsLog.recordOldEvent("video_click_original_painting");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getProgress() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048643, this);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        VastView vastView = getCurrentVastView();
        // The view position is in milliseconds and is truncated to whole seconds, for example
        // 90500 ms gives 90. The result is 0 when there is no current view.
        int result = (vastView != null) ? (int) (vastView.getCurrentPosition() / 1000L) : 0;
        return result;
    }

    @Override
    public int getDuration() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048639, this);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        VastView vastView = getCurrentVastView();
        // Same conversion as getProgress: milliseconds are truncated to seconds, and the result is
        // 0 without a view.
        int result = (vastView != null) ? (int) (vastView.getDuration() / 1000L) : 0;
        return result;
    }

    @Override
    public int getMediaDuration() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048641, this);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        // Takes the duration from the source, not from the player view, and returns 0 when there
        // is no source.
        int result = (mSource != null) ? (int) mSource.getDuration() : 0;
        return result;

    }

    public String getVideoServerPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048646, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        // Returns null when videoInfo is null.
        return (videoInfo != null) ? videoInfo.getServerPath() : null;
    }

    public String getVideoTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048648, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        // Returns null when there is no video info.
        return (hasVideoInfo()) ? videoInfo.getTitle() : null;
    }


    public void savePlayHistory() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048624, this) != null) {
            return;
        }
        DebugLog.d("VideoPlayerPresenter", "savePlayHistory");
        // Without video info there is nothing to record. The playback record takes the title and
        // the last recorded position.
        if (videoInfo == null) {
            return;
        }
        lastPositionRecord.isCompleted();
        VideoPlayRecordHelper.getInstance().recordPlayback(NetDiskApplication.getInstance(),
                videoInfo.getTitle(), lastPositionRecord.getLastPos(), null);
        if (lastPositionRecord.getLastPos() <= 0) {
            lastPositionRecord.getLastPos();
        }
    }


    public boolean isCurrentViewVideo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048625, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        // View id 101 marks the video view.
        return currentViewId == 101;
    }

    public void loadVideoAdvertisement() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048626, this) != null) {
            return;
        }
        // The receiver is created once and reused for later ad requests.
        if (resultReceiver == null) {
            resultReceiver = new GetVideoAdvertisementReceiver(this);
        }
        if (mSource != null) {
            final String videoPath = mSource.getOnlineSmoothPath(mContext);
            // No request is made when there is no source or when its smooth path is empty.
            if (!TextUtils.isEmpty(videoPath)) {
                String requestURL = NetworkUtils2.buildAccountUrl(videoPath,
                        AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid());
                if (mContext != null) {
                    requestURL = NetworkUtils2.convertUrl(mContext, requestURL);
                }
                // The separator depends on whether the URL already has a query. For example, "…/v"
                // becomes "…/v?<common>" and "…/v?a=1" becomes "…/v?a=1&<common>".
                requestURL = requestURL + (requestURL.contains("?") ? "&" : "?") + NetworkUtils2.getCommonParams();

                String lastAdToken = GlobalConfig.getInstance().getString("LAST_VIDEO_AD_TOKEN");
                // After the common params are added the URL always contains "?", so this step
                // always appends "&".
                requestURL = requestURL + (requestURL.contains("?") ? "&" : "?");
                // nom3u8=1 is always sent. The last saved ad token is added URL-encoded only when
                // one is stored.
                if (TextUtils.isEmpty(lastAdToken)) {
                    requestURL += "nom3u8=1";
                } else {
                    requestURL = requestURL + "nom3u8=1&adToken=" + Uri.encode(lastAdToken);
                }
                // only the path is logged: the query carries account credentials and the ad token
                DebugLog.d("VideoPlayerPresenter", "request_ad_url is: " + Uri.parse(requestURL).getPath());
                AdvertiseServiceLauncher.requestVideoAdvertisement(mContext, resultReceiver, requestURL);
            }
        }
    }
}
