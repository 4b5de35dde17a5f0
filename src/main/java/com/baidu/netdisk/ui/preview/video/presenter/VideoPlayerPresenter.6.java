package com.baidu.netdisk.ui.preview.video.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.library.P2P;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.storage.config.ConfigVideoPreload;
import com.baidu.netdisk.base.storage.config.ConfigVideoQualitySettings;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.transfer.helper.StreamPathBuilder;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayerUtil;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.VideoVastView;
import com.baidu.vast.IPlayer;
import com.baidu.vast.VastView;

/**
 * Presenter that owns one player view per stream kind (ad, audio, origin, smooth and four
 * resolutions) and routes controls to the view whose id equals currentViewId.
 */
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener, IVideoViewPresent,
        IAdProgressCallback, IVastViewCallback{

    private static final String TAG = "VideoPlayerPresenter";

    private static final String P2P_TASK_TYPE_VIDEO = "M3U8_AUTO_";

    public Context mContext;

    public P2PManager mP2PManager;

    public IVideoPlayerPanelView panelView;

    public String mVideoPath;

    public IVideoOperation mOperation;

    public AudioVastView audioVastView;

    public VideoVastView vastView1080;

    public VideoVastView vastView720;
    
    public VideoVastView vastView480;

    public VideoVastView vastView360;

    public VideoVastView smoothVastView;

    public VideoVastView originVastView;

    public AdVastView adVastView;

    public VideoPlayerConstants.VideoPlayQuality currentQuality;

    public VideoPlayerConstants.VideoPlayResolution currentResolution;

    public int currentViewId;

    public SuperResolutionManager decodePolicy;

    public EventHandler handler;

    public NetWorkMonitor networkMonitor;

    public boolean isLoading;

    public long playStartTime;

    public VideoPlayInfo videoInfo;

    public IVideoSource mSource;

    @Override
    public String getSource() {
        if (hasVideoInfo()) {
            return videoInfo.getMd5();
        }
        return null;
    }

    @Override
    public String getFilePath() {
        return mVideoPath;
    }

    /**
     * 无视频信息时返回true，否则返回视频是否在线
     *
     * @return
     */
    @Override
    public boolean isSpeedUpEnabled() {
        if (videoInfo == null) {
            return true;
        }
        return videoInfo.isOnline();
    }

    /**
     * 获取视频地址
     * @return
     */
    @Override
    public String getPath() {
        if (hasVideoInfo()) {
            return videoInfo.getServerPath();
        }
        return null;
    }

    @Override
    public void setPlaySpeed(float speed, int quality, IPlayer.IPlaySpeedStatsListener listener) {
        VastView currentVastView = getCurrentVastView();

        if (null == currentVastView ) {
            return ;
        }
        // The listener is attached before the rate change, and nothing happens when no view is
        // current.
        currentVastView.addListener(listener);
        currentVastView.setPlayRate(speed);

    }

    /**
     * 获取视频播放的当前倍数
     *
     * @return
     */
    public float getPlayRate() {
        VastView vastView = getCurrentVastView();
        if (null == vastView) {
            // Returns -1 when no view is current, which is never a real play rate.
            return -1;
        }
        return vastView.getPlayRate();
    }

    public boolean isShareVideo() {
        return null != mOperation && mOperation.isShareVideo();
    }

    @Override
    public boolean isPlaying() {
        VastView currentVastView = getCurrentVastView();

        if (null != currentVastView) {
            return currentVastView.isPlaying();
        }

        return false;
    }

    public boolean isPaused() {
        VastView currentVastView = getCurrentVastView();

        if (null != currentVastView) {
            return currentVastView.isPaused();
        }

        return false;
    }

    /**
     * 暂停播放
     */
    @Override
    public void pausePlayer() {
        pauseVideo();
    }

    /**
     * 恢复播放
     */
    @Override
    public void resumePlayer() {
        resumeVideo();
    }

    @Override
    public void startPlayer() {
        panelView.pauseOrPlay();
    }

    /**
     * 获取播放地址类型
     * @return
     */
    @Override
    public String getPlayUrl() {
        // 可直接播放的文件返回""
        if (VideoPlayerUtil.isPlayable(mContext, getFilePath())) {
            return "";
        }
        // 返回original/smooth
        if (videoInfo != null && videoInfo.getQuality() != null
                && videoInfo.getQuality() == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
            return "original";
        }
        return "smooth";
    }

    @Override
    public void stopPlayer() {
        updatePlayStatistics();
        // Play time is in milliseconds from elapsedRealtime, which is monotonic. The start is then
        // reset, so each call reports only the span since the previous call.
        long playTime = SystemClock.elapsedRealtime() - playStartTime;
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_once_duration", true, String.valueOf(playTime));
        playStartTime = SystemClock.elapsedRealtime();
    }

    public void markUserSeeking() {
        isLoading = true;
    }

    public void onDestroy() {
        DebugLog.d(TAG, "onDestroy");
        // 移除当前正在播放的MD5，指向空
        VideoCacheManager.getInstance().setCurrentPlayMd5("");
        // 上报播放统计
        reportAndResetPlayStats();

        // Queued messages are dropped before the players are destroyed, so no pending message runs
        // against a released player.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (null != networkMonitor) {
            networkMonitor.unregisterMonitor(mContext);
            networkMonitor = null;
        }

        // The ad view is released and cleared. The remaining views are destroyed but their fields
        // keep their references.
        if (null != adVastView) {
            adVastView.destroyPlayer();
            adVastView = null;
        }

        destroyVastView(smoothVastView);
        destroyVastView(originVastView);
        destroyVastView(vastView360);
        destroyVastView(vastView480);
        destroyVastView(vastView720);
        destroyVastView(vastView1080);
        destroyVastView(audioVastView);

        // decodePolicy is dereferenced without a null check, so it must be set before onDestroy
        // runs.
        decodePolicy.saveVastViewPlayTime();
        decodePolicy.removeListener();// 释放
    }

    private void destroyVastView(VastView vastView) {
        if (vastView != null) {
            vastView.destroyPlayer();
        }
    }

    private boolean hasVideoInfo() {
        return videoInfo != null;
    }

    /**
     * The first view whose id equals currentViewId wins, checked in this order: ad, audio, origin,
     * smooth, 360, 480, 720, 1080. Returns null when no view matches, so callers fall back to
     * no-op, false or -1.
     */
    public VastView getCurrentVastView() {
        if (null != adVastView && adVastView.getId() == currentViewId) {
            return adVastView;
        }

        if (null != audioVastView && audioVastView.getId() == currentViewId) {
            return audioVastView;
        }

        if (null != originVastView && originVastView.getId() == currentViewId) {
            return originVastView;
        }

        if (null != smoothVastView && smoothVastView.getId() == currentViewId) {
            return smoothVastView;
        }

        if (null != vastView360 && vastView360.getId() == currentViewId) {
            return vastView360;
        }

        if (null != vastView480 && vastView480.getId() == currentViewId) {
            return vastView480;
        }

        if (null != vastView720 && vastView720.getId() == currentViewId) {
            return vastView720;
        }

        if (null != vastView1080 && vastView1080.getId() == currentViewId) {
            return vastView1080;
        }

        return null;
    }

    private void applyHttpHeaders(VastView vastView) {
        if (vastView  == null) {
            return;
        }

        // add cookies
        String bduss = AccountUtils.getInstance().getBduss();
        StringBuilder builder = new StringBuilder();
        builder.append("Cookie: BDUSS=").append(bduss);

        CookieBuilder cookieBuilder = new CookieBuilder(bduss);
        String cookies = cookieBuilder.appendSboxCookies(
                cookieBuilder.appendStoken(
                        cookieBuilder.appendPanpsc(builder.toString())));
        // With a context, the VIP level is appended to the same cookie line after "; ". For level
        // 2 the header ends in "; vip:2\r\n". Without a context, only a non-empty header is closed
        // with CRLF.
        if (mContext != null) {
            cookies += TextUtils.isEmpty(cookies) ? "" : "; ";
            cookies += "vip";
            cookies += ":";
            cookies += AccountPrivilegeManager.getLevel();
            cookies += "\r\n";
        } else {
            if (!TextUtils.isEmpty(cookies)) {
                cookies = cookies + "\r\n";
            }
        }
        vastView.setCustomHttpHeader(cookies);
        vastView.setUserAgent(RequestCommonParams.getUserAgent());
    }

    private void applyAdInfo(VastView vastView) {
        if (vastView  == null) {
            return;
        }
        ConfigVideoPreload configVideoPreload = new ConfigVideoPreload(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_PRELOAD));
        if (videoInfo  != null) {
            if (vastView instanceof AdVastView) {
                ((AdVastView)vastView).setAdInfo(videoInfo.getAdTime(), configVideoPreload.overtime);
            }
        }
    }


    private void applyP2pParams(VastView vastView) {
        if (vastView  == null) {
            return;
        }
        if (videoInfo != null) {
            ConfigVideoPlay configVideoPlay = (ConfigVideoPlay)AccountPrivilegeManager.getPrivilegeValue("video_play");

            String[] ukAndPuk = getUkAndPuk();
            String p2pIpPort = null;
            String fsid = null;
            int p2pPort = -1;
            String path = null;
            int p2pVideoType = 0;

            // P2P is prepared only for online videos or SDK offline smooth downloads. Otherwise
            // path, fsid and port keep their defaults and no P2P branch below can run.
            if (videoInfo != null
                    && (videoInfo.isOnline() || mSource.isOfflineSmoothDownloadBySDK(mContext))
                    && mP2PManager != null) {
                // The P2P manager is initialised on demand so the player can use its local HTTP
                // server right away.
                if (!mP2PManager.isInitOk()) {
                    DebugLog.d(TAG, "init p2p now then video player can use p2p");
                    mP2PManager.init(BaseApplication.getInstance());
                }

                try {
                    // If the port string does not parse, p2pPort stays -1, and both branches below
                    // require p2pPort > 0, so no P2P parameters are set. The address on the next
                    // line is still built from the raw port string.
                    p2pPort = Integer.parseInt(mP2PManager.getHttpServerPort());
                } catch (Exception ignore) {
                    // p2pPort invalid
                }
                p2pIpPort = "127.0.0.1:" + mP2PManager.getHttpServerPort();
                fsid = getFsid();
                // The server path is URI-encoded before it is handed to the player as a P2P
                // parameter.
                path = Uri.encode(getServerPath());
                p2pVideoType = videoInfo.getP2pWebType();
                DebugLog.d(TAG, "p2p ip port: " + p2pIpPort);
            }

            boolean isTvViewOrM3u8View = false;
            boolean isOriginView = vastView.getId() == 102;

            if (vastView.getId() == 103
                    || vastView.getId() == 111 || vastView.getId() == 112
                    || vastView.getId() == 113 || vastView.getId() == 114) {
                isTvViewOrM3u8View = true;
            }

            // The origin view gets P2P only when the origin P2P switch is on. The other listed
            // views also get it when the smooth switch is off, as long as the source downloads
            // smooth offline through the SDK.
            if (isOriginView && p2pPort > 0
                    && configVideoPlay.getOriginalP2pPlayEnabled()) {
                String sdkVer = P2P.getInstance().getVersion();
                DebugLog.d(TAG, "origin setP2pParams, path:" + path);
                DebugLog.d(TAG, "origin setP2pParams, fsid:" + fsid);
                DebugLog.d(TAG, "origin setP2pParams, uk:" + ukAndPuk[0]);
                DebugLog.d(TAG, "smooriginoth setP2pParams, puk:" + ukAndPuk[1]);
                vastView.setP2pCommonParam(p2pIpPort, path, fsid,
                        p2pVideoType, ukAndPuk[0], ukAndPuk[1]);
                String appVer = AppInfo2.versionName;
                vastView.setP2pOriginParam(appVer, sdkVer);
                DebugLog.d(TAG, "after setP2pOriginParam, ver:"+appVer+", sdkVer: "+sdkVer);
            } else if (null != videoInfo && isTvViewOrM3u8View
                    && p2pPort > 0 && (mSource.isOfflineSmoothDownloadBySDK(mContext)
                    || configVideoPlay.getSmoothP2pPlayEnabled())) {
                /* 离线流畅下载 || 流畅P2P播放开关 */
                String type = getP2pTypeForView(vastView.getId());
                DebugLog.d("onVastViewUsedP2pListener", "type" + type);
                DebugLog.d(TAG, "smooth setP2pParams, path:" + path);
                DebugLog.d(TAG, "smooth setP2pParams, fsid:" + fsid);
                DebugLog.d(TAG, "smooth setP2pParams, uk:" + ukAndPuk[0]);
                DebugLog.d(TAG, "smooth setP2pParams, puk:" + ukAndPuk[1]);
                vastView.setP2pCommonParam(p2pIpPort, path, fsid,
                        p2pVideoType, ukAndPuk[0], ukAndPuk[1]);
                vastView.setP2pSmoothParam(type, getSource());
                DebugLog.d(TAG, "after setP2pSmoothParam, type:"+type+", md5: "+getSource());
            }
        }
    }

    /**
     * Maps a view id to a P2P task type, for example 111 gives "M3U8_AUTO_360" and 114 gives
     * "M3U8_AUTO_1080". Ids 103 and 112 fall through to the stream type from StreamPathBuilder.
     */
    private String getP2pTypeForView(int viewId) {
        String type;
        switch (viewId) {
            case 111:
                type = P2P_TASK_TYPE_VIDEO + "360";
                break;
            case 113:
                type = P2P_TASK_TYPE_VIDEO + "720";
                break;
            case 114:
                type = P2P_TASK_TYPE_VIDEO + "1080";
                break;
            default:
                type = StreamPathBuilder.getStreamType(false);
                break;
        }
        return type;
    }

    private void applyUincomParam(VastView vastView) {
        if (vastView  == null) {
            return;
        }
        String imsi = NetworkUtils2.getUincomParam();
        // The CUID is URI-encoded so it cannot break the query string it is appended to.
        imsi += "&cuid=" + Uri.encode(CommonParam.getCUID(
                BaseApplication.getInstance()));
        vastView.setUincomParam(imsi);
    }

    /**
     * Always returns a two-element array, so callers can index [0] and [1]. Both entries are null
     * when there is no video info.
     */
    private String[] getUkAndPuk() {
        String[] ukAndPuk = new String[]{null, null};
        if (hasVideoInfo()) {
            ukAndPuk[0] = videoInfo.getP2pUk();
            ukAndPuk[1] = videoInfo.getP2pPuk();
        }
        return ukAndPuk;
    }

    public VideoPlayerConstants.VideoPlayQuality getCurrentQuality() {
        return currentQuality;
    }

    public VideoPlayerConstants.VideoPlayResolution getCurrentResolution() {
        return currentResolution;
    }

    public String getServerPath() {
        if (hasVideoInfo()) {
            return videoInfo.getServerPath();
        }
        return null;
    }

    public String getFsid() {
        if (hasVideoInfo()) {
            return videoInfo.getFsid();
        }
        return null;
    }

    /**
     * 判断分辨率是否支持
     * @param resolution
     * @return
     */
    public boolean isResolutionSupported(VideoPlayerConstants.VideoPlayResolution resolution) {
        // 360p and 480p are always allowed. 720p needs the HD privilege or a server rollback flag
        // other than 1. 1080p needs the FHD privilege. Any other resolution needs the original
        // privilege.
        if (resolution == null) {
            return false;
        }

        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P ||
                resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            return true;
        }

        ConfigVideoPlay personalConfigVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            return personalConfigVideoPlay.getSupportHd() ||
                    1 != new ConfigVideoQualitySettings(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_QUALITY_CONFIG)).rollback;
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P){
            return personalConfigVideoPlay.getSupportFHD();
        } else {
            return personalConfigVideoPlay.getSupportOriginal();
        }
    }
}
