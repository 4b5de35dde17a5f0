/*
 * Coordinates video playback on one screen. Play info from a controller arrives in
 * onVideoInfoLoaded, which sets quality, resolution and start position and then calls startPlay.
 * initPlayer must run first, because it creates the handler that startPlay, the switch methods and
 * most callbacks post to. The start message may play the ad and then posts an init message that
 * builds or reuses a player. Prepared, error and buffering callbacks come back keyed by view id. A
 * switch sets autoPlayBlocked or qualityChanging, so the new player prepares off screen and is
 * swapped in at the old position.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.FrameLayout;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.BaseVideoPlayerController;
import com.baidu.netdisk.preview.video.controller.DefaultVideoPlayerController;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.controller.SvipVideoPlayerController;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.transfer.P2PManager;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.PositionRecorder;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.preview.video.view.OnInfoCallBack;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.ui.preview.video.view.VideoVastView;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import java.util.concurrent.atomic.AtomicBoolean;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolutionUI;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.controller.IGetOnlineVideoInfoListener;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayerUtil;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCacheInfo;

import com.baidu.netdisk.util.ToastHelper;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.business.extension.StringExtKt;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.transfer.stream.StreamPathBuilder;
import com.baidu.android.common.util.CommonParam;
import com.baidu.library.P2P;
import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.storage.config.ConfigVideoPreload;
import com.baidu.netdisk.base.storage.config.ConfigVideoQualitySettings;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.vast.IPlayer;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.preload.m3u8download.M3u8UrlBuilder;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayRecordHelper;
import com.baidu.netdisk.ui.vip.VipActivity;
import android.app.Activity;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoDecodeMode;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.utils.DateFormatUtils;
import org.json.JSONArray;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.baidu.netdisk.advertise.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.base.storage.config.UbcLogConfig;
import com.baidu.netdisk.base.storage.config.ConfigVideoDecode;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.gson.JsonObject;
import java.lang.ref.WeakReference;
import java.util.List;
import com.baidu.netdisk.advertise.util.AdFileHelper;

/**
 * Presenter that ties the player view, control panel, video source and user operations together.
 * It receives controller, status, ad-progress and vast-view callbacks.
 *
 * 视频播放器的Presenter类, 提供视频播放、转码等功能
 * \u89c6\u9891\u64ad\u653e\u754c\u9762\u903b\u8f91\u5c42
 *
 * It takes the callbacks for video info, original-quality info, player status and ads, and passes
 * their results to the player view, the panel and the stats recorder.
 *
 * Each vast view reports by an id (101 for the ad; 102, 103 and 104 for origin, smooth and audio;
 * 111 to 114 for 360P to 1080P), and the presenter decides which prepared view takes over
 * playback. It builds one player per resolution plus an audio player, keeps at most one of them in
 * the layout at a time, and routes controls to the view whose id equals currentViewId.
 *
 * It turns resolution and quality choices into handler messages, reads progress from the current
 * VastView, saves play history and builds the video ad request.
 *
 * Playback is driven through a single handler. A start message may run the ad first, then posts
 * the init message for the chosen quality or resolution, and init messages may lead to the
 * matching play messages. The presenter hands itself to each view as its callback object.
 */
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener,
        IVideoViewPresent, IAdProgressCallback, IVastViewCallback {

    public static final String TAG = "VideoPlayerPresenter";

    /**
     * Bundle keys read by createVastView, createAudioView and the origin and smooth init cases of
     * EventHandler. The not-use-P2P flag skips both P2P and carrier parameters. The position is in
     * whole seconds, taken from lastPositionRecord. The decode mode is an
     * ISettingConstant.DecodeMode int that overwrites the decodeMode field.
     */
    public static final String MSG_KEY_NOT_USE_P2P = "msg_key_not_use_p2p";
    public static final String MSG_KEY_PLAY_POSITION = "msg_key_play_position";
    public static final String MSG_KEY_DECODE_MODE = "msg_key_decode_mode";

    public static final String LOCAL_HOST = "127.0.0.1";

    /**
     * These ids also appear as literals in the callbacks below. getCurrentVastView compares them
     * with each player's getId(), and the buffering and stats code keys its fields on them.
     */
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;
    public static final int CODE_113 = 113;
    public static final int CODE_114 = 114;

    // 其他状态
    public static final int STATE_NONE = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_ERROR = 2;

    /**
     * The values 10, 11 and 12 match the mode argument that is passed as a literal to
     * panelView.changeQualityMode and changeResolutionMode. 10 is passed when a switch starts, 11
     * when the new player takes the screen, and 12 when the switch is rolled back after a failure.
     */
    public static final int MODE_10 = 10;
    public static final int MODE_11 = 11;
    public static final int MODE_12 = 12;
    public static final int MODE_1 = 1;

    /**
     * handleResolutionPlayError compares the player's error code with this value, written as a
     * literal. On a match it starts a switch to another resolution instead of showing the error
     * screen.
     */
    public static final int ERROR_CODE_1200001 = -1200001;
    public static final int CODE_123346 = 123346;

    // msg
    public static final int MESSAGE_10000 = 10000;
    /**
     * These have the same values as the EVENT_ constants at the end of the class, which
     * EventHandler switches on. For example, 10003 here is the case that builds the origin player,
     * and 10012 the case that builds the 720P player.
     */
    public static final int MESSAGE_10001 = 10001;
    public static final int MESSAGE_10002 = 10002;
    public static final int MESSAGE_10003 = 10003;
    public static final int MESSAGE_10004 = 10004;
    public static final int MESSAGE_10005 = 10005;
    public static final int MESSAGE_10006 = 10006;
    public static final int MESSAGE_10007 = 10007;
    public static final int MESSAGE_10010 = 10010;
    public static final int MESSAGE_10011 = 10011;
    public static final int MESSAGE_10012 = 10012;
    public static final int MESSAGE_10013 = 10013;
    public static final int MESSAGE_10014 = 10014;
    public static final int MESSAGE_10020 = 10020;
    public static final int MESSAGE_10021 = 10021;
    public static final int MESSAGE_10022 = 10022;
    public static final int MESSAGE_10023 = 10023;
    public static final int MESSAGE_10024 = 10024;
    public static final int MESSAGE_10030 = 10030;
    public static final int MESSAGE_10031 = 10031;
    public static final int MESSAGE_10032 = 10032;
    public static final int MESSAGE_10033 = 10033;
    public static final int MESSAGE_10034 = 10034;

    /**
     * Created in initPlayer on the activity's main looper and set to null in onDestroy. Methods
     * that post after an asynchronous step, such as the send helpers, check it for null first.
     */
    public EventHandler handler;
    public FrameLayout mVastViewLayout;

    public OnInfoCallBack infoCallback;

    public NetWorkMonitor networkMonitor;

    /**
     * Set from the play info's URL in onVideoInfoLoaded and returned by getFilePath.
     * showSingkilTipIfNeeded and getPlayUrl use it to test whether the file can be played
     * directly.
     */
    public String mVideoPath;//播放地址，该地址使用后需要释放
    public P2PManager mP2PManager;
    public SpeedUpPresent mSpeedUpPresent;

    /**
     * Set by onVideoComplete from the last player that reported P2P use. The play-error handlers
     * read it only to pick the P2P or non-P2P error statistic. changeSource resets it.
     */
    public boolean isP2p = false;
    /**
     * Id of the vast view currently shown; 101 is the ad view
     */
    public int currentViewId = 0;
    /**
     * Id of the player named in the last P2P-usage report. It selects the per-view P2P count
     * statistic, and changeSource resets it to 0.
     */
    public int p2pViewId = 0;
    /**
     * Created on the first loadVideoAdvertisement call and reused by later ad requests. The
     * concrete type is GetVideoAdvertisementReceiver, which writes the ad result into the current
     * play info.
     */
    public WeakRefResultReceiver<VideoPlayerPresenter> resultReceiver = null;

    public AdVastView adVastView;

    /**
     * Each player is created lazily by its init path and then reused. A later init stops the
     * existing player and reconfigures it rather than building a new one, and onDestroy releases
     * each of them.
     */
    public VideoVastView originVastView;
    public VideoVastView smoothVastView;
    public VideoVastView vastView360;
    public VideoVastView vastView480;
    public VideoVastView vastView720;
    public VideoVastView vastView1080;
    public AudioVastView audioVastView;

    public BaseVideoPlayerController videoController;

    /**
     * Each flag holds whether its player last reported buffering status 0.
     * onVastViewBufferingStatus and onVastViewLoadingPercent act only on the flag of the current
     * player. The audio player (104) has no flag, so its buffering never drives the spinner.
     */
    public boolean buffering101 = false;
    public boolean buffering102 = false;
    public boolean buffering103 = false;
    public boolean viewStateFlag = false;
    public boolean buffering111 = false;
    public boolean buffering112 = false;
    public boolean buffering113 = false;
    public boolean buffering114 = false;
    /**
     * Marks a resolution switch in progress. While it is true, a newly built video player starts
     * without auto-play and stays out of the layout until its prepared callback swaps it in. It
     * also blocks a second resolution switch and the hard-decode fallback. The swap, an error, an
     * unsupported target and changeSource clear it.
     */
    public boolean autoPlayBlocked = false;
    /**
     * Set by changeDecodeMode and cleared by the next decode-mode report in onPlayTimeUpdate,
     * which then tells the player view that the report comes from a switch. While it is set,
     * buffering-start reports are held back and hard-decode fallback is skipped.
     */
    public boolean decodeModeChanging = false;
    public boolean playStateFlag = false;
    public boolean fetchingDlink = false;

    public boolean isLoading = false;

    /**
     * Play info of the current source. It is null until the controller or updateAdToken delivers
     * it, and changeSource sets it back to null. EventHandler refuses every message while it is
     * null, and isSpeedUpEnabled treats null as online.
     */
    public VideoPlayInfo videoInfo = null;

    /**
     * Set when a transient audio-focus loss pauses a playing view, so that the next focus gain
     * resumes it. A permanent loss pauses without setting it.
     */
    public boolean isCached = false;

    /**
     * Holds the start position chosen in onVideoInfoLoaded, the last position reached (whole
     * seconds from getProgress) and the duration. Seeks after a player switch and the saved play
     * history both read it.
     */
    public PositionRecorder lastPositionRecord = new PositionRecorder();
    /**
     * Either online_video or offline_video. onVideoInfoLoaded sets it from the play info, and it
     * is attached to play counts, error counts and duration statistics.
     */
    public String mVideoType = "online_video";

    /**
     * Whole seconds played in each player (102, 103 and 111 to 114). updatePlayStatistics adds to
     * them, and reportAndResetPlayStats reports them and sets them back to zero.
     */
    public int originalDuration = 0;
    public int smoothDuration = 0;
    public int duration360p = 0;
    public int duration480p = 0;
    public int duration720p = 0;
    public int duration1080p = 0;

    /**
     * Whole seconds played in any player whose media is longer than 600,000 ms, that is ten
     * minutes. It is reported under its own statistic key.
     */
    public int longPlayDuration = 0;

    /**
     * Start of the current timing slice in elapsedRealtime milliseconds. A player start, each
     * progress update, stopPlayer and the stats report reset it.
     */
    public long playStartTime = SystemClock.elapsedRealtime();
    /**
     * Start of the session in elapsedRealtime milliseconds. initPlayer sets it only when it is 0.
     * reportAndResetPlayStats reports the time since then and puts it back to 0.
     */
    public long lastProgressTime = 0;
    /**
     * Time of the last media-info response, handed in by onStepFinished. isAdTokenExpired measures
     * the token's age from it, and 0 counts as never expired.
     */
    public long mMediaInfoResponseTime;

    /**
     * The quality picks the origin or smooth player for offline info. The resolution picks one of
     * the 360P to 1080P players for online info. Both come from the play info and change again
     * only when a switch takes the screen.
     */
    public VideoPlayerConstants.VideoPlayQuality currentQuality = null;
    public VideoPlayerConstants.VideoPlayResolution currentResolution = null;
    /**
     * Decode mode applied to each player built after it changes. A bundle carrying the decode-mode
     * key overwrites it, so a fallback to software decode also applies to players built later.
     */
    public ISettingConstant.DecodeMode decodeMode = ISettingConstant.DecodeMode.DECODE_HW;

    /**
     * False while the controller is initialized, and true once original info (the dlink) has
     * loaded. checkHighDefinitionDownload and changeQuality request original info only while it is
     * false.
     */
    public boolean isControllerReady = false;

    public IVideoSource mSource;
    public IVideoPlayerView mPlayerView;
    public IVideoPlayerPanelView panelView;
    public IVideoOperation mOperation;
    public VideoStatsRecorder mVideoStatsRecorder;

    /**
     * Receives the result of the m3u8 download started in changeQuality. Success and failure both
     * end in checkHighDefinitionDownload.
     */
    public Video1080M3u8ResultReceiver m3u8ResultReceiver;
    /**
     * Consulted for the 480P player (112): whether its VPP path is available, which decode mode to
     * use, and play time that is saved on pause, on a switch and on destroy.
     */
    public SuperResolutionManager decodePolicy;
    /**
     * \u5f53\u524d\u89c6\u9891\u64ad\u653e\u7c7b\u578b
     */
    public VideoPlayType videoPlayType = VideoPlayType.VIDEO;
    public Context mContext;
    /**
     * Fallback summary set through onTitleChanged. buildSummaryInfo uses it when the player has
     * none, and initVideoInfo clears it for each source.
     */
    public String mDefaultSummaryInfo = "";

    /**
     * Only read and written by the auto-play-next getter and setter near the end of the class; the
     * playback-state checks use the players instead.
     */
    public AtomicBoolean isPlaying = new AtomicBoolean(false);

    /**
     * @param context    Android.content.Context
     * @param view       播放视频view容器
     * @param panelView  播放控制面板
     * @param source     资源
     * @param operation  用户操作
     */
    public VideoPlayerPresenter(Context context, IVideoPlayerView view, IVideoPlayerPanelView panelView,
            IVideoSource source, IVideoOperation operation) {
        // Only stores references and reads config. No player or handler exists until initPlayer
        // and the first init message, so this object can be built before its views are laid out.
        mContext = context;
        mSource = source;
        mOperation = operation;
        mPlayerView = view;
        this.panelView = panelView;
        // The stats recorder belongs to the player view. Every statistic recorded below goes
        // through this one instance.
        mVideoStatsRecorder = mPlayerView.getVideoStatsRecorder();

        // new Handler() binds to the looper of the constructing thread, so the presenter has to be
        // built on a thread that has one, such as the main thread.
        m3u8ResultReceiver = new Video1080M3u8ResultReceiver(this, new Handler(), null);
        decodePolicy = new SuperResolutionManager();
        // The starting decode mode comes from the server decode config: software when it says 2,
        // hardware otherwise.
        decodeMode = ISettingConstant.DecodeMode.getEnum(getDecodeModeFromConfig());
    }

    /**
     * Must run before startPlay or any switch, because those post to the handler created here. The
     * P2P manager, the layout and the session start time are set only once, but each call builds a
     * new handler and network monitor.
     */
    public void initPlayer() {

        // mp2pManage初始化
        if (mP2PManager == null) {
            mP2PManager = new P2PManager();
        }

        if (mVastViewLayout == null) {
            // The layout comes from the panel. addVastViewToLayout does nothing while it is null,
            // so players would play without ever being shown.
            mVastViewLayout = panelView.getVastViewLayout();
        }

        // Only the first call marks the session start. reportAndResetPlayStats sets it back to 0
        // after reporting.
        if (0 == lastProgressTime) {
            lastProgressTime = SystemClock.elapsedRealtime();
        }

        initProgressHandler();

        initNetworkMonitor();

    }

    /**
     * Pauses only the current player; the others stay as they are. The decode policy saves its
     * play time on every pause.
     */
    public void pauseVideo() {
        KernelLog.d(TAG, "performPauseVideo");
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.pause();
        }
        if (panelView != null) {
            panelView.onVideoPause();
        }

        decodePolicy.saveVastViewPlayTime();
    }

    /**
     * Resumes only the current player and tells the panel; with no current player, only the panel
     * changes.
     */
    public void resumeVideo() {
        KernelLog.d(TAG, "performResumeVideo");
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.play();
        }
        if (panelView != null) {
            panelView.onVideoResume();
        }
    }

    /**
     * Entry point for a source. If play info is already loaded, it only calls startPlay. Otherwise
     * it makes sure the controller matches the account and asks it for info, which arrives through
     * onVideoInfoLoaded or onVideoError.
     */
    public void initVideoInfo(String videoMd5) {
        KernelLog.d(TAG, "performInitVideoInfo");
        if (panelView != null) {
            panelView.hideVideoErrorView();
            panelView.forbidVideoSwitch();
        }

        mDefaultSummaryInfo = "";

        // Clears the cache manager's current-play md5; a player for this source sets it again once
        // it starts on a stream that is not cached.
        VideoCacheManager.getInstance().setCurrentPlayMd5(null);

        if (hasVideoInfo()) {
            startPlay(videoMd5);
        } else {
            KernelLog.d(TAG, "VideoPlayerPresenter performInitVideoInfo "
                    + "controller:" + videoController + " isSvip:" + AccountPrivilegeManager.isSVip());
            // Without a controller, the high-speed channel picks the Svip controller. An existing
            // controller is replaced when high-speed is on but it is not the Svip one, or when the
            // user is not SVIP but it is not the default one. An SVIP user without high-speed
            // keeps whichever controller exists.
            if (videoController == null) {
                if (isHighSpeedChannelEnabled()) {
                    // 如果开启了高速通道，创建高速通道的controller
                    videoController = new SvipVideoPlayerController();
                } else {
                    videoController = new DefaultVideoPlayerController();
                }
            } else {
                if (isHighSpeedChannelEnabled() && !(videoController instanceof SvipVideoPlayerController)) {
                    // 开启了高速通道，但是controller不是SvipVideoPlayerController，重新创建一个
                    videoController = new SvipVideoPlayerController();
                } else if (!AccountPrivilegeManager.isSVip() && !(videoController instanceof DefaultVideoPlayerController)) {
                    // 不是svip用户，但是controller不是DefaultVideoPlayerController，重新创建一个新的
                    videoController = new DefaultVideoPlayerController();
                }
            }
            // Reset before the controller starts, because onOriginalInfoLoaded sets it true only
            // once this source's dlink has arrived.
            isControllerReady = false;
            videoController.initPlayer(mContext, mSource, this);
        }
    }

    /**
     * Reads the account's video_play privilege on every call, so it follows privilege changes such
     * as a purchase made during playback.
     */
    private boolean isHighSpeedChannelEnabled() {
        ConfigVideoPlay configVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
        return configVideoPlay.getHighSpeedChannelEnabled();
    }

    /**
     * Does nothing without play info. A paused current player is resumed in place. Otherwise the
     * full start runs: the carrier tip, the loading UI, a start-type statistic, and message 10000,
     * which is posted only after the ad token has been refreshed if it has expired.
     */
    public void startPlay(String videoMd5) {
        KernelLog.d(TAG, "startPlay");

        if (hasVideoInfo()) {
            VastView vastView = getCurrentVastView();
            if (vastView != null && vastView.isPaused()) {
                vastView.play();
                if (panelView != null) {
                    panelView.onVideoResume();
                }
            } else {
                // The carrier tip only matters for a fresh start, not for a resume, so it is shown
                // in this branch only.
                showSingkilTipIfNeeded();

                if (panelView != null) {
                    panelView.onLoadingStart();
                    panelView.onPlayButtonStateChange(false);
                }

                recordStartPlayType(videoMd5);

                // An expired token is refreshed first. The method reference is the listener, and
                // updateAdToken calls it after success or failure alike, so the start message is
                // always posted.
                if (isAdTokenExpired()) {
                    updateAdToken(this::scheduleProgressUpdate);
                } else {
                    // Removing first keeps at most one pending start message, so repeated calls do
                    // not start the ad or build the players twice.
                    handler.removeMessages(MESSAGE_10000);
                    handler.sendEmptyMessage(MESSAGE_10000);
                }
            }
        }

    }

    /**
     * Posts the start message once an ad-token refresh has finished. The page may have been
     * destroyed in the meantime, which leaves handler null.
     */
    private void scheduleProgressUpdate() {
        if (handler == null) {
            return;
        }
        handler.removeMessages(MESSAGE_10000);
        handler.sendEmptyMessage(MESSAGE_10000);
    }

    /**
     * Stops only the current player; its field is kept, so a later init reuses it.
     */
    public void stopPlay() {
        KernelLog.d(TAG, "stopPlay");
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.stop();
        }

    }

    /**
     * Seconds in, milliseconds to the player: 75 becomes 75,000. The long multiplication keeps
     * large positions from overflowing int.
     */
    public void seekToSecond(int mPosition) {
        KernelLog.d(TAG, "seek second is " + mPosition);
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.seekTo(mPosition * 1000L);
        }
    }

    /**
     * Same conversion for a given player. It is used on players that are not current yet, before
     * they enter the layout.
     */
    public void seekVastViewToSecond(int mPosition, VastView view) {
        KernelLog.d(TAG, "seek second is " + mPosition);
        if (view != null) {
            view.seekTo(mPosition * 1000L);
        }
    }
    /** -----以上是presenter对外提供的方法（public） */
    /** -----以下是presenter内部的方法（private） */

    private void initProgressHandler() {
        // The handler runs on the activity's main looper, so each message case touches views on
        // the UI thread. It holds the presenter only through a WeakReference, so queued messages
        // do not keep a closed page alive.
        handler = new EventHandler(mPlayerView.getActivity().getMainLooper(), this);
    }

    private void initNetworkMonitor() {
        networkMonitor = new NetWorkMonitor(new NetWorkMonitor.onNetWorkChangeListener() {
            @Override
            public boolean onNetWorkChange(NetworkInfo info) {
                return false;
            }
        }, mContext);

    }
    /**
     * 10003 is EventHandler's origin-player build case and 10012 its 720P build case.
     * onOriginalInfoLoaded posts one of them once the dlink is known.
     */
    private static final int MESSAGE_PLAY = 10003;
    private static final int MESSAGE_START_USER_DLINK = 10012;

    /**
     * Eight hours in milliseconds: 1000 × 60 × 60 × 8 = 28,800,000.
     */
    private static final long VIDEO_AD_TOKEN_EXPIRE = 1000 * 60 * 60 * 8;

    /**
     * When an interceptor is set in $ic and returns a non-null result, each method below returns
     * that result and skips its own body.
     */
    // Hotfix interceptor: when it handles a call, the method returns without running its own body
    public static Interceptable $ic;
    public boolean isLoadingOriginal;

    /**
     * Called when the controller starts fetching info. It logs the start and, when both the player
     * view and the operation exist, clears the recorded duration and shows the panel's loading
     * state.
     */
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

    /**
     * Each info failure is logged, uploaded and then cleared from the recorder. Connection and
     * no-network errors stop there with no panel error. Every other error reaches
     * panelView.onError with its code.
     */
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
        // The error record carries the share flag, server path, fsid and code, and the upload
        // below sends it together with the panel's retry count.
        mVideoStatsRecorder.addStreamPlayError("netdisk_get_media_info_play_error", isShareVideo(), mSource.getServerPath(), mSource.getFsId(), errorCode);
        mVideoStatsRecorder.setErrorRetryTimes(panelView.getErrorRetryNumber());
        mVideoStatsRecorder.uploadPlayError();
        mVideoStatsRecorder.clearPlayErrors();
        // Only non-network errors reach the panel here.
        switch (error) {
            case ERROR_CONNECT:
            case NO_NETWORK:
                break;
            default:
                panelView.onError(error, errorCode);
                break;
        }
    }

    /**
     * Receives the controller's play info. It records stats, gives the control bar its operations,
     * then sets the start position, URL, quality and resolution before it decides whether playback
     * starts now or waits for the user.
     */
    @Override
    public void onVideoInfoLoaded(VideoPlayInfo videoInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048613, this, videoInfo) != null) {
            return;
        }
        DebugLog.d(TAG, "onGetVideoInfoFinish");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_get_video_info_success");
        mVideoStatsRecorder.addClientTime("get_video_info_end", System.currentTimeMillis());

        // Without the high-speed channel, the original size, duration and dimensions are recorded
        // here. With it, onPlayerReset records them after the Svip request.
        if (!isHighSpeedChannelEnabled()) {
            recordOriginalVideoStats();
        }


        // Nothing is applied once the panel is gone or the page has exited, so a late callback
        // does not touch a closed screen.
        if (panelView == null) return;
        if (panelView.checkPageHasExit()) return;

        // The operations are rebuilt from this info even when it is null, before the null check
        // below.
        mPlayerView.initControlOperation(mOperation.getVideoOperationTypes(videoInfo), mOperation, videoInfo);
        if (videoInfo != null) {
            this.videoInfo = videoInfo;
            panelView.onUpdateIsOnlinePlay(videoInfo.isOnline());
            panelView.onGetInfo(videoInfo);
            //初始化极速下载
            if (getSpeedUpPresent() != null) {
                mSpeedUpPresent.initSpeedUpService();
            }
            //绑定标题到播放控制界面
            mPlayerView.showVideoTitle(videoInfo.getTitle());
            //设置起播位置
            int value = panelView.getVideoProcessInitialized();
            // A start position handed to the panel wins over the history position in the play
            // info. A value of 0 or less falls back to the latter.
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
            // The quality only picks the player for offline info; for online info, the resolution
            // chosen below does.
            panelView.onUpdateQuality(currentQuality);
            //设置播放清晰度
            ConfigVideoPlay configVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
            // 1080P is picked only when the account supports full HD and the device is on Wi‑Fi;
            // otherwise 480P is picked. onPlayerReset may later replace it with the source's
            // default resolution.
            if (configVideoPlay.getSupportFHD() && (ConnectivityState.isWifi(NetDiskApplication.getInstance()))) {
                currentResolution = VideoPlayResolution.RESOLUTION_1080P;
            } else {
                currentResolution = VideoPlayResolution.RESOLUTION_480P;
            }
            panelView.onUpdateResolution(currentResolution);
            DebugLog.d(TAG, "清晰度" + currentResolution);

            // The type string tags the count, error and duration statistics of this source.
            if (videoInfo.isOnline()) {
                mVideoType = "online_video";
            } else {
                mVideoType = "offline_video";
            }

            String format;
            // The count statistic tags online play with the resolution and offline play with the
            // quality. For example, online 480P is logged with the resolution name and
            // online_video.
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

            // The same count is logged a second time under its own key for users on the free
            // carrier plan.
            if (SingkilHelper.isFreeIsp()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "vast_video_play_count_free_isp",
                        format, mVideoType);
            }
        }

        // Online play on a non-Wi‑Fi connection waits for the user, and the panel shows its start
        // prompt instead of playing. Offline files, and online ones on Wi‑Fi, start at once.
        if (!ConnectivityState.isWifiConnected(NetDiskApplication.getInstance()) && videoInfo != null && videoInfo.isOnline()) {
            panelView.onStartForbid();
        } else {
            startPlay("get_video_info_finish");
        }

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
        // Suffix appended to the md5 for preload keys. 1080P is always _hd. 720P and 480P become
        // _hd when the source's top UI resolution is that same one, else _720p or _480p. 360P is
        // _360p, and origin keeps the empty suffix. Example: 720P with a 1080P top gives _720p.
        String format = "";

        // The top UI resolution decides whether a middle resolution is the source's HD version.
        VideoPlayResolutionUI maxResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);

        switch (currentResolution) {

            case RESOLUTION_1080P:

                format = "_hd";

                break;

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

        // Only online play at 1080P reaches the background task; its argument is the md5 plus the
        // suffix, for example the md5 followed by _hd.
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

    /**
     * The dlink info replaces the play info and marks the controller ready. When the source tops
     * out at 720P, the 720P player is rebuilt (10012), and createVastView may play the dlink
     * there. Otherwise the origin player is rebuilt (10003) on the dlink.
     */
    @Override
    public void onOriginalInfoLoaded(VideoPlayInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048610, this, info) != null) {
            return;
        }
        DebugLog.d(TAG, "获取dlink成功");

        // Set before posting, so checkHighDefinitionDownload and changeQuality no longer request
        // original info for this source.
        isControllerReady = true;
        videoInfo = info;

        DebugLog.d(TAG, "开始切换原画，使用dlink播放");

        VideoPlayResolutionUI maxResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        // A 720P top goes through the 720P player because isEligibleFor720pDlink can hand the
        // dlink to that player.
        if (maxResolution == VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {

            DebugLog.d(TAG, "最高画质是720p，请求dlink成功后，通知用dlink播");
            handler.sendEmptyMessage(MESSAGE_START_USER_DLINK);

        } else {
            handler.sendEmptyMessage(MESSAGE_PLAY);
        }
    }

    /**
     * Called when the dlink request fails. The panel is told the original switch failed (mode 12),
     * and the current player keeps playing.
     */
    @Override
    public void onOriginalInfoFailed(VideoType videoType, VideoInfoError error, int errorCode, String errorMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeLLIL(1048605, this, videoType, error, errorCode, errorMsg) != null) {
            return;
        }
        DebugLog.d(TAG, "获取dlink失败");

        // Failure clears the loading and quality-change flags and puts the panel back into the
        // original-quality mode change.
        isLoadingOriginal = false;
        qualityChanging = false;

        if (panelView != null) {
            panelView.changeQualityMode(VideoPlayQuality.ORIGINAL, 12);
        }
        // Puts the audio-focus listener back on the current player, the same step every switch end
        // takes.
        setChangingResolution(true);
    }

    /**
     * Passes each controller status and its timestamp straight to the recorder's client-time
     * record.
     */
    @Override
    public void onStatusChanged(String status, long time) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLJ(1048667, this, status, time) != null) {
            return;
        }
        mVideoStatsRecorder.addClientTime(status, time);
    }

    /**
     * Request-side timing of the media-info step, stored with the request URL in the ad-token
     * record.
     */
    @Override
    public void onStepStarted(long time, String adToken) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeJL(1048631, this, time, adToken) != null) {
            return;
        }
        mVideoStatsRecorder.addAdTokenInfo("request_media_info_time", String.valueOf(time));
        mVideoStatsRecorder.addAdTokenInfo("request_url", adToken);
    }

    /**
     * Also stores the response time that isAdTokenExpired measures the ad token's age from.
     */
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

    /**
     * Tags the next upload of the ad-token record with what triggered the start, such as a
     * resolution change or a hard-decode error.
     */
    private void recordStartPlayType(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65649, this, type) != null) {
            return;
        }
        mVideoStatsRecorder.addAdTokenInfo("trigger_start_play_type", type);
    }

    /**
     * Records how long after page entry and after the media-info response a player got its file
     * path, then uploads and clears the ad-token record, so each player reports once.
     */
    private void recordSdkFilePath(String path) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65650, this, path) != null) {
            return;
        }
        long time = System.currentTimeMillis();
        // The nanoTime difference divided by 1,000,000,000 gives whole seconds since entry, e.g.
        // 3,400,000,000 ns gives 3.
        int interval = (int) ((System.nanoTime() - mPlayerView.getEnterTime()) / (1000 * 1000 * 1000));
        mVideoStatsRecorder.addAdTokenInfo("activity enter nano time", String.valueOf(mPlayerView.getEnterTime()));
        mVideoStatsRecorder.addAdTokenInfo("interval_form_activity_create_to_now", String.valueOf(interval));

        // The wall-clock difference is cast to int and then divided by 1000, so 4,750 ms gives 4.
        interval = (int) (time - mMediaInfoResponseTime) / 1000;
        mVideoStatsRecorder.addAdTokenInfo("interval_form_media_info_response_to_now", String.valueOf(interval));
        mVideoStatsRecorder.addAdTokenInfo("set_sdk_file_path_time", String.valueOf(time));
        mVideoStatsRecorder.addAdTokenInfo("set_sdk_file_path", path);

        mVideoStatsRecorder.uploadAdTokenInfo();
        mVideoStatsRecorder.clearAdTokenInfos();
    }

    /**
     * 0 means no response time is known, which never counts as expired. Example: a response nine
     * hours ago is 32,400,000 ms old, above 28,800,000, so the token has expired.
     */
    public boolean isAdTokenExpired() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048591, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A response exactly eight hours old is not expired yet; only an age above the limit
        // counts.
        boolean ret = mMediaInfoResponseTime != 0 && System.currentTimeMillis() - mMediaInfoResponseTime > VIDEO_AD_TOKEN_EXPIRE;
        return ret;
    }

    /**
     * Refreshes the play info, which carries the ad token, before a start or switch. Offline info
     * needs no token, so the listener is called at once. Otherwise fresh online info is fetched,
     * and the listener runs after success or failure alike.
     */
    public void updateAdToken(final onUpdateAdTokenListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048601, this, listener) != null) {
            return;
        }
        DebugLog.d(TAG, "updateAdToken-----");
        // The shortcut needs a listener; with a null listener the fetch still runs.
        if (videoInfo != null && !videoInfo.isOnline() && listener != null) {
            listener.onUpdateAdTokenFinish();
            return;
        }
        // Success replaces the whole play info, not just the token, so later players use the fresh
        // URLs.
        mSource.getOnlineVideoInfo(mContext, IVideoSource.MediaType.VIDOE, new IGetOnlineVideoInfoListener() {
            @Override
            public void onSuccess(VideoPlayInfo info) {
                DebugLog.d(TAG, "updateAdToken-----success");
                videoInfo = info;
                if (listener != null) {
                    listener.onUpdateAdTokenFinish();
                }
            }

            // Failure keeps the old play info and still lets the caller go on with its message.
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

    /**
     * Adds one field to the update-URL record; recordVastViewStart uploads and clears the record.
     */
    private void recordCustomStat(String type, String time) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65620, this, type, time) != null) {
            return;
        }
        mVideoStatsRecorder.addUpdateUrlInfo(type, time);
    }

    /**
     * Closes one player's setup: it stamps the start time, then uploads and clears every
     * update-URL field recorded since the last start, so each player's record stands alone.
     */
    private void recordVastViewStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65541, this) != null) {
            return;
        }
        recordCustomStat("start_vast_view_time", String.valueOf(System.currentTimeMillis()));
        mVideoStatsRecorder.uploadUpdateUrlInfo();
        mVideoStatsRecorder.clearUpdateUrlInfos();
    }

    /**
     * Runs after the Svip controller's request. The resolution becomes the source's default, and
     * the panel's resolution list, label and check mark follow it. Preloading is retried, the
     * control operations are rebuilt without play info, and the original stats are recorded.
     */
    @Override
    public void onPlayerReset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }
        // The source's default resolution replaces the one picked in onVideoInfoLoaded.
        VideoPlayResolution maxResolution = mSource.getOnlinePlayDefaultResolution(mContext);

        panelView.onUpdateResolution(maxResolution);
        currentResolution = maxResolution;

        DebugLog.d(TAG, "svip接口请求完成后的 mCurrentResolution = " + currentResolution);

        // The UI resolution limits which entries the panel offers; the checked entry is the new
        // current one.
        VideoPlayResolutionUI maxUIResolution = mSource.getOnlinePlayDefaultResolutionUI(mContext);
        panelView.onUpdateResolutionUI(maxUIResolution);
        panelView.onUpdateResolutionChecked(currentResolution);
        preloadVideo(getFormat());

        mPlayerView.initControlOperation(mOperation.getVideoOperationTypes(null), mOperation, null);
        recordOriginalVideoStats();
    }

    /**
     * Shown only off Wi‑Fi and for a file that cannot be played directly. Bound users see the
     * usage tip, unbound users see a binding tip plus a statistic, and other users see nothing.
     */
    private void showSingkilTipIfNeeded() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65542, this) != null) {
            return;
        }
        // Both conditions must hold: a local playable file never needs the carrier tip.
        if (!NetworkUtil.getInstance().isConnectedUsingWifi(NetDiskApplication.getInstance())
                && !VideoPlayerUtil.isPlayable(mContext, mVideoPath)) {
            if (SingkilHelper.getSingkilUserType() == SingkilHelper.SingKilUserType.SINGKIL_USER) {
                panelView.showSingkilTip();
            } else if (SingkilHelper.getSingkilUserType() == SingkilHelper.SingKilUserType.UNBIND_SINGKI_USER) {
                panelView.showBindSingkilTip();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_bind_singkil_tip_when_video");
            }
        }
    }

    /**
     * Stores the ad token so the next ad request in loadVideoAdvertisement can send it back, then
     * moves the panel into ad state 0.
     */
    @Override
    public void onAdStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048592, this) != null) {
            return;
        }
        DebugLog.d(TAG, "onAdExit");

        // 记录AD token
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getAdToken())) {
            // Saved globally, so the token is also sent back on later pages.
            GlobalConfig.getInstance().putString("LAST_VIDEO_AD_TOKEN", videoInfo.getAdToken());
            GlobalConfig.getInstance().asyncCommit();
        }

        //进入带有进度条的准备就绪
        panelView.onIntoAd(0);
    }

    /**
     * Forwards the ad countdown value to the panel's preload progress.
     */
    @Override
    public void onAdCountdown(int progress) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048651, this, progress) != null) {
            return;
        }
        DebugLog.d(TAG, "onAdProgress percent:" + progress);
        panelView.onPreloadProgress(progress);
    }

    /**
     * Clears adPlaying, logs the timeout count, keeps the ad token as onAdStart does, and lets the
     * panel handle the preload end.
     */
    @Override
    public void onAdComplete() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048593, this) != null) {
            return;
        }
        DebugLog.d(TAG, "onAdTimeout");
        // isPlayingAd reads this flag, so it turns false here.
        adPlaying = false;

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_ad_timeout_count");

        // 记录AD token
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getAdToken())) {
            GlobalConfig.getInstance().putString("LAST_VIDEO_AD_TOKEN", videoInfo.getAdToken());
            GlobalConfig.getInstance().asyncCommit();
        }

        panelView.onPreloadTimeout();
    }

    /**
     * Counts ad loop iterations, keyed by the loop index.
     */
    @Override
    public void onAdProgress(int index) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(1048652, this, index) != null) {
            return;
        }
        DebugLog.d(TAG, "preload loop times = " + index);
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_ad_loop_times", true, String.valueOf(index));
    }

    /**
     * Read by the smooth build case and by the 103 prepared and error paths. changeQuality sets
     * it.
     */
    public boolean qualityChanging;

    /** Whether the pre-roll ad is playing now, and whether it was skipped for this video. */
    public boolean adPlaying;
    /**
     * Set by onAdSkip; once set, the start message no longer builds the ad for this presenter.
     */
    public boolean adSkipped;

    public boolean isPlayingAd() {
        return adPlaying;
    }

    /**
     * The ad is skipped unless the play info's ad result is 133 with a positive ad time (no play
     * info: skipped).
     */
    public boolean shouldSkipAd() {
        return videoInfo == null || videoInfo.getAdResultCode() != 133 || videoInfo.getAdTime() <= 0;
    }

    /**
     * Package-level accessors used by the nested receiver and handler types to read and write
     * presenter state.
     */
    static VideoPlayInfo getVideoPlayInfo(VideoPlayerPresenter presenter) {
        return presenter.videoInfo;
    }

    static AdVastView getAdVastView(VideoPlayerPresenter presenter) {
        return presenter.adVastView;
    }

    static boolean isAdSkipped(VideoPlayerPresenter presenter) {
        return presenter.adSkipped;
    }

    static void setAdPlaying(VideoPlayerPresenter presenter, boolean playing) {
        presenter.adPlaying = playing;
    }

    /**
     * The handler's "play this view" step: the view is put at the saved position and into the
     * layout, then its play event is posted (the event's case starts it).
     */
    static void playVastView(VideoPlayerPresenter presenter, VideoPlayerPresenter owner, VastView view,
            int playEvent) {
        if (view == null) {
            return;
        }
        presenter.seekToSavedPositionInView(view);
        presenter.addVastViewToLayout(view);
        owner.handler.sendEmptyMessage(playEvent);
    }

    /**
     * Ends the ad and resumes the content. The last-position hint comes first (10005), then the
     * play message for the player that was prepared behind the ad.
     */
    @Override
    public void onAdSkip() {
        DebugLog.d("VideoPlayerPresenter", "onPlayNext");
        adSkipped = true;
        adPlaying = false;
        // Online info in audio mode plays the audio player (10024). Offline info plays origin
        // (10001) or smooth (10002) by quality. Other online info plays 360P to 1080P (10020 to
        // 10023) by resolution. Each play message seeks, takes the screen and plays.
        handler.sendEmptyMessage(10005);

        // resume playback at the current quality or resolution
        if (isSpeedUpEnabled() && getPlayType().isAudioType()) {
            handler.sendEmptyMessage(10024);
        } else if (!isSpeedUpEnabled()) {
            if (currentQuality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                handler.sendEmptyMessage(10001);
            } else if (currentQuality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                handler.sendEmptyMessage(10002);
            }
        } else {
            if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
                handler.sendEmptyMessage(10020);
            } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
                handler.sendEmptyMessage(10021);
            } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                handler.sendEmptyMessage(10022);
            } else if (currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                handler.sendEmptyMessage(10023);
            }
        }

    }

    /**
     * Prepared callback keyed by view id. Any prepared content player lets the panel show its
     * converted state. 101 ends the ad's loading. For 102 and 103, a pending switch swaps the new
     * player in at the old position; otherwise the panel only learns that the player is ready.
     */
    @Override
    public void onProgressChanged(int progress) {
        // The ad's own prepare does not count as a converted video.
        if (currentViewId != 101) {
            panelView.onConvertSuccess(videoInfo, videoPlayType);
        }

        // Position in milliseconds handed from the old player to the new one during a swap; it
        // stays 0 when there is no current player.
        long millis = 0;
        switch (progress) {
            // The ad player is ready, so its loading indicator can end.
            case 101:
                panelView.onLoadingEnd();
                break;
            // Origin player prepared.
            case 102:
                DebugLog.d("VideoPlayerPresenter", "onVastViewPrepared---- ORIGIN_VIEW");
                // While the ad holds the screen, the content's prepare is reported to the ad
                // player as success; the content player keeps waiting with auto-play off.
                if (adVastView != null
                        && currentViewId == 101) {
                    adVastView.setLoadingVideoStatus(true, true);
                }
                // The swap pauses the old player, reads its position in ms, seeks the new one
                // there, puts it in the layout (which stops the old one) and plays. Example: an
                // old player at 125,400 ms makes the new one start at 125,400 ms.
                if (originVastView != null && autoPlayBlocked) {
                    VastView v = getCurrentVastView();
                    if (v != null) {
                        v.pause();
                        millis = v.getCurrentPosition();
                        if (panelView != null) {
                            panelView.onVideoPause();
                        }
                    }

                    // The seek happens before the player enters the layout, so the first frame
                    // shown is already at the old position.
                    originVastView.seekTo(millis);
                    addVastViewToLayout(originVastView);

                    originVastView.play();
                    DebugLog.d("VideoPlayerPresenter", "mOriginVastView play");
                    stopSpeedUp();

                    // Clearing the pending flag and reporting mode 11 ends the switch.
                    // currentResolution changes only now, so a failed switch leaves the old value.
                    autoPlayBlocked = false;
                    currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN;
                    if (panelView != null) {
                        panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN, 11);
                        panelView.onVideoResume();
                    }
                    setChangingResolution(true);
                    break;
                }
                // No switch was pending: the player either auto-played already or waits behind the
                // ad.
                if (panelView != null) {
                    panelView.onPrepared();
                }
                break;
            // Smooth player prepared; the swap is keyed on qualityChanging instead of
            // autoPlayBlocked.
            case 103:
                if (adVastView != null
                        && currentViewId == 101) {
                    adVastView.setLoadingVideoStatus(true, true);
                }
                // Same swap steps as for origin, ending with the quality set to smooth.
                if (smoothVastView != null && qualityChanging) {
                    VastView v = getCurrentVastView();
                    if (v != null) {
                        v.pause();
                        millis = v.getCurrentPosition();
                        if (panelView != null) {
                            panelView.onVideoPause();
                        }
                    }

                    smoothVastView.seekTo(millis);
                    addVastViewToLayout(smoothVastView);

                    smoothVastView.play();
                    DebugLog.d("VideoPlayerPresenter", "mSmoothVastView play");
                    stopSpeedUp();

                    // Only a completed swap changes currentQuality.
                    qualityChanging = false;
                    currentQuality = VideoPlayerConstants.VideoPlayQuality.SMOOTH;
                    if (panelView != null) {
                        panelView.changeQualityMode(VideoPlayerConstants.VideoPlayQuality.SMOOTH, 11);
                        panelView.onVideoResume();
                    }
                    setChangingResolution(true);
                    break;
                }
                if (panelView != null) {
                    panelView.onPrepared();
                }
                break;
            // The audio player takes the screen only when audio mode is still selected when it
            // becomes ready.
            case 104:
                if (getPlayType().isAudioType()) {
                    onAudioVastViewPrepared();
                }
                break;
            // Each resolution player has its own prepared handler below.
            case 111:
                DebugLog.d("VideoPlayerPresenter", "on360PVastViewPrepared");
                on360PVastViewPrepared();
                break;
            case 112:
                DebugLog.d("VideoPlayerPresenter", "on480PVastViewPrepared");
                on480PVastViewPrepared();
                break;
            case 113:
                DebugLog.d("VideoPlayerPresenter", "on720PVastViewPrepared");
                on720PVastViewPrepared();
                break;
            case 114:
                DebugLog.d("VideoPlayerPresenter", "on1080PVastViewPrepared");
                on1080PVastViewPrepared();
                break;
            default:
                break;
        }

    }

    private void playAtResolution(VideoVastView vastView,
                                  VideoPlayerConstants.VideoPlayResolution resolution) {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView.seekTo(millis);
            addVastViewToLayout(vastView);

            vastView.play();
            DebugLog.d("VideoPlayerPresenter", "101 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = resolution;
            if (panelView != null) {
                panelView.changeResolutionMode(resolution, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    /**
     * Prepared handler for the 360P player. The same steps repeat below for 480P, 720P and 1080P,
     * with only the player and the resolution changed.
     */
    private void on360PVastViewPrepared() {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        // The swap needs both a built player and a pending switch. Without a switch, the panel is
        // only told the player is ready.
        if (vastView360 != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView360.seekTo(millis);
            addVastViewToLayout(vastView360);

            DebugLog.d("VideoPlayerPresenter", "111 addVastViewToLayout");

            vastView360.play();
            DebugLog.d("VideoPlayerPresenter", "111 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P;
            if (panelView != null) {
                panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    /**
     * Prepared handler for the 480P player.
     */
    private void on480PVastViewPrepared() {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView480 != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView480.seekTo(millis);
            addVastViewToLayout(vastView480);

            vastView480.play();
            DebugLog.d("VideoPlayerPresenter", "112 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
            if (panelView != null) {
                panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    /**
     * Prepared handler for the 720P player.
     */
    private void on720PVastViewPrepared() {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView720 != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView720.seekTo(millis);
            addVastViewToLayout(vastView720);

            vastView720.play();
            DebugLog.d("VideoPlayerPresenter", "113 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
            if (panelView != null) {
                panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    /**
     * Prepared handler for the 1080P player.
     */
    private void on1080PVastViewPrepared() {
        if (adVastView != null
                && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, true);
        }
        if (vastView1080 != null && autoPlayBlocked) {
            VastView v = getCurrentVastView();
            long millis = 0;
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
                if (panelView != null) {
                    panelView.onVideoPause();
                }
            }

            vastView1080.seekTo(millis);
            addVastViewToLayout(vastView1080);

            vastView1080.play();
            DebugLog.d("VideoPlayerPresenter", "114 play");
            stopSpeedUp();

            autoPlayBlocked = false;
            currentResolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
            if (panelView != null) {
                panelView.changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P, 11);
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        } else {
            if (panelView != null) {
                panelView.onPrepared();
            }
        }
    }

    /**
     * Prepared handler for the audio player. Unlike the video players, it takes over whenever no
     * ad exists or the ad has ended, without any pending-switch flag.
     */
    private void onAudioVastViewPrepared() {
        DebugLog.d("VideoPlayerPresenter", "onAudioVastViewPrepared");
        if (adVastView != null
                && currentViewId == 101) {
            DebugLog.d("VideoPlayerPresenter", "onAudioVastViewPrepared setLoadingVideoStatus");
            adVastView.setLoadingVideoStatus(true, true);
        }
        // adVastView.end() decides whether the audio may replace the ad; an ad still running keeps
        // the screen.
        if (audioVastView != null
                && (adVastView == null || adVastView.end())) {
            DebugLog.d("VideoPlayerPresenter", "onAudioVastViewPrepared start");
            long millis = 0;

            final VastView v = getCurrentVastView();
            if (v != null) {
                v.pause();
                millis = v.getCurrentPosition();
            }

            audioVastView.seekTo(millis);

            addVastViewToLayout(audioVastView);

            audioVastView.play();
            DebugLog.d("VideoPlayerPresenter", "104 play");
            stopSpeedUp();

            if (panelView != null) {
                panelView.onVideoResume();
            }
            setChangingResolution(true);
        }
        // The panel is told the player is prepared whether or not the swap happened.
        if (panelView != null) {
            panelView.onPrepared();
        }
    }

    /**
     * Completion callback keyed by view id. When a content player finishes, the position record
     * closes, the panel shows the end and speed-up is reset. Ad completion (101) is not handled
     * here.
     */
    @Override
    public void onBitrateChanged(int bitrate) {
        DebugLog.d("VideoPlayerPresenter", "onVastViewCompletion viewId: " + bitrate);
        switch (bitrate) {
            case 102:
            case 103:
            case 104:
            case 111:
            case 112:
            case 113:
            case 114:
                // onStop lets the position record note that this play ended.
                lastPositionRecord.onStop();
                panelView.onComplete(true);
                if (getSpeedUpPresent() != null) {
                    mSpeedUpPresent.onPlayComplete();
                    mSpeedUpPresent.stopTimer();
                    mSpeedUpPresent.resetSpeedUpState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Play-error callback keyed by view id. Every error is counted once with the video type before
     * the per-player handling.
     */
    @Override
    public void onPlayStateChange(int viewId, int error) {
        DebugLog.d("VideoPlayerPresenter", "onVastViewError viewId: " + viewId + " error " + error);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_video_play_error", mVideoType);
        switch (viewId) {
            // An ad failure puts the panel into ad state 2, stops the ad timer and empties the
            // layout, which leaves currentViewId at 0.
            case 101:
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent("vast_ad_fail_count");
                panelView.onIntoAd(2);
                if (adVastView != null) {
                    adVastView.stopTimerProgress();
                }
                clearVastViewLayout();
                break;
            // Origin player error.
            case 102:
                if (isP2p) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("vast_video_original_p2p_play_error");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("vast_video_original_not_p2p_play_error");
                }
                // While the ad is still on screen, the failure is passed to the ad player and
                // nothing else changes.
                if (adVastView != null
                        && currentViewId == 101) {
                    adVastView.setLoadingVideoStatus(true, false);
                    break;
                }
                // A failed quality switch is rolled back: mode 12 tells the panel, and the old
                // player keeps playing.
                if (qualityChanging) {
                    qualityChanging = false;
                    if (panelView != null) {
                        panelView.changeQualityMode(VideoPlayerConstants.VideoPlayQuality.ORIGINAL, 12);
                    }
                    setChangingResolution(true);
                    break;
                }
                // Without a switch, the failure ends playback with the error screen and clears
                // both switch flags.
                showErrorCompletion(error);
                decodeModeChanging = false;
                qualityChanging = false;
                break;
            // Smooth player error, handled like origin.
            case 103:
                if (isP2p) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("vast_video_smooth_p2p_play_error");
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("vast_video_smooth_not_p2p_play_error");
                }
                if (adVastView != null
                        && currentViewId == 101) {
                    adVastView.setLoadingVideoStatus(true, false);
                    break;
                }
                if (qualityChanging) {
                    qualityChanging = false;
                    if (panelView != null) {
                        panelView.changeQualityMode(VideoPlayerConstants.VideoPlayQuality.SMOOTH, 12);
                    }
                    setChangingResolution(true);
                    break;
                }
                showErrorCompletion(error);
                decodeModeChanging = false;
                qualityChanging = false;
                break;
            // Audio player errors go to onPlayError: the ad view when the ad is current, otherwise
            // the error screen.
            case 104:
                onPlayError(error);
                break;
            // Each resolution player shares one handler with its own statistic keys.
            case 111:
                handleResolutionPlayError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P,
                        "vast_video_360P_p2p_play_error", "vast_video_360P_not_p2p_play_error");
                break;
            case 112:
                handleResolutionPlayError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P,
                        "vast_video_480P_p2p_play_error", "vast_video_480P_not_p2p_play_error");
                break;
            case 113:
                handleResolutionPlayError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P,
                        "vast_video_720P_p2p_play_error", "vast_video_720P_not_p2p_play_error");
                break;
            case 114:
                handleResolutionPlayError(error, VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P,
                        "vast_video_1080P_p2p_play_error", "vast_video_1080P_not_p2p_play_error");
                break;
            default:
                break;
        }
    }
    /**
     * Set through setInfoCallBack. The buffering and error paths report to it only when it is set.
     */
    public OnInfoCallBack onInfoCallBack;
    /**
     * When true, onHardDecodeError returns without switching to software decode.
     */
    public boolean hardDecodeFallbackDisabled;
    /**
     * Receives each player-start event right after onVastViewStart resets the timing slice.
     */
    public PlayStartDispatcher playStartDispatcher = new PlayStartDispatcher(this);

    /**
     * Order matters. The ad case wins first; then a pending switch, which is rolled back and the
     * old player resumed; then error -1200001, which falls back; and only then the error screen.
     */
    private void handleResolutionPlayError(int errorCode, VideoPlayerConstants.VideoPlayResolution resolution,
            String p2pStatKey, String normalStatKey) {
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
            setChangingResolution(true);
            resumeVideo();
        } else if (errorCode == -1200001) {
            retryWithFallbackResolution(resolution);
        } else {
            showErrorCompletion(errorCode);
            decodeModeChanging = false;
            autoPlayBlocked = false;
        }
    }

    /**
     * A resolution whose stream is gone (-1200001) falls back to the next lower one; the lowest
     * has none and ends as a play error.
     */
    private void retryWithFallbackResolution(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (resolution == null || resolution.ordinal() == 0) {
            showErrorCompletion(-1200001);
            return;
        }
        // Takes the constant declared just before the failed one in VideoPlayResolution and starts
        // a normal resolution switch to it; ordinal 0 has no such constant.
        changeResolutionMode(VideoPlayerConstants.VideoPlayResolution.values()[resolution.ordinal() - 1]);
    }

    /** The upper bound of the smooth-video cache, in bytes, as the player takes it (a string). */
    private String getCacheMaxSize() {
        return String.valueOf(VideoCacheManager.SMOOTH_CACHE_SIZE);
    }

    /** Buffering caused by a quality or decode-mode switch is not a stall to report. */
    private boolean shouldSkipBufferEndReport() {
        return qualityChanging || decodeModeChanging;
    }

    /** The position reached is kept, so playback can go on from it later. */
    private void recordPlayProgress() {
        // Position in whole seconds from the current player, kept so later switches and the
        // history can resume there.
        lastPositionRecord.setLastPos(getProgress());
    }

    /** An audio-only source exists for the video (its audio stream path). */
    private boolean isAudioPlayable() {
        // The audio path comes from the source; an empty or missing path keeps the start message
        // on the video path.
        return mSource != null && !TextUtils.isEmpty(mSource.getAudioOnlineSmoothPath(mContext));
    }

    /**
     * Audio failures: with the ad current, the ad player is told; otherwise the error screen is
     * shown.
     */
    private void onPlayError(int errorCode) {
        if (adVastView != null && currentViewId == 101) {
            adVastView.setLoadingVideoStatus(true, false);
        } else {
            showErrorCompletion(errorCode);
        }
    }

    /**
     * Shows the error end state, reports the current second with zero buffer to the info callback,
     * and stops the speed-up state.
     */
    private void showErrorCompletion(int errorCode) {
        if (panelView != null) {
            panelView.onErrorCompletion(errorCode);
        }
        // The info callback gets the position at which the error happened.
        if (onInfoCallBack != null) {
            onInfoCallBack.onInfoBufferProgress(getProgress(), 0);
        }
        // Speed-up learns that playback has stopped, so it does not keep running after an error.
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.onPlayStateChanged(false);
        }
    }

    /**
     * Seek-complete reports from content players reach the panel; ad seeks are ignored.
     */
    @Override
    public void onVastViewSeekComplete(int viewId) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewSeekComplete viewId: " + viewId);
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

    /**
     * A buffering status of 0 means buffering. The reporting player's flag is stored first, then
     * only the current player's flag drives the loading UI. Example: 112 buffering while 111 is on
     * screen changes buffering112 but not the spinner.
     */
    @Override
    public void onVastViewBufferingStatus(int viewId, int status, int infoType) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewBufferingStatus viewId: " + viewId + " status:" + status);
        // Any status other than 0 counts as not buffering.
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
        // At most one of these checks matches, since currentViewId holds a single id.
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
        // Info reports are sent only for infoType 0. A buffering start is reported unless the
        // quality panel is open or a switch caused it; any other status reports position and
        // duration in seconds.
        if (onInfoCallBack != null && infoType == 0) {
            if (status == 0 && !panelView.isChangQualityLayout()) {
                if (!shouldSkipBufferEndReport()) {
                    onInfoCallBack.onInfoStart();
                }
            } else {
                onInfoCallBack.onInfoPlayProgress(getProgress(), getDuration());
            }
        }
    }

    /**
     * Buffering shows the spinner and the check-network toast; the end of buffering hides the
     * spinner.
     */
    private void updateLoadingState(boolean buffering) {
        if (buffering) {
            panelView.onLoadingStart();
            panelView.showCheckNetworkToast();
        } else {
            panelView.onLoadingEnd();
        }
    }

    /**
     * The percent is shown only for the current player while it buffers, and it is capped at 100:
     * a report of 130 shows as 100.
     */
    @Override
    public void onVastViewLoadingPercent(int viewId, int extra, int percent) {
        boolean showPercent;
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
        // Players off screen or not buffering leave the loading text alone.
        if (showPercent) {
            panelView.onLoadingStartWithText(percent <= 100 ? percent : 100);
        }
    }

    /**
     * Both conditions must hold: the reporting player is on screen and its last status was
     * buffering.
     */
    private boolean isBufferingOnCurrentView(int viewId, boolean buffering) {
        return currentViewId == viewId && buffering;
    }

    /**
     * A start opens a new timing slice, so time before the start is not counted as play.
     */
    @Override
    public void onVastViewStart(int viewId) {
        playStartTime = SystemClock.elapsedRealtime();
        playStartDispatcher.onVastViewStart(viewId);
    }

    /**
     * Each progress tick closes a timing slice: its seconds go to the current player's field, the
     * position is saved, and a new slice starts. A slice of 2,900 ms adds 2 s, because the
     * division truncates.
     */
    @Override
    public void onVastViewProgressUpdate(int viewId) {
        if (playStartTime > 0L) {
            updatePlayStatistics();
            recordPlayProgress();
            playStartTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Audio-focus changes from the player. They are acted on only when they come from the current
     * player.
     */
    @Override
    public void onVideoError(int viewId, int what) {
        KernelLog.d("VideoPlayerPresenter", "focusChange=" + what);

        VastView vastView = getCurrentVastView();
        // Focus reports from players off screen are ignored.
        if (viewId == currentViewId && vastView != null) {
            switch (what) {
                // A transient loss pauses and remembers the pause, so the gain below can resume
                // it.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) {
                        isCached = true;
                        pausePlayer();
                    }
                    break;
                // A permanent loss pauses without remembering, so a later gain does not resume.
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (isPlaying()) {
                        pausePlayer();
                    }
                    break;
                // A gain resumes only a pause remembered from a transient loss, and only while the
                // player is still paused.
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

    /**
     * P2P usage report: a value of 1 means the player uses P2P. The general count is logged, then
     * a per-player count for the content ids.
     */
    @Override
    public void onVideoComplete(int viewId, int what) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewUsedP2pListener viewId= " + viewId + " isUsed" + what);
        p2pViewId = viewId;
        // Only the most recent report is kept; the error statistics read it.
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

    /**
     * Decode-mode result from the player. A result of -1 counts as failure. A pending decode
     * switch is consumed here, so only the first report after changeDecodeMode is marked as coming
     * from a switch.
     */
    @Override
    public void onPlayTimeUpdate(int viewId, int result, int mode) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewDecodeModeState result= " + result + " mode= " + mode);
        boolean isChangeDecodeMode = false;
        // Consuming the flag here also re-enables hard-decode fallback and buffering-start
        // reports.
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
        // Any value other than -1 counts as success.
        if (result == -1) {
            successed = false;
        }
        if (curDecode == ISettingConstant.DecodeMode.DECODE_SW) {
            mPlayerView.onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode.SW_DECODE, successed, isChangeDecodeMode);
        } else {
            mPlayerView.onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode.HW_DECODE, successed, isChangeDecodeMode);
        }
    }

    /**
     * Hardware decode failed. Unless fallback is off or another switch is running, the current
     * player is rebuilt in software mode at the last position.
     */
    @Override
    public void onHardDecodeError(int viewId, ISettingConstant.HardDecodeErrorType errorType) {
        KernelLog.d("VideoPlayerPresenter", "onVastViewHardDecodeError");

        // During a decode or resolution switch, the error belongs to a player that is about to be
        // replaced.
        if (hardDecodeFallbackDisabled || decodeModeChanging || autoPlayBlocked) {
            return;
        }

        // The user sees a toast before the rebuild starts.
        ToastHelper.showAppResToast(R.string.change_decode_mode_SW);
        Message message = handler.obtainMessage();
        // Offline info rebuilds origin (10003) or smooth (10004). Online info rebuilds 360P to
        // 1080P (10010 to 10013); for example, online 720P (113) rebuilds with 10012.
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
        // The next ad-token upload shows this start as caused by the decode error.
        recordStartPlayType("hard_decode_error");
        Bundle bundle = new Bundle();
        // A position of 0 is left out, so the rebuilt player falls back to the saved-position
        // seek.
        if (lastPositionRecord.getLastPos() > 0) {
            bundle.putInt("msg_key_play_position", lastPositionRecord.getLastPos());
        }
        // The decode-mode key makes the build path overwrite decodeMode, so later players also
        // decode in software.
        bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_SW.valueOf());
        message.setData(bundle);
        // The spinner covers the gap until the rebuilt player is ready.
        if (panelView != null) {
            panelView.onLoadingStart();
        }

        handler.sendMessage(message);
    }

    /**
     * Passes full-screen changes to the panel so it can resize.
     */
    @Override
    public void onFullScreenChanged(Boolean isFullScreen) {
        panelView.videoSizeChange(isFullScreen);

    }

    /**
     * Adds the whole seconds since playStartTime to the current player's field. The ad and audio
     * players have no field. Example: 61,500 ms on 1080P adds 61 to duration1080p.
     */
    private void updatePlayStatistics() {
        // Integer division truncates, so slices shorter than one second add nothing.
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

        // Media longer than 600,000 ms also adds the same seconds to longPlayDuration.
        VastView vastView = getCurrentVastView();
        if (vastView != null && vastView.getDuration() > 600000) {
            longPlayDuration += deltaTime;
        }
    }

    /**
     * The same recorder instance the player view handed over in the constructor.
     */
    @Override
    public VideoStatsRecorder getVideoStatsRecorder() {
        return mVideoStatsRecorder;
    }

    /**
     * Stores the fallback summary for buildSummaryInfo.
     */
    @Override
    public void onTitleChanged(String defaultSummaryInfo) {
        mDefaultSummaryInfo = defaultSummaryInfo;
    }

    @Override
    public int getDecodeMode() {
        return panelView != null ? panelView.getErrorRetryNumber() : 0;
    }

    /**
     * Empty without the high-speed channel. Otherwise it is the play info's online URL or, before
     * info arrives, the source's smooth path.
     */
    @Override
    public String getVideoUrl() {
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
        // Runs when the m3u8 download ends, whatever the result. A cached m3u8 plays muted from
        // its local path through the 1080P build (10013). Without it, a high-speed user still
        // lacking the dlink requests original info first; otherwise the 1080P build runs directly.
        VideoCacheInfo configInfo = new VideoCacheInfo(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
        if (configInfo.videoUseCache && VideoCacheManager.getInstance().isCachedFile(mSource.getVideoMd5(mContext))) {
            KernelLog.d("Video1080M3u8DownloadJob", "通过下载，本地已有高清转码m3u8，开始切换原画播放");
            videoInfo.setLocalPath(VideoCacheManager.getInstance().getCachePath(mSource.getVideoMd5(mContext)));
            videoInfo.setMuted(true);
            handler.sendEmptyMessage(10013);
            return;
        }
        // The original-info request ends in onOriginalInfoLoaded, which posts the build message
        // itself.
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
     * True only without HD support, for an mp4 format, with a pixel count above 854×480 (409,920)
     * and at most 1280×720 (921,600), and size × 8 / duration at most 3,000,000. Example: 960×540
     * is 518,400 pixels; size 100,000,000 and duration 300 give 2,666,666, so it qualifies.
     */
    private boolean isEligibleFor720pDlink() {
        ConfigVideoPlay configVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
        // Accounts with HD support never use the dlink path for 720P.
        if (configVideoPlay.getSupportHd()) {
            return false;
        }
        // The format name must contain mp4; an empty name fails.
        String formatName = mSource.getFormatName();
        if (TextUtils.isEmpty(formatName) || !formatName.contains("mp4")) {
            return false;
        }
        int width = mSource.getWidth();
        int height = mSource.getHeight();
        long size = mSource.getSize();
        long duration = mSource.getDuration();
        // Sources at or below 854×480, or above 1280×720, fail.
        if (width * height > 854 * 480 && width * height <= 1280 * 720) {
            // bitrate limit for playing the dlink directly
            if (size > 0 && duration > 0 && size * 8 / duration <= 3E06F) {
                KernelLog.d("VideoPlayerPresenter", "720分辨率下，检查，符合播dlink情况");
                return true;
            }
        }

        return false;
    }

    private static final String AUDIO_VAST_VIEW_LOG_TAG = " audio ";

    /**
     * Suffix added to the md5 for the audio player's cache name.
     */
    private static final String AUDIO_PLAY_CACHE_PATH_EXT = "_audio";

    /**
     * Separator rule: & when the URL already has a query (contains ?), ? when it does not.
     */
    private static final String DLINK_SHORT_PARAM = "&";

    private static final String DLINK_LONG_PARAM = "?";

    private static final String DLINK_AD_TOKEN_BASE = "adToken=";

    /**
     * 根据type返回对应分辨率url
     * 111:360p 112:480p 113:720p 114:1080p
     */
    private String resolveResolutionUrl(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Maps the player type to a stream type. 480P uses the alternative type only when the
        // decode policy allows it for the current player. Unknown types give an empty string,
        // which leaves the URL unchanged.
        String showType;
        if (type == 111) {
            showType = "M3U8_AUTO_360";
        } else if (type == 112) {
            // The check looks at the current player, which may still be the one being replaced.
            if (decodePolicy.checkVppAvailable(getCurrentVastView(), type)) {
                KernelLog.d("VideoPlayerPresenter", "isvppenable = true");
                showType = "M3U8_MP4_265_360";
            } else {
                KernelLog.d("VideoPlayerPresenter", "isvppenable = false");
                showType = StreamPathBuilder.getStreamType(false);
            }
        } else if (type == 113) {
            showType = "M3U8_AUTO_720";
        } else if (type == 114) {
            showType = "M3U8_AUTO_1080";
        } else {
            showType = "";
        }
        return replaceTypeParam(url, showType);
    }

    /**
     * 替换掉url中的type参数
     */
    private String replaceTypeParam(String url, String showType) {
        // The old value is read from the query parameter named by the source, then String.replace
        // swaps every occurrence of that text in the URL. Example: type=M3U8_AUTO_480 with
        // M3U8_AUTO_720 gives type=M3U8_AUTO_720.
        Uri uri = Uri.parse(url);
        String oldType = uri.getQueryParameter(mSource.getTypeParam());
        if (TextUtils.isEmpty(oldType) || TextUtils.isEmpty(showType)) {
            return url;
        }

        // A URL without that parameter, or an empty stream type, is returned unchanged by the
        // check above.
        return url.replace(oldType, showType);
    }

    /**
     * 追加adToken参数
     */
    private String appendAdToken(String url, String adToken) {
        if (TextUtils.isEmpty(adToken) || TextUtils.isEmpty(url) || url.contains(DLINK_AD_TOKEN_BASE)) {
            return url;
        }

        StringBuilder builder = new StringBuilder(url);
        // The separator depends on whether a query already exists.
        builder.append(url.contains(DLINK_LONG_PARAM) ? DLINK_SHORT_PARAM : DLINK_LONG_PARAM);
        builder.append(DLINK_AD_TOKEN_BASE);

        // The token is URL-encoded, so any reserved characters in it cannot break the query.
        String adParam = Uri.encode(adToken, "utf-8");
        builder.append(adParam);
        return builder.toString();
    }

    /**
     * 初始化一个VastView
     *
     * @param isContinuity 是否有本地保存的历史播放位置
     * @param type         VastView的类型
     */
    private VideoVastView createVastView(Bundle bundle, boolean isContinuity, VideoPlayInfo info, VideoVastView videoVastView, int type) {
        // Without play info, the no-network error is shown with code -100006, nothing is built,
        // and the caller stores null in its field.
        if (info == null) {
            panelView.onError(VideoPlayerConstants.VideoInfoError.NO_NETWORK, -100006);
            return null;
        }
        // A reused player is stopped before it is reconfigured, so its old stream ends before the
        // new path is set.
        VideoVastView vastView = videoVastView;
        if (vastView == null) {
            recordCustomStat("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
            vastView = new VideoVastView(mContext);
            vastView.initVastView(type, this);
        } else {
            vastView.stop();
            recordCustomStat("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }

        // Log ids tie the player's logs to the app session.
        String startSessionId = GlobalConfig.getInstance().getString("key_start_seesion_id");
        vastView.setLogRelationIds(startSessionId, "", "");
        vastView.setLogLevel(getLogLevel());

        // Custom HLS starts on for every resolution player; the 720P dlink case below turns it off
        // again.
        vastView.setVideoVastViewSetting();
        vastView.setEnableCustomHls(true);
        vastView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);

        if (info.getMd5() != null) {
            vastView.setFileMd5(info.getMd5());
        }
        vastView.setMediaFrom(info.getmMediaFrom());
        if (info.getFsid() != null) {
            vastView.setFsid(info.getFsid());
        }
        vastView.setUid(AccountUtils.getInstance().getUid());
        vastView.setClientType(RequestCommonParams.getClientType());

        // A bundle position (in seconds) seeks the new player directly and counts as continuity,
        // which skips the saved-position seek further down.
        if (bundle != null) {
            int startPosition = bundle.getInt("msg_key_play_position", 0);
            if (startPosition > 0) {
                seekVastViewToSecond(bundle.getInt("msg_key_play_position"), vastView);
                isContinuity = true;
            }
        }

        // Decode mode priority: the bundle's key first, then the decode policy for 480P when its
        // path is available, else the field unchanged.
        if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
            int intDecodeMode = bundle.getInt("msg_key_decode_mode", getDecodeModeFromConfig());
            decodeMode = ISettingConstant.DecodeMode.getEnum(intDecodeMode);
            KernelLog.d("VideoPlayerPresenter", "set decode mode " + intDecodeMode);
        } else {
            if (type == 112 && decodePolicy.checkVppAvailable(vastView, type)) {
                decodeMode = decodePolicy.getDecodeMode();
            }
        }
        // The field keeps the last mode chosen, so players built later inherit it.
        if (decodeMode != null) {
            vastView.setDecodeMode(decodeMode);
        }
        // The frame-drop flag comes from the server decode config.
        vastView.setFrameDrop(getDecodeConfigFlag());

        // The decode policy is told about each 480P player it configures and the mode used.
        if (type == 112) {
            decodePolicy.updateVppState(vastView, type, this.decodeMode);
            decodePolicy.onVastViewPlay(type);
        }

        if (type == 113 && isEligibleFor720pDlink()) {
            // 如果符合720p dlink的条件，则关闭自定义hls，使用dlink来播
            vastView.setEnableCustomHls(false);
        }
        // Only online info gets headers, P2P and a file path here. P2P and carrier parameters are
        // skipped when the bundle asks.
        if (info.isOnline()) {
            applyHttpHeaders(vastView);
            // The not-use-P2P key skips both the P2P and the carrier parameters.
            if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                KernelLog.d("VideoPlayerPresenter", "not use p2p ");
            } else {
                applyP2pParams(vastView);
                applyUincomParam(vastView);
            }
            String adToken;
            adToken = info.getAdToken();
            // A qualifying 720P source plays the dlink with the ad token appended, instead of the
            // m3u8 URL.
            if (type == 113 && isEligibleFor720pDlink()) {
                KernelLog.d("VideoPlayerPresenter", "720分辨率中符合条件的用dlink播");
                String dlink = info.getDlink();
                // Same token rule as appendAdToken: no empty token or dlink, and no second token.
                if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(dlink) && !dlink.contains(DLINK_AD_TOKEN_BASE)) {
                    StringBuilder builder = new StringBuilder(dlink);
                    builder.append(dlink.contains(DLINK_LONG_PARAM) ? DLINK_SHORT_PARAM : DLINK_LONG_PARAM);
                    builder.append(DLINK_AD_TOKEN_BASE);
                    String adParam = Uri.encode(adToken, "utf-8");
                    builder.append(adParam);
                    dlink = builder.toString();
                }
                // Recorded in both the update-URL and the ad-token records.
                vastView.setFilePath(dlink);
                recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                recordCustomStat("set_file_path", dlink);
                recordSdkFilePath(dlink);
                KernelLog.d("VideoPlayerPresenter", "origin url: " + dlink);
            } else {
                // The URL is rewritten to this player's stream type. A cache hit marked by
                // applyResolution (isFullScreen) swaps in the local path instead.
                String url = resolveResolutionUrl(info.getUrl(), type);
                // isFullScreen is set together with the local path by applyResolution, so here it
                // means that the cached file is used.
                if (info.isFullScreen()) {
                    url = info.getLocalPath();
                    KernelLog.d("VideoPlayerPresenter", "命中本地m3u8, url: " + url);
                }
                // The online URL is also rewritten and tagged with isplayer=1, for use when the
                // main path is local.
                String onlineUrl = resolveResolutionUrl(info.getOnlineUrl(), type);
                onlineUrl = StringExtKt.addUrlParam(onlineUrl, "isplayer", "1");
                // An empty URL ends setup with null, which the startVideo method stores in its
                // field.
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                // A local path is not http(s), so the online URL goes to the player separately.
                // Http(s) URLs get the ad token and isplayer=1 instead.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    vastView.setOnlineUrl(onlineUrl);
                    recordCustomStat("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                    recordCustomStat("set_update_url", onlineUrl);
                } else {
                    url = appendAdToken(url, adToken);
                    url = StringExtKt.addUrlParam(url, "isplayer", "1");
                }
                KernelLog.d("VideoPlayerPresenter", "视频sdk在线播放地址 online：" + url);
                vastView.setFilePath(url);
                recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                recordCustomStat("set_file_path", url);
                recordSdkFilePath(url);
            }
        }
        // With the high-speed channel, the player caches under the md5 plus a suffix, chosen as in
        // getFormat but from the play info's top UI resolution. Example: 720P with a 1080P top
        // uses md5_720p.
        if (isHighSpeedChannelEnabled()) {
            final String dirPath = VideoCacheManager.getInstance().getCacheDirPath();
            // 根据清晰度给名称
            if (!TextUtils.isEmpty(getSource())) {
                String v = getSource();
                // 360P is always _360p and 1080P always _hd; the middle two depend on the top
                // resolution.
                switch (type) {
                    case 111:
                        v += "_360p";
                        break;
                    case 112:
                        if (info.getResolutionUi() == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
                            v += "_hd";
                        } else {
                            v += "_480p";
                        }
                        break;
                    case 113:
                        if (info.getResolutionUi() == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
                            v += "_hd";
                        } else {
                            v += "_720p";
                        }
                        break;
                    case 114:
                        v += "_hd";
                        break;
                    default:
                        break;
                }
                KernelLog.d("VideoPlayerPresenter", "视频边下边播根据分辨率给sdk缓存路径，名称：" + v);
                vastView.setPlayCachePath(dirPath, v);
            }
        }

        // Auto-play and an immediate place in the layout happen only when neither the ad nor a
        // pending resolution switch holds the screen. Otherwise the player prepares in the
        // background and waits for its prepared callback or a play message.
        if (currentViewId != 101 && !autoPlayBlocked) {
            vastView.setAutoPlay(true);
            addVastViewToLayout(vastView);
            stopSpeedUp();
            // Without a bundle position, the saved position is used, or the record marks a fresh
            // start.
            if (!isContinuity) {
                seekToSavedPositionInView(vastView);
            }
        } else {
            vastView.setAutoPlay(false);
        }

        // Closes the update-URL record for this player before it starts.
        KernelLog.d("VideoPlayerPresenter", "准备完毕，开始播放");
        recordCustomStat("fsid", info.getFsid());
        recordCustomStat("vast_view_type", String.valueOf(type));
        recordVastViewStart();
        vastView.start();
        // The current-play md5 is set only for online play that does not come from a local cache
        // hit.
        if (info.isOnline() && !info.isFullScreen()) {
            VideoCacheManager.getInstance().setCurrentPlayMd5(info.getMd5());
            KernelLog.d("VideoPlayerPresenter", "未命中缓存");
        }
        return vastView;
    }

    /**
     * 初始化一个AudioVastView
     */
    private void createAudioView(Bundle bundle, VideoPlayInfo info) {
        // Mirrors createVastView for the audio player (id 104) with audio-only settings. On
        // failure, audioVastView is set back to null.
        if (info == null) {
            panelView.onError(VideoPlayerConstants.VideoInfoError.NO_NETWORK, -100006);
            audioVastView = null;
            return;
        }
        // A reused audio player is stopped before it is reconfigured.
        if (audioVastView == null) {
            recordCustomStat("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
            audioVastView = new AudioVastView(mContext);
            audioVastView.init(104, this);
        } else {
            audioVastView.stop();
            recordCustomStat("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }

        String startSessionId = GlobalConfig.getInstance().getString("key_start_seesion_id");
        audioVastView.setLogRelationIds(startSessionId, "", "");
        audioVastView.setLogLevel(getLogLevel());

        // Unlike the video players, play-error, frame and stutter stats are switched on here.
        audioVastView.setEnableCustomHls(true);
        audioVastView.setMediaSource(ISettingConstant.MediaSourceEnum.AUDIO_FILE_SOURCE);
        audioVastView.setPlayErrorEnable(true);
        audioVastView.setFrameShowStatsEnable(true);
        audioVastView.setVideoStutterStatsEnable(true);

        if (info.getMd5() != null) {
            audioVastView.setFileMd5(info.getMd5());
        }
        audioVastView.setMediaFrom(info.getmMediaFrom());
        if (info.getFsid() != null) {
            audioVastView.setFsid(info.getFsid());
        }
        audioVastView.setUid(AccountUtils.getInstance().getUid());
        audioVastView.setClientType(RequestCommonParams.getClientType());

        // As in createVastView, a bundle position counts as continuity and skips the
        // saved-position seek.
        boolean isContinuity = false;
        if (bundle != null) {
            int startPosition = bundle.getInt("msg_key_play_position", 0);
            if (startPosition > 0) {
                seekVastViewToSecond(bundle.getInt("msg_key_play_position"), audioVastView);
                isContinuity = true;
            }
        }

        // Only the bundle can change the decode mode here; the decode policy plays no part.
        if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
            int intDecodeMode = bundle.getInt("msg_key_decode_mode", getDecodeModeFromConfig());
            decodeMode = ISettingConstant.DecodeMode.getEnum(intDecodeMode);
            KernelLog.d("VideoPlayerPresenter", "set decode mode " + intDecodeMode);
        }
        if (decodeMode != null) {
            audioVastView.setDecodeMode(decodeMode);
        }
        audioVastView.setFrameDrop(getDecodeConfigFlag());

        // Headers, P2P and the file path are set only for online info.
        if (info.isOnline()) {
            applyHttpHeaders(audioVastView);
            if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                KernelLog.d("VideoPlayerPresenter", "not use p2p ");
            } else {
                applyP2pParams(audioVastView);
                applyUincomParam(audioVastView);
            }
            String adToken;
            adToken = info.getAdToken();

            // The audio stream type replaces the type parameter. A local path that
            // prepareAudioOnlySource put in the remark overrides the URL, and only a miss sets the
            // current-play md5.
            String url = replaceTypeParam(info.getUrl(), StreamPathBuilder.getAudioFormat());
            // The remark field carries the local cache path for audio.
            String localPath = info.getRemark();
            if (!TextUtils.isEmpty(localPath)) {
                KernelLog.d("VideoPlayerPresenter", "命中本地m3u8, url: " + localPath);
                url = localPath;
            } else {
                VideoCacheManager.getInstance().setCurrentPlayMd5(info.getMd5());
                KernelLog.d("VideoPlayerPresenter", "未命中缓存");
            }
            String onlineUrl = replaceTypeParam(info.getOnlineUrl(), StreamPathBuilder.getAudioFormat());
            // An empty URL drops the audio player field, so the next build creates a new one.
            if (TextUtils.isEmpty(url)) {
                audioVastView = null;
                return;
            }

            // A local path passes the online URL separately; an http(s) URL gets the token
            // appended.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                audioVastView.setOnlineUrl(onlineUrl);
                recordCustomStat("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                recordCustomStat("set_update_url", onlineUrl);
            } else {
                url = appendAdToken(url, adToken);
            }
            KernelLog.d("VideoPlayerPresenter", "视频sdk在线播放地址 online：" + url);
            audioVastView.setFilePath(url);
            recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
            recordCustomStat("set_file_path", url);
            recordSdkFilePath(url);
        }
        // With high-speed, the cache name is the md5 plus _audio.
        if (isHighSpeedChannelEnabled()) {
            final String dirPath = VideoCacheManager.getInstance().getCacheDirPath();
            final String source = getSource();
            if (!TextUtils.isEmpty(source)) {
                String v = source + AUDIO_PLAY_CACHE_PATH_EXT;
                KernelLog.d("VideoPlayerPresenter", "视频边下边播根据分辨率给sdk缓存路径，名称：" + v);
                audioVastView.setPlayCachePath(dirPath, v);
            }
        }
        // Only the ad blocks auto-play here; a pending resolution switch does not.
        if (currentViewId == 101) {
            audioVastView.setAutoPlay(false);
        } else {
            audioVastView.setAutoPlay(true);
            addVastViewToLayout(audioVastView);
            stopSpeedUp();
            if (!isContinuity) {
                seekToSavedPositionInView(audioVastView);
            }
            KernelLog.d("VideoPlayerPresenter", AUDIO_VAST_VIEW_LOG_TAG + "准备完毕，开始播放");
        }
        // Closes the update-URL record for the audio player before it starts.
        recordCustomStat("fsid", info.getFsid());
        recordCustomStat("vast_view_type", "audio");
        recordVastViewStart();
        audioVastView.start();
    }

    /**
     * Each startVideo method stores the result back, so a failed setup leaves the field null and
     * the next build creates a new player.
     */
    private void startVideo360(Bundle bundle, boolean isContinuity, VideoPlayInfo info) {
        vastView360 = createVastView(bundle, isContinuity, info, vastView360, 111);
    }

    private void startVideo480(Bundle bundle, boolean isContinuity, VideoPlayInfo info) {
        vastView480 = createVastView(bundle, isContinuity, info, vastView480, 112);
    }

    private void startVideo720(Bundle bundle, boolean isContinuity, VideoPlayInfo info) {
        vastView720 = createVastView(bundle, isContinuity, info, vastView720, 113);
    }

    private void startVideo1080(Bundle bundle, boolean isContinuity, VideoPlayInfo info) {
        vastView1080 = createVastView(bundle, isContinuity, info, vastView1080, 114);
    }

    /**
     * Posts the play message for the current player when it is the 360P (10030) or 480P (10031)
     * one; the other players get no message.
     */
    public void sendCurrentViewMessage() {
        if (vastView360 != null && vastView360.getId() == currentViewId) {
            handler.sendEmptyMessage(10030);
        } else if (vastView480 != null && vastView480.getId() == currentViewId) {
            handler.sendEmptyMessage(10031);
        }
    }

    /**
     * 添加VastView到播放屏幕
     */
    private void addVastViewToLayout(VastView view) {
        // Does nothing when the layout is missing, the view is null or it is already current.
        // Otherwise the current player is stopped if it was paused or playing, the layout is
        // emptied, and the new view fills it.
        if (mVastViewLayout != null && view != null && (currentViewId != view.getId())) {
            // The old player is stopped before removal, so its audio does not keep playing.
            VastView rVastView = getCurrentVastView();
            if (null != rVastView && (rVastView.isPaused()
                    || rVastView.isPlaying())) {
                rVastView.stop();
                recordCustomStat("add_to_layout_vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
            }
            KernelLog.d("VideoPlayerPresenter", "add view id is " + view.getId());
            // 先remove全部view，保证同一时间只有一个vastview在播放
            mVastViewLayout.removeAllViews();

            // The player fills the layout and is centered in it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            view.setLayoutParams(params);
            mVastViewLayout.addView(view);
            // In audio mode, content players are added invisible; only the ad stays visible.
            if (view.getId() != 101
                    && getPlayType()
                    .isAudioType()) {
                view.setVisibility(View.INVISIBLE);
            }
            // This method and clearVastViewLayout are the only places where currentViewId changes.
            currentViewId = view.getId();
        }
    }

    /**
     * 清除VastView在播放屏幕上的内容，并重置currentViewId;
     */
    public void clearVastViewLayout() {
        // Empties the layout and sets currentViewId to 0, so getCurrentVastView returns null
        // afterwards.
        if (mVastViewLayout == null) {
            return;
        }
        mVastViewLayout.removeAllViews();
        currentViewId = 0;
    }

    @Override
    public String getTitle() {
        if (hasVideoInfo()) {
            return videoInfo.getFsid();
        }
        return null;
    }

    private static final String P2P_TASK_TYPE_VIDEO = "M3U8_AUTO_";

    /**
     * The md5 of the current info. It is used as the P2P key, as the cache name prefix and as the
     * stall-tip key.
     */
    @Override
    public String getSource() {
        if (hasVideoInfo()) {
            return videoInfo.getMd5();
        }
        return null;
    }

    /**
     * The URL stored from the play info in onVideoInfoLoaded.
     */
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

    /**
     * Ignored without a current player. The stats listener is added before the rate changes.
     */
    @Override
    public void setPlaySpeed(float speed, int quality, IPlayer.IPlaySpeedStatsListener listener) {
        VastView currentVastView = getCurrentVastView();

        if (null == currentVastView ) {
            return ;
        }
        currentVastView.addListener(listener);
        currentVastView.setPlayRate(speed);

    }

    /**
     * 获取视频播放的当前倍数
     *
     * @return
     */
    public float getPlayRate() {
        // -1 means there is no current player.
        VastView vastView = getCurrentVastView();
        if (null == vastView) {
            return -1;
        }
        return vastView.getPlayRate();
    }

    /**
     * False without an operation.
     */
    public boolean isShareVideo() {
        return null != mOperation && mOperation.isShareVideo();
    }

    /**
     * False without a current player.
     */
    @Override
    public boolean isPlaying() {
        VastView currentVastView = getCurrentVastView();

        if (null != currentVastView) {
            return currentVastView.isPlaying();
        }

        return false;
    }

    /**
     * False without a current player.
     */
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

    /**
     * Start requests go through the panel's play/pause toggle, so its UI state stays in step.
     */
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

    /**
     * Closes the current slice into the per-player fields, logs the slice length in milliseconds
     * as one play's duration, and starts a new slice.
     */
    @Override
    public void stopPlayer() {
        updatePlayStatistics();
        // The slice start is read after updatePlayStatistics, which leaves it unchanged.
        long playTime = SystemClock.elapsedRealtime() - playStartTime;
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_once_duration", true, String.valueOf(playTime));
        playStartTime = SystemClock.elapsedRealtime();
    }

    public void markUserSeeking() {
        isLoading = true;
    }

    /**
     * Steps run in order: clear the current-play md5, report stats, drop the handler and its
     * queued messages, unregister the network monitor, release each player, then save the decode
     * policy's play time and remove its listener.
     */
    public void onDestroy() {
        DebugLog.d(TAG, "onDestroy");
        // 移除当前正在播放的MD5，指向空
        VideoCacheManager.getInstance().setCurrentPlayMd5("");
        // 上报播放统计
        reportAndResetPlayStats();

        // Queued start, build and play messages are discarded, and handler is null from here on.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // The monitor is unregistered with the same context it was created with.
        if (null != networkMonitor) {
            networkMonitor.unregisterMonitor(mContext);
            networkMonitor = null;
        }

        // The ad player is released and its field cleared.
        if (null != adVastView) {
            adVastView.destroyPlayer();
            adVastView = null;
        }

        // The content players are released, but their fields keep their references.
        destroyVastView(smoothVastView);
        destroyVastView(originVastView);
        destroyVastView(vastView360);
        destroyVastView(vastView480);
        destroyVastView(vastView720);
        destroyVastView(vastView1080);
        destroyVastView(audioVastView);

        // The decode policy saves its play time once more before its listener is removed.
        decodePolicy.saveVastViewPlayTime();
        decodePolicy.removeListener();// 释放
    }

    /**
     * Ignores null, so players that were never built are skipped.
     */
    private void destroyVastView(VastView vastView) {
        if (vastView != null) {
            vastView.destroyPlayer();
        }
    }

    private boolean hasVideoInfo() {
        return videoInfo != null;
    }

    /**
     * Resolves currentViewId against the fields in a fixed order. 0, or an id whose player is
     * missing, gives null, and callers treat null as no playback.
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

    /**
     * Builds the header string: Cookie: BDUSS=…, extended by CookieBuilder, then, with a context,
     * "; vip:" plus the privilege level and a CRLF. Example: level 2 ends the header with vip:2
     * and \r\n.
     */
    private void applyHttpHeaders(VastView vastView) {
        if (vastView  == null) {
            return;
        }

        // add cookies
        String bduss = AccountUtils.getInstance().getBduss();
        StringBuilder builder = new StringBuilder();
        // The BDUSS cookie comes first; the builder appends the other cookies after it.
        builder.append("Cookie: BDUSS=").append(bduss);

        CookieBuilder cookieBuilder = new CookieBuilder(bduss);
        String cookies = cookieBuilder.appendSboxCookies(
                cookieBuilder.appendStoken(
                        cookieBuilder.appendPanpsc(builder.toString())));
        // The separator is added only when cookies already exist.
        if (mContext != null) {
            cookies += TextUtils.isEmpty(cookies) ? "" : "; ";
            cookies += "vip";
            cookies += ":";
            cookies += AccountPrivilegeManager.getLevel();
            cookies += "\r\n";
        } else {
            // Without a context, only the CRLF is added, and only to a non-empty header.
            if (!TextUtils.isEmpty(cookies)) {
                cookies = cookies + "\r\n";
            }
        }
        // The user agent is set together with the cookies.
        vastView.setCustomHttpHeader(cookies);
        vastView.setUserAgent(RequestCommonParams.getUserAgent());
    }

    /**
     * Only an AdVastView with play info gets the ad time and the preload timeout from config.
     */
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


    /**
     * Gives a player the local P2P server and file identity. The origin player and the m3u8
     * players each have their own switch in the account config.
     */
    private void applyP2pParams(VastView vastView) {
        if (vastView  == null) {
            return;
        }
        if (videoInfo != null) {
            ConfigVideoPlay configVideoPlay = (ConfigVideoPlay)AccountPrivilegeManager.getPrivilegeValue("video_play");

            // The uk pair is null without play info.
            String[] ukAndPuk = getUkAndPuk();
            String p2pIpPort = null;
            String fsid = null;
            int p2pPort = -1;
            String path = null;
            int p2pVideoType = 0;

            // The P2P values are gathered for online info, or for offline smooth downloads handled
            // by the SDK.
            if (videoInfo != null
                    && (videoInfo.isOnline() || mSource.isOfflineSmoothDownloadBySDK(mContext))
                    && mP2PManager != null) {
                // The P2P manager is started on demand, so its port exists before the port is
                // read.
                if (!mP2PManager.isInitOk()) {
                    DebugLog.d(TAG, "init p2p now then video player can use p2p");
                    mP2PManager.init(BaseApplication.getInstance());
                }

                // A port that does not parse leaves p2pPort at -1, which turns off both P2P
                // branches below.
                try {
                    p2pPort = Integer.parseInt(mP2PManager.getHttpServerPort());
                } catch (Exception ignore) {
                    // p2pPort invalid
                }
                // The address uses the port text as reported, even when parsing failed.
                p2pIpPort = "127.0.0.1:" + mP2PManager.getHttpServerPort();
                fsid = getFsid();
                // The server path is URL-encoded before it is handed on.
                path = Uri.encode(getServerPath());
                p2pVideoType = videoInfo.getP2pWebType();
                DebugLog.d(TAG, "p2p ip port: " + p2pIpPort);
            }

            boolean isTvViewOrM3u8View = false;
            // Only the origin player (102) gets the origin P2P parameters.
            boolean isOriginView = vastView.getId() == 102;

            // The smooth player and the four resolution players use the m3u8 P2P path.
            if (vastView.getId() == 103
                    || vastView.getId() == 111 || vastView.getId() == 112
                    || vastView.getId() == 113 || vastView.getId() == 114) {
                isTvViewOrM3u8View = true;
            }

            // The origin branch needs a valid port and the original P2P switch in the account
            // config.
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
                // M3U8 players get the common parameters plus the stream type and md5, when
                // offline smooth download runs in the SDK or smooth P2P is on.
                vastView.setP2pCommonParam(p2pIpPort, path, fsid,
                        p2pVideoType, ukAndPuk[0], ukAndPuk[1]);
                vastView.setP2pSmoothParam(type, getSource());
                DebugLog.d(TAG, "after setP2pSmoothParam, type:"+type+", md5: "+getSource());
            }
        }
    }

    /**
     * 111, 113 and 114 map to M3U8_AUTO_360, _720 and _1080. The others, such as 103 and 112, use
     * the builder's stream type.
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

    /**
     * Sets the carrier parameter string followed by &cuid= and the encoded device id.
     */
    private void applyUincomParam(VastView vastView) {
        if (vastView  == null) {
            return;
        }
        // The device id is URL-encoded before it is appended.
        String imsi = NetworkUtils2.getUincomParam();
        imsi += "&cuid=" + Uri.encode(CommonParam.getCUID(
                BaseApplication.getInstance()));
        vastView.setUincomParam(imsi);
    }

    /**
     * The uk pair from the play info, or two nulls without it.
     */
    private String[] getUkAndPuk() {
        String[] ukAndPuk = new String[]{null, null};
        if (hasVideoInfo()) {
            ukAndPuk[0] = videoInfo.getP2pUk();
            ukAndPuk[1] = videoInfo.getP2pPuk();
        }
        return ukAndPuk;
    }

    /**
     * Current quality and resolution as last set by info loading or a completed switch.
     */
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
        // 360P and 480P are always supported. 720P needs HD support, or a quality-config rollback
        // value other than 1. 1080P needs full-HD support. Any other value, origin included, needs
        // original support. Null is never supported.
        if (resolution == null) {
            return false;
        }

        // The two low resolutions need no privilege.
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P ||
                resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            return true;
        }

        // The privilege is read fresh on each call.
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
    public boolean isChangingQuality;

    /**
     * Starts a resolution switch; it is ignored for the current resolution or while another switch
     * runs. autoPlayBlocked marks the switch, so the build message creates the new player without
     * auto-play and its prepared callback swaps it in.
     */
    public void changeResolutionMode(VideoPlayerConstants.VideoPlayResolution resolution) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048608, this, resolution) != null) {
            return;
        }
        DebugLog.d("VideoPlayerPresenter", "changeVideoResolutionMode");
        boolean isSuppoted;
        // The flag is set before any message is posted, so a second tap cannot start another
        // switch.
        if (resolution != currentResolution && !autoPlayBlocked) {
            // 必须判断点击的分辨率必须与之前分辨率不一样
            autoPlayBlocked = true;

            isSuppoted = isResolutionSupported(resolution);

            if (isSuppoted && panelView != null) {
                panelView.changeResolutionMode(resolution, 10);
            }
            // Play time for the decode policy is saved when leaving for anything but 480P.
            if (resolution != VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
                decodePolicy.saveVastViewPlayTime();
            }
            // The audio-focus listener comes off the current player while the switch runs.
            setChangingResolution(false);

            // Cache config: videoUseCache enables the local-copy lookup.
            VideoCacheInfo videoCacheInfo = new VideoCacheInfo(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
            switch (resolution) {
                case RESOLUTION_480P:
                    // With the high-speed channel and the cache on, applyResolution first checks
                    // for a local copy so that the build path can play it.
                    if (isHighSpeedChannelEnabled() && videoCacheInfo.videoUseCache) {
                        DebugLog.d("VideoPlayerPresenter", "切换480P播放，是Svip，走缓存开关打开");
                        applyResolution(VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P);
                    }
                    recordStartPlayType("change_resolution");
                    // An expired ad token is refreshed first, and the message is posted from the
                    // callback, which also logs the click statistic.
                    if (isAdTokenExpired()) {
                        updateAdToken(() -> send480Message());
                    } else {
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
                    // Origin needs original support. Otherwise a membership guide is shown and the
                    // flag is cleared, so the user can pick again.
                    if (isSuppoted) {
                        recordStartPlayType("change_resolution");
                        if (isAdTokenExpired()) {
                            updateAdToken(() -> sendOriginMessage());
                        } else {
                            handler.sendEmptyMessage(10003);
                        }

                    } else {
                        // Guide ids are passed as given: 103 for origin, 100 for 720P, 101 for
                        // 1080P.
                        showQualityGuide(103);
                        // 切换到需要VIP的画质时埋点
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_resolution_click_to_vip", String.valueOf(AccountPrivilegeManager.getLevel()));
                        autoPlayBlocked = false;
                    }
                    break;
                case RESOLUTION_720P:
                    // 720P and 1080P also check the account before building the player.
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

    /**
     * Each send helper checks handler for null, since it runs after an asynchronous token refresh
     * and the page may be gone by then.
     */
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

    /**
     * The 480P and 360P helpers also log the click statistic, which the direct path logs at the
     * switch.
     */
    private void send480Message() {
        if (handler != null) {
            handler.sendEmptyMessage(10011);
        }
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

    /**
     * Forwards the guide id to the panel.
     */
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
        VipActivity.startActivityForResult(mPlayerView.getActivity(), vipType, 66, 132);
    }

    /**
     * The same switch after a purchase, without support checks or cache lookups: 720P, 1080P and
     * origin map to 10012, 10013 and 10003.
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
            // After a refresh, the callback posts the same messages through sendResolutionMessage.
            if (isAdTokenExpired()) {
                updateAdToken(new ResolutionAdTokenCallback(this, resolution));
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                handler.sendEmptyMessage(10012);
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                handler.sendEmptyMessage(10013);
            } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
                handler.sendEmptyMessage(10003);
            }
        }
    }

    /**
     * ResolutionAdTokenCallback 在广告 token 更新后调用：切换到所选清晰度
     */
    static void runResolutionAdTokenFinish(VideoPlayerPresenter presenter, VideoPlayerConstants.VideoPlayResolution resolution) {
        // Forwards to the instance helper.
        presenter.sendResolutionMessage(resolution);
    }

    /**
     * Posts nothing once the page is destroyed.
     */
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

    /**
     * Switches between the smooth and original qualities. Smooth builds the smooth player (10004),
     * which prepares without auto-play while qualityChanging is set and then swaps in on its
     * prepared callback.
     */
    public void changeQuality(VideoPlayerConstants.VideoPlayQuality quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048604, this, quality) != null) {
            return;
        }
        DebugLog.d("VideoPlayerPresenter", "changeVideoQualityMode");
        DebugLog.d("VideoPlayerPresenter", "VideoPlayerPresenter changeVideoQualityMode quality:" + quality + " mCurrentQuality:" + currentQuality + " isChangingQuality:" + qualityChanging);

        // qualityChanging guards against a second quality switch while one is running; the new
        // view's prepare or play error clears it.
        if (quality != currentQuality && !qualityChanging) {
            qualityChanging = true;
            if (panelView != null) {
                panelView.changeQualityMode(quality, 10);
            }
            setChangingResolution(false);

            switch (quality) {
                case SMOOTH:
                    // The smooth build case reads qualityChanging to hold back auto-play.
                    handler.sendEmptyMessage(10004);

                    NetdiskStatisticsLog.recordOldEvent("video_click_smooth_painting");
                    break;
                case ORIGINAL:
                    // The download starts afresh for each original switch.
                    fetchingDlink = false;
                    DebugLog.d("VideoPlayerPresenter", "VideoPlayerPresenter changeVideoQualityMode is高速通道特权用户:" + isHighSpeedChannelEnabled() + " dlink:" + mSource.getDlink(mContext) + " mHasGetOriginalInfoSuccess:" + isControllerReady);
                    // Without the high-speed channel, the origin player is rebuilt directly
                    // (10003).
                    if (!isHighSpeedChannelEnabled()) {
                        DebugLog.d("Video1080M3u8DownloadJob", "切换原画播放，不是高速通道特权用户");
                        handler.sendEmptyMessage(10003);
                    } else {
                        DebugLog.d("Video1080M3u8DownloadJob", "切换原画播放，是高速通道特权用户");
                        // For high-speed users, a cached m3u8 plays muted from its local path.
                        // Otherwise a download starts whose result reaches
                        // checkHighDefinitionDownload.
                        if (VideoCacheManager.getInstance().isCachedFile(mSource.getVideoMd5(mContext))) {
                            DebugLog.d("Video1080M3u8DownloadJob", "本地已有高清转码m3u8，开始切换原画播放");
                            videoInfo.setLocalPath(VideoCacheManager.getInstance().getCachePath(mSource.getVideoMd5(mContext)));
                            videoInfo.setMuted(true);
                            handler.sendEmptyMessage(10003);
                        } else {
                            // Without a server path, no download starts.
                            if (mSource.getServerPath() != null) {
                                videoInfo.setMuted(false);
                                DebugLog.d("Video1080M3u8DownloadJob", "本地没有高清转码m3u8，开始请求获取");
                                new M3u8UrlBuilder().startDownload(mContext, m3u8ResultReceiver, mSource.getServerPath(), mSource.getVideoMd5(mContext));
                            }
                        }
                        // The dlink request runs whenever the controller is not ready, cache hit
                        // or not; its result arrives in onOriginalInfoLoaded.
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

    /**
     * Current position in whole seconds, or 0 without a player: 125,900 ms gives 125.
     */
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
        int result = (vastView != null) ? (int) (vastView.getCurrentPosition() / 1000L) : 0;
        return result;
    }

    /**
     * Current player's duration in whole seconds, or 0 without a player.
     */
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
        int result = (vastView != null) ? (int) (vastView.getDuration() / 1000L) : 0;
        return result;
    }

    /**
     * Duration from the source, not from the player, so it is known before playback starts; 0
     * without a source.
     */
    @Override
    public int getMediaDuration() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048641, this);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        int result = (mSource != null) ? (int) mSource.getDuration() : 0;
        return result;

    }

    /**
     * Null without play info.
     */
    public String getVideoServerPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048646, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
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
        return (hasVideoInfo()) ? videoInfo.getTitle() : null;
    }


    /**
     * Writes the title and the last position in seconds to the play-record helper; nothing is
     * written without play info.
     */
    public void savePlayHistory() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048624, this) != null) {
            return;
        }
        DebugLog.d("VideoPlayerPresenter", "savePlayHistory");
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


    /**
     * True only when the ad player (101) is current.
     */
    public boolean isCurrentViewVideo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048625, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        return currentViewId == 101;
    }

    /**
     * Builds the ad request from the smooth path: auth params, the request base, common params,
     * then nom3u8=1 and, if one was saved, the last ad token. The result arrives in
     * GetVideoAdvertisementReceiver.
     */
    public void loadVideoAdvertisement() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048626, this) != null) {
            return;
        }
        // One receiver serves every request from this presenter.
        if (resultReceiver == null) {
            resultReceiver = new GetVideoAdvertisementReceiver(this);
        }
        if (mSource != null) {
            // Without a smooth path, no request is sent.
            final String videoPath = mSource.getOnlineSmoothPath(mContext);
            if (!TextUtils.isEmpty(videoPath)) {
                // The auth parameters are added first, then the request base.
                String requestURL = NetworkUtils2.appendAuthParams(videoPath,
                        AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid());
                if (mContext != null) {
                    requestURL = NetworkUtils2.buildRequestUrl(mContext, requestURL);
                }
                // ? or & is chosen by whether a query exists; after this step one always does, so
                // the next part joins with &.
                requestURL = requestURL + (requestURL.contains("?") ? "&" : "?") + NetworkUtils2.getCommonParams();

                // The token saved from earlier ads or responses is sent back when one exists.
                String lastAdToken = GlobalConfig.getInstance().getString("LAST_VIDEO_AD_TOKEN");
                requestURL = requestURL + (requestURL.contains("?") ? "&" : "?");
                if (TextUtils.isEmpty(lastAdToken)) {
                    requestURL += "nom3u8=1";
                } else {
                    requestURL = requestURL + "nom3u8=1&adToken=" + Uri.encode(lastAdToken);
                }
                // only the path is logged: the query carries account credentials and the ad token
                DebugLog.d("VideoPlayerPresenter", "request_ad_url is: " + Uri.parse(requestURL).getPath());
                // The request runs in the advertise service, and the receiver gets the response.
                AdvertiseServiceLauncher.requestVideoAdvertisement(mContext, resultReceiver, requestURL);
            }
        }
    }

    /**
     * Reset by changeSource.
     */
    public boolean initialized;

    public boolean skipParseRequest;

    /**
     * Switches to another file. It stops the current player, resets speed-up, position, info and
     * per-source flags, reports the old statistics, then calls initVideoInfo with no info, so the
     * controller fetches the new info.
     */
    @Override
    public void changeSource(IVideoSource source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048600, this, source) != null) {
            return;
        }
        // The steps run under the presenter's lock, so two source changes cannot interleave.
        synchronized (this) {
            VastView currentView = getCurrentVastView();
            if (currentView != null) {
                currentView.stop();
                recordCustomStat("change_source_vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
            }

            if (getSpeedUpPresent() != null) {
                mSpeedUpPresent.stopSpeedUpCheck();
                mSpeedUpPresent.resetSpeedUpState();
                mSpeedUpPresent.resetFreeChanceAndPlayed();
            }

            // The old position must not carry over to the new file.
            lastPositionRecord.reset(); // 重置位置记录
            videoInfo = null; // 重置解析地址数据
            initialized = false; // 重置初始化数据
            p2pViewId = 0; // 重置ViewId
            isP2p = false;
            decodeModeChanging = false;
            skipParseRequest = false;

            autoPlayBlocked = false;
            mSource = source;

            // The old file's statistics are reported before the new file starts counting.
            reportAndResetPlayStats();

            // With videoInfo null, this goes through the controller rather than straight to
            // startPlay.
            initVideoInfo("play_next");
        }
    }

    /**
     * Stores the callback used by the buffering and error reports.
     */
    @Override
    public void setInfoCallBack(OnInfoCallBack callBack) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048602, this, callBack) != null) {
            return;
        }
        this.onInfoCallBack = callBack;
    }

    /**
     * Fetched lazily from the activity's presents; mContext has to be an Activity for the cast.
     */
    @Override
    public SpeedUpPresent getSpeedUpPresent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048645, this);
            if (result != null) {
                return (SpeedUpPresent) result.objValue;
            }
        }
        // Fetched on first use, then cached in the field.
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = ActivityPresents.getSpeedUpPresent((Activity) mContext);
        }
        return mSpeedUpPresent;
    }

    /**
     * Called whenever a player takes the screen: speed-up stops and releases its resources.
     */
    private void stopSpeedUp() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65607, this) != null) {
            return;
        }
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.stopSpeedUp();
            mSpeedUpPresent.release(true);
        }
    }

    private void refreshViewState() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65608, this) != null) {
            return;
        }
        int pos = lastPositionRecord.getPosition();

        if (pos != -1 && pos > 0) {
            KernelLog.d(TAG, "seek to: " + pos);
            seekToSecond(pos);
        } else {
            lastPositionRecord.markStart();
        }
    }

    /**
     * A positive saved position seeks the given player there; otherwise the record marks a fresh
     * start.
     */
    private void seekToSavedPositionInView(VastView view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65615, this, view) != null) {
            return;
        }
        // -1 and 0 both mean no position to resume.
        int pos = lastPositionRecord.getPosition();

        if (pos != -1 && pos > 0) {
            KernelLog.d(TAG, "seek to: " + pos);
            seekVastViewToSecond(pos, view);
        } else {
            lastPositionRecord.markStart();
        }
    }

    /** 上报并清空各种播放效果统计数据 */
    private void reportAndResetPlayStats() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65609, this) != null) {
            return;
        }
        // Session duration in ms since lastProgressTime, then per-player seconds, their total and
        // the long-play seconds; fields at zero are skipped. Example: 40 s smooth and 20 s 480P
        // report 40, 20 and TOTAL 60.
        if (lastProgressTime > 0L) {
            long duration = SystemClock.elapsedRealtime() - lastProgressTime;
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_duration", true, String.valueOf(duration));
        }

        // 流畅清晰度的播放时长
        if (smoothDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true,
                    String.valueOf(smoothDuration), VideoPlayQuality.SMOOTH.toString(), mVideoType);
        }

        if (originalDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true,
                    String.valueOf(originalDuration), VideoPlayQuality.ORIGINAL.toString(), mVideoType);
        }

        if (duration360p > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true,
                    String.valueOf(duration360p), VideoPlayResolution.RESOLUTION_360P.toString(), mVideoType);
        }

        if (duration480p > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true,
                    String.valueOf(duration480p), VideoPlayResolution.RESOLUTION_480P.toString(), mVideoType);

            decodePolicy.reportPlayDuration(duration480p);
        }

        if (duration720p > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true,
                    String.valueOf(duration720p), VideoPlayResolution.RESOLUTION_720P.toString(), mVideoType);
        }

        if (duration1080p > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true,
                    String.valueOf(duration1080p), VideoPlayResolution.RESOLUTION_1080P.toString(), mVideoType);
        }

        // The total adds the six per-player fields; audio and ad time are not part of it.
        int totalDuration = originalDuration + smoothDuration + duration360p + duration480p + duration720p + duration1080p;
        if (totalDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true,
                    String.valueOf(totalDuration), "TOTAL", mVideoType);
        }

        // The long-play seconds are reported under their own key.
        if (longPlayDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_play_more_than_ten_minutes_duration", true, String.valueOf(longPlayDuration), mVideoType);
        }

        // 重置各计时
        playStartTime = SystemClock.elapsedRealtime();
        // lastProgressTime goes back to 0, so the session-duration statistic is skipped until
        // initPlayer sets it again.
        lastProgressTime = 0L;

        originalDuration = 0;
        smoothDuration = 0;

        duration360p = 0;
        duration480p = 0;
        duration720p = 0;
        duration1080p = 0;

        longPlayDuration = 0;
    }

    /**
     * true puts the audio-focus listener on the current video player, false removes it. It is
     * removed while a switch runs and restored when the switch ends. The ad and audio players are
     * not covered.
     */
    @Override
    public void setChangingResolution(boolean changeing) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(1048634, this, changeing) != null) {
            return;
        }
        // Only the video players are checked, in the same order as getCurrentVastView.
        if (originVastView != null && originVastView.getId() == currentViewId) {
            setAudioFocusListener(changeing, originVastView);
        } else if (smoothVastView != null && smoothVastView.getId() == currentViewId) {
            setAudioFocusListener(changeing, smoothVastView);
        } else if (vastView360 != null && vastView360.getId() == currentViewId) {
            setAudioFocusListener(changeing, vastView360);
        } else if (vastView480 != null && vastView480.getId() == currentViewId) {
            setAudioFocusListener(changeing, vastView480);
        } else if (vastView720 != null && vastView720.getId() == currentViewId) {
            setAudioFocusListener(changeing, vastView720);
        } else if (vastView1080 != null && vastView1080.getId() == currentViewId) {
            setAudioFocusListener(changeing, vastView1080);
        }
    }

    /**
     * Adds or removes the listener on the given player.
     */
    private void setAudioFocusListener(boolean changeing, VideoVastView view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZL(65563, this, changeing, view) != null) {
            return;
        }
        if (changeing) {
            view.putAudioFocusListener();
        } else {
            view.cleanAudioFocusListener();
        }
    }

    /** 刷新m3u8以后重播 */
    public void refreshM3u8AndReplay(VideoPlayResolution quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65585, this, quality) != null) {
            return;
        }
        // Stops the current player, re-runs the cache check for the resolution, then startPlay
        // runs the full start path unless the player reports paused.
        KernelLog.d(TAG, "refresh M3u8 then Replay");
        stopPlay();
        applyResolution(quality);
        startPlay("refresh_m3u8_replay");
    }

    /** 设置为纯音频播放参数 */
    private void prepareAudioOnlySource() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65610, this) != null) {
            return;
        }
        // A locked cache entry gives a local path through the remark field, which createAudioView
        // prefers. videoInfo must be set.
        if (VideoCacheManager.getInstance().isLocked(mSource.getVideoMd5(mContext))) {
            videoInfo.setRemark(VideoCacheManager.getInstance().getMd5Path(mSource.getVideoMd5(mContext)));
        }

        // Both URLs become the audio stream path; createAudioView rewrites its type parameter.
        videoInfo.setUrl(mSource.getAudioOnlineSmoothPath(mContext));
        videoInfo.setOnlineUrl(mSource.getAudioOnlineSmoothPath(mContext));
    }

    /**
     * Cache check before a player is built. A hit stores the local path and sets the isFullScreen
     * flag, which createVastView reads as "play the local path"; a miss clears the flag. videoInfo
     * and the resolution must not be null.
     */
    public void applyResolution(VideoPlayResolution quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048614, this, quality) != null) {
            return;
        }
        // The top UI resolution decides which cache check applies for 480P and 720P.
        VideoPlayResolutionUI resolutionUI = mSource.getOnlinePlayDefaultResolutionUI(mContext);

        switch (quality) {
            // Each resolution asks the cache manager a different question and takes the matching
            // path.
            case RESOLUTION_360P:
                if (VideoCacheManager.getInstance().isExpired(mSource.getVideoMd5(mContext))) {
                    videoInfo.setLocalPath(VideoCacheManager.getInstance().getUrlDigest(mSource.getVideoMd5(mContext)));
                    videoInfo.setFullScreen(true);
                } else {
                    videoInfo.setFullScreen(false);
                }
                break;
            case RESOLUTION_480P:
                // For 480P and 720P, the check depends on whether that resolution is the source's
                // top one.
                if (resolutionUI == VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
                    if (VideoCacheManager.getInstance().isFileComplete(mSource.getVideoMd5(mContext))) {
                        videoInfo.setLocalPath(VideoCacheManager.getInstance().getTempPath(mSource.getVideoMd5(mContext)));
                        videoInfo.setFullScreen(true);
                    } else {
                        videoInfo.setFullScreen(false);
                    }
                } else {
                    if (VideoCacheManager.getInstance().isCacheFull(mSource.getVideoMd5(mContext))) {
                        videoInfo.setLocalPath(VideoCacheManager.getInstance().getEntryKey(mSource.getVideoMd5(mContext)));
                        videoInfo.setFullScreen(true);
                    } else {
                        videoInfo.setFullScreen(false);
                    }
                }
                break;
            case RESOLUTION_720P:
                if (resolutionUI == VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
                    if (VideoCacheManager.getInstance().isFileComplete(mSource.getVideoMd5(mContext))) {
                        videoInfo.setLocalPath(VideoCacheManager.getInstance().getTempPath(mSource.getVideoMd5(mContext)));
                        videoInfo.setFullScreen(true);
                    } else {
                        videoInfo.setFullScreen(false);
                    }
                } else {
                    if (VideoCacheManager.getInstance().removeEntry(mSource.getVideoMd5(mContext))) {
                        videoInfo.setLocalPath(VideoCacheManager.getInstance().getMetaPath(mSource.getVideoMd5(mContext)));
                        videoInfo.setFullScreen(true);
                    } else {
                        videoInfo.setFullScreen(false);
                    }
                }
                break;
            case RESOLUTION_1080P:
                // 1080P uses the complete-file check and the temp path.
                if (VideoCacheManager.getInstance().isFileComplete(mSource.getVideoMd5(mContext))) {
                    videoInfo.setLocalPath(VideoCacheManager.getInstance().getTempPath(mSource.getVideoMd5(mContext)));
                    videoInfo.setFullScreen(true);
                } else {
                    videoInfo.setFullScreen(false);
                }
                break;
            default:
                break;
        }

        // Both URLs are reset to the smooth path, which createVastView then rewrites to the stream
        // type; origin only gets this reset.
        videoInfo.setUrl(mSource.getOnlineSmoothPath(mContext));
        videoInfo.setOnlineUrl(mSource.getOnlineSmoothPath(mContext));
    }

    /**
     * Decode mode chosen by the user. It marks the switch, then rebuilds the current player at the
     * last position with the chosen mode, after a token refresh if the token has expired.
     */
    @Override
    public void changeDecodeMode(VideoDecodeMode quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048599, this, quality) != null) {
            return;
        }
        KernelLog.d(TAG, "changeDecodeMode");
        // 标记当前播放器在切换逻辑
        decodeModeChanging = true;
        // The next ad-token upload shows this start as a decode change.
        recordStartPlayType("change_decode");

        // The callback calls runDecodeModeAdTokenFinish, which posts the same message.
        if (isAdTokenExpired()) {
            updateAdToken(new DecodeModeAdTokenCallback(this, quality));
        } else {
            sendDecodeModeMessage(quality);
        }
    }

    /**
     * DecodeModeAdTokenCallback 在广告 token 更新后调用：切换到所选解码方式
     */
    static void runDecodeModeAdTokenFinish(VideoPlayerPresenter presenter, VideoDecodeMode mode) {
        // Forwards to the instance helper.
        presenter.applyDecodeModeDirectly(mode);
    }

    private void applyDecodeModeDirectly(VideoDecodeMode quality) {
        sendDecodeModeMessage(quality);
    }

    /**
     * Shows loading, then posts a rebuild of the current player with a bundle that carries the
     * position and decode mode.
     */
    private void sendDecodeModeMessage(VideoDecodeMode quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65569, this, quality) != null) {
            return;
        }
        if (panelView != null) {
            panelView.hideVideoErrorView();
            panelView.onLoadingStart();
        }

        // The panel is updated first, even when the page is already gone.
        if (handler == null) {
            return;
        }

        // Offline info rebuilds origin (10003) or smooth (10004). Online info rebuilds 360P to
        // 1080P (10010 to 10013). Other players leave what at 0, which no handler case takes.
        Message msg = handler.obtainMessage();

        // isSpeedUpEnabled is true for online info or missing info.
        if (!isSpeedUpEnabled()) {
            if (currentViewId == 102) {
                msg.what = 10003;
            } else if (currentViewId == 103) {
                msg.what = 10004;
            }
        } else {
            if (currentViewId == 111) {
                msg.what = 10010;
            } else if (currentViewId == 112) {
                msg.what = 10011;
            } else if (currentViewId == 113) {
                msg.what = 10012;
            } else if (currentViewId == 114) {
                msg.what = 10013;
            }
        }

        Bundle bundle = new Bundle();
        // A position of 0 is left out, so the build falls back to the saved-position seek.
        if (lastPositionRecord.getLastPos() > 0) {
            bundle.putInt("msg_key_play_position", lastPositionRecord.getLastPos());
        }

        // 解码模式
        if (quality == VideoDecodeMode.SW_DECODE) {
            bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_SW.valueOf());
        } else {
            bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_HW.valueOf());
        }

        // The bundle goes with the message to the build case, which reads both keys.
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Rebuilds the control bar's operations from the current info. It is skipped once the page has
     * exited or when the operation or the info is missing.
     */
    @Override
    public void refreshControlOperation() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048669, this) != null) {
            return;
        }
        // Any missing piece stops the refresh.
        if (panelView == null || panelView.checkPageHasExit() || mOperation == null || videoInfo == null) {
            return;
        }

        KernelLog.d(TAG, "refreshControlOperation");
        mPlayerView.initControlOperation(mOperation.getVideoOperationTypes(videoInfo), mOperation, videoInfo);
    }

    /**
     * Shows the stall tip and returns true at most once per video per day, and only without the
     * high-speed channel; otherwise it returns false.
     */
    @Override
    public boolean isChangingQuality() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048627, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (panelView == null) {
            return false;
        }

        // 如果已经开通高速通道或者当天已经给用户显示过toast了，就不用再显示
        if (!isHighSpeedChannelEnabled() && shouldShowAdToday()) {
            // The text is set before the tip is shown.
            panelView.setCartonTipText();
            panelView.showCartonTip();
            KernelLog.d(TAG, "显示卡顿付费引导toast");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断上次显示卡顿提示是否在今天，不是则重置记录
     */
    private boolean checkCartonTipInterval() {
        // A new day clears the list of tipped videos, stores now as the day mark and returns
        // false; the same day returns true.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65611, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Compared with the stored day mark, which is 0 when none has been stored yet.
        long currentTime = System.currentTimeMillis();
        long lastShowTime = PersonalConfig.getInstance().getLong("carton_tip_last_show_time", 0L);
        boolean isEqual = DateFormatUtils.isSameDay(currentTime, lastShowTime);
        // Clearing the list and storing the mark make the next call on this day return true.
        if (!isEqual) {
            PersonalConfig.getInstance().putString("videos_today_has_showed_carton_tip", null);
            PersonalConfig.getInstance().putLong("carton_tip_last_show_time", currentTime);
            PersonalConfig.getInstance().asyncCommit();
        }
        return isEqual;
    }

    private boolean checkCartonTipShownToday() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65612, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The md5 of the current info keys the per-day list.
        String key = getSource();
        JSONArray itemArray = new JSONArray();
        String strValue = PersonalConfig.getInstance().getString("videos_today_has_showed_carton_tip", null);
        // An empty md5 counts as already tipped, so no tip is shown.
        if (TextUtils.isEmpty(key)) {
            KernelLog.d(TAG, "md5为空");
            return true;
        } else {
            // The first tip of the day starts a new list holding this md5.
            if (TextUtils.isEmpty(strValue)) {
                KernelLog.d(TAG, "今天第一次显示卡顿付费toast");
                itemArray.put(key);
                KernelLog.d(TAG, "将该视频的md5写入数组" + itemArray.toString());
                PersonalConfig.getInstance().putString("videos_today_has_showed_carton_tip", itemArray.toString());
                PersonalConfig.getInstance().asyncCommit();
                return false;
            }

            // Walks the stored JSON array. A match means the tip was already shown; otherwise the
            // md5 is appended. Example: ["a","b"] and md5 "c" become ["a","b","c"] and return
            // false.
            try {
                JSONArray jsonArray = new JSONArray(strValue);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = (String) jsonArray.get(i);
                    if (TextUtils.equals(item, key)) {
                        KernelLog.d(TAG, "显示过卡顿付费toast");
                        KernelLog.d(TAG, "显示过卡顿付费toast md5 = " + key);
                        return true;
                    }
                }
                // Appended and saved, so a second call for this video on the same day returns
                // true.
                jsonArray.put(key);
                PersonalConfig.getInstance().putString("videos_today_has_showed_carton_tip", jsonArray.toString());
                PersonalConfig.getInstance().asyncCommit();
                KernelLog.d(TAG, "没有显示过卡顿付费toast");
                KernelLog.d(TAG, "没有显示过卡顿付费toast" + itemArray.toString());
                return false;
            } catch (Exception e) {
                // A list that fails to parse counts as already tipped.
                return true;
            }
        }
    }

    /**********************\u89c6\u9891\u5e7f\u544a*************************/

    /**
     * \u751f\u6210\u5ba2\u6237\u7aef\u9700\u8981\u7684summary (\u6807\u8bc6\u7b26)
     *
     * @return summaryinfo
     */
    public String buildSummaryInfo() {
        // Summary priority: the player's own summary, then the default from onTitleChanged, then a
        // JSON object with file_md5 and file_fsid from the source.
        VastView vastView = getCurrentVastView();
        String summaryInfo = "";
        if (vastView != null) {
            summaryInfo = vastView.getSummaryInfo();
            // The player's summary wins when it is not empty.
            if (TextUtils.isEmpty(summaryInfo)) {
                summaryInfo = mDefaultSummaryInfo;
            }
            KernelLog.d("VideoPlayerPresenter", "getSummaryInfo---" + summaryInfo);
        }
        // This branch is also reached when there is no current player.
        if (TextUtils.isEmpty(summaryInfo)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("file_md5", mSource.getVideoMd5(mContext));
            jsonObject.addProperty("file_fsid", mSource.getFsId());

            summaryInfo = jsonObject.toString();
        }
        return summaryInfo;
    }

    /**
     * \u662f\u5426\u81ea\u52a8\u64ad\u653e\u4e0b\u4e00\u4e2a
     *
     * @param duration \u89c6\u9891\u603b\u65f6\u957f
     * @param position \u5f53\u524d\u64ad\u653e\u4f4d\u7f6e
     */
    public boolean isAutoPlayNextTime(final int duration, int position) {
        // True for a duration of at least 60 when the remaining time is above 0 and at most 5.
        // Example: 120 and 116 give 4, true; 120 and 120 give 0, false; 50 gives false.
        if (duration >= 60) {
            int remainTime = duration - position;
            if (remainTime <= 5 && remainTime > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the video is too short to offer auto-playing the next one.
     */
    public boolean isShortForAutoPlayNext(int duration) {
        // The same 60 threshold as in isAutoPlayNextTime.
        return duration < 60;
    }

    /**
     * \u663e\u793a\u81ea\u52a8\u64ad\u653e
     *
     * @param duration   \u89c6\u9891\u603b\u65f6\u957f
     * @param remainTime \u5269\u4f59\u65f6\u957f
     */
    public void showAutoPlayNext(int duration, final int remainTime) {
        // The next file is at index + 1. Nothing shows on the last item, without a file list, or
        // when that index is past the list's end. Example: index 3 of 5 files shows file 4.
        if (mPlayerView == null || mPlayerView.isLast() || mPlayerView.getMediaSourceInfo() == null
                || mPlayerView.getMediaSourceInfo().cloudFiles == null) {
            return;
        }
        // Guards the list read below against an index past the end.
        int playingIndex = mPlayerView.getIndex() + 1;
        if (playingIndex >= mPlayerView.getMediaSourceInfo().cloudFiles.size()) {
            return;
        }
        CloudFile playingFile = mPlayerView.getMediaSourceInfo().cloudFiles.get(playingIndex);
        panelView.startShowAutoPlayNextView(duration, remainTime, playingFile);
    }

    @Override
    public void onAdEventReport(int event, int position, int duration, String name) {
        switch (event) {
            case 101:
            case 102:
            case 103: {

                break;
            }
            default: {
            }
        }
    }

    /**
     * \u7528\u6237\u662f\u5426\u5173\u95ed\u4e86\u7eed\u64ad\u529f\u80fd
     */
    public boolean isUserCloseAutoPlayNextView() {
        // Reads the AtomicBoolean that setUserCloseAutoPlayNextView writes.
        return isPlaying.get();
    }

    /**
     * \u7528\u6237\u662f\u5426\u5173\u95ed\u4e86\u7eed\u64ad\u4e4b\u540e\u7684\u72b6\u6001
     */
    public void setUserCloseAutoPlayNextView(boolean isPlaying) {
        // Writes the flag that isUserCloseAutoPlayNextView reads.
        this.isPlaying.set(isPlaying);
    }

    public VideoPlayType getPlayType() {
        return videoPlayType;
    }

    /**
     * \u89c6\u9891\u64ad\u653e\u4e2d\u6a21\u5f0f\u5207\u6362\uff0c\u97f3\u9891\uff0c\u89c6\u9891\u5207\u6362
     */
    public void changePlayType(VideoPlayType type) {
        // Switch to video. When the audio player is current, it pauses and the start message
        // (10000) runs again on the video path; a video player that is already current only
        // becomes visible.
        if (type == VideoPlayType.VIDEO) {
            VastView vastView = getCurrentVastView();
            if (vastView == null) {
                return;
            }
            videoPlayType = VideoPlayType.VIDEO;
            // The start message runs again with the type already set to video, so it builds a
            // video player.
            if (vastView instanceof AudioVastView) {
                vastView.pause();
                recordStartPlayType("audio_change_to_video_play");
                handler.sendEmptyMessage(10000);
            } else if (vastView instanceof VideoVastView) {
                // The hidden video player is shown again and the panel is updated.
                vastView.setVisibility(View.VISIBLE);
                panelView.onConvertSuccess(videoInfo, type);
            }
        } else {
            // Switch to audio. Online info starts the audio player; offline info keeps the video
            // player playing but hidden.
            VastView vastView = getCurrentVastView();
            if (vastView == null) {
                return;
            }
            videoPlayType = VideoPlayType.AUDIO;
            // isSpeedUpEnabled is true for online or missing info.
            if (isSpeedUpEnabled()) {
                playOnlyAudio();
            } else {
                panelView.onConvertSuccess(videoInfo, type);
                vastView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Starts the audio player (10014), after a local-cache lookup when high-speed and the cache
     * are on.
     */
    public void playOnlyAudio() {
        VideoCacheInfo videoCacheInfo = new VideoCacheInfo(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
        // The lookup fills the remark field that createAudioView reads.
        if (isHighSpeedChannelEnabled() && videoCacheInfo.videoUseCache) {
            KernelLog.d("VideoPlayerPresenter", "audio \u542f\u64ad\uff0c\u7f13\u5b58\u5f00\u5173\u6253\u5f00\uff0c"
                    + "\u68c0\u67e5\u662f\u5426\u672c\u5730\u547d\u4e2dm3u8");
            prepareAudioOnlySource();
        }
        recordStartPlayType("play_only_audio");
        // Posted directly, without the ad-token check startPlay makes.
        handler.sendEmptyMessage(10014);
    }

    /**
     * A new day always allows the tip. On the same day it is allowed only when this md5 has not
     * been recorded yet.
     */
    private boolean shouldShowAdToday() {
        if (checkCartonTipInterval()) {
            KernelLog.d("VideoPlayerPresenter", "\u540c\u4e00\u5929");
            return !checkCartonTipShownToday();
        } else {
            KernelLog.d("VideoPlayerPresenter", "\u4e0d\u662f\u540c\u4e00\u5929");
            return true;
        }
    }

    /**
     * Config value 2 gives software decode, 1 gives hardware; anything else keeps the hardware
     * default.
     */
    private int getDecodeModeFromConfig() {
        int decodeMode = ISettingConstant.DecodeMode.DECODE_HW.valueOf();

        ConfigVideoDecode configVideoDecode = new ConfigVideoDecode(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG));
        // The config value is read twice, once per comparison.
        if (configVideoDecode.getDecodeMode() == 2) {
            decodeMode = ISettingConstant.DecodeMode.DECODE_SW.valueOf();
        } else if (configVideoDecode.getDecodeMode() == 1) {
            decodeMode = ISettingConstant.DecodeMode.DECODE_HW.valueOf();
        }

        return decodeMode;
    }

    /**
     * Frame-drop flag from the server decode config, applied to each player.
     */
    private int getDecodeConfigFlag() {

        ConfigVideoDecode configVideoDecode = new ConfigVideoDecode(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG));

        return configVideoDecode.getFrameDrop();
    }

    private ISettingConstant.LogLevel getLogLevel() {
        ISettingConstant.LogLevel level = ISettingConstant.LogLevel.LT_DEBUG;
        UbcLogConfig config = new UbcLogConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.UBC_LOG_CONFIG));
        List<String> spaceLogSettings = config.getSpaceLogSettings();
        if (CollectionUtils2.isEmpty(spaceLogSettings)) {

        }

        return level;
    }

    /**
     * Replaces the transcoding record with the source's size, duration, width and height. It does
     * nothing without a recorder.
     */
    private void recordOriginalVideoStats() {
        VideoStatsRecorder videoStatsRecorder = mVideoStatsRecorder;
        if (videoStatsRecorder == null) {
            return;
        }

        // Cleared first, so only the current source's values remain.
        videoStatsRecorder.clearTranscodingInfos();

        videoStatsRecorder.addTranscodingInfo("original_video_size", String.valueOf(mSource.getSize()));
        videoStatsRecorder.addTranscodingInfo("original_video_duration", String.valueOf(mSource.getDuration()));
        videoStatsRecorder.addTranscodingInfo("original_video_width", String.valueOf(mSource.getWidth()));
        videoStatsRecorder.addTranscodingInfo("original_video_height", String.valueOf(mSource.getHeight()));
    }

    /**
     * Both outcomes of the m3u8 download lead to checkHighDefinitionDownload, which chooses
     * between the local m3u8, the dlink request and the plain 1080P build.
     */
    public static class Video1080M3u8ResultReceiver extends BaseResultReceiver<VideoPlayerPresenter> {

        public Video1080M3u8ResultReceiver(@NonNull VideoPlayerPresenter videoPlayerPresenter, @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(videoPlayerPresenter, handler, callback);
        }

        /**
         * The base handling runs first, then the presenter checks the cache.
         */
        @Override
        public void onSuccess(@NonNull VideoPlayerPresenter target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);
            if (target == null) {
                return;
            }
            target.checkHighDefinitionDownload();
        }

        /**
         * The failure path also continues playback through the same check.
         */
        @Override
        public boolean onFailed(@NonNull VideoPlayerPresenter target, @NonNull ErrorType errorType, int msgId, @NonNull Bundle resultData) {
            if (target != null) {
                target.checkHighDefinitionDownload();
            }
            return super.onFailed(target, errorType, msgId, resultData);
        }
    }

    /**
     * Copies the ad result code, ad time, ltime and token from the response into the current play
     * info, saves a non-empty token, and stops an ad player that is already built if the new
     * values mean the ad is skipped.
     */
    private static class GetVideoAdvertisementReceiver extends WeakRefResultReceiver<VideoPlayerPresenter> {
        public GetVideoAdvertisementReceiver(VideoPlayerPresenter target) {
            super(target, new Handler());
        }

        /**
         * A missing bundle or response leaves the play info as it is.
         */
        @Override
        public void onHandlerSuccessResult(@NonNull VideoPlayerPresenter target, @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(target, resultData);
            if (resultData == null) {
                return;
            }
            GetVideoAdvertisementResponse advResponse = resultData.getParcelable("com.baidu.netdisk.RESULT");
            if (advResponse == null) {
                return;
            }

            // The ad fields are written only while play info exists.
            if (null != VideoPlayerPresenter.getVideoPlayInfo(target)) {
                VideoPlayerPresenter.getVideoPlayInfo(target).setAdResultCode(advResponse.errno);
                VideoPlayerPresenter.getVideoPlayInfo(target).setAdTime(advResponse.adTime);
                VideoPlayerPresenter.getVideoPlayInfo(target).setAdLTime(advResponse.ltime);
                VideoPlayerPresenter.getVideoPlayInfo(target).setAdToken(advResponse.adToken);
            }

            // An empty token does not overwrite the saved one.
            if (!TextUtils.isEmpty(advResponse.adToken)) {
                GlobalConfig.getInstance().putString("LAST_VIDEO_AD_TOKEN", advResponse.adToken);
                GlobalConfig.getInstance().asyncCommit();
            }
            // shouldSkipAd reads the fields written above, so a late answer can stop an ad that
            // has already started.
            if (VideoPlayerPresenter.getAdVastView(target) != null && target.shouldSkipAd()) {
                VideoPlayerPresenter.getAdVastView(target).stop();
            }
        }

        @Override
        public void onHandlerFailedResult(@NonNull VideoPlayerPresenter target, @Nullable Bundle resultData) {
            super.onHandlerFailedResult(target, resultData);
        }
    }

    /**
     * Every playback message runs here on the main looper. A collected presenter or missing play
     * info ends the handling; the latter shows the no-network error with -100006 for any message.
     */
    private static class EventHandler extends Handler {
        public static Interceptable $ic;
        /**
         * A weak reference, so pending messages do not keep a closed page alive.
         */
        public WeakReference<VideoPlayerPresenter> mWeakReference;

        public EventHandler(final Looper looper, final VideoPlayerPresenter videoPlayerPresenter) {
            super(looper);
            mWeakReference = new WeakReference<>(videoPlayerPresenter);
        }

        /**
         * Dispatches one message by its what value.
         */
        @Override
        public void handleMessage(Message msg) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(1048576, this, msg) != null) {
                return;
            }
            // A presenter that has been collected drops the message.
            final VideoPlayerPresenter presenter = mWeakReference.get();
            if (presenter == null) {
                return;
            }

            // The info is read once and used by the whole case.
            VideoPlayInfo videoPlayInfo = presenter.videoInfo;
            if (videoPlayInfo == null) {
                presenter.panelView.onError(VideoPlayerConstants.VideoInfoError.NO_NETWORK,
                        -100006);
                return;
            }

            // Carries the position and decode mode for the build cases; it is empty for plain
            // messages.
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // Start message: it may play the ad, shows the last-position hint, then posts the
                // build message for the chosen player, delayed while the ad plays.
                case EVENT_START_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_START_PLAY");
                    int delayTime = 0;

                    // Online info that has not skipped the ad yet is checked for an ad.
                    if (videoPlayInfo.isOnline() && !VideoPlayerPresenter.isAdSkipped(presenter)) {
                        // With ad result 133 and a positive ad time, the ad player is built and
                        // played; otherwise the panel leaves ad state (-1) and the last-position
                        // hint shows.
                        if (videoPlayInfo.getAdResultCode() == 133 && videoPlayInfo.getAdTime() > 0) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_ad_play_count");
                            // The ad player is created once and reused; a reused one is stopped
                            // first.
                            if (presenter.adVastView == null) {
                                presenter.adVastView = new AdVastView(
                                        presenter.mContext);
                                presenter.adVastView.initVastView(101, presenter, presenter);
                            } else {
                                presenter.adVastView.stop();
                            }
                            presenter.adVastView.setLogRelationIds(
                                    GlobalConfig.getInstance().getString("key_start_seesion_id"), "", "");
                            presenter.adVastView.setLogLevel(presenter.getLogLevel());
                            presenter.adVastView.setUid(AccountUtils.getInstance().getUid());
                            presenter.adVastView.setClientType(RequestCommonParams.getClientType());
                            presenter.adVastView.setAdVastViewSetting();
                            // Ad time and preload timeout are applied before the headers and the
                            // path.
                            presenter.applyAdInfo(presenter.adVastView);
                            presenter.applyHttpHeaders(presenter.adVastView);
                            presenter.adVastView.setMediaSource(ISettingConstant.MediaSourceEnum.AD_SOURCE);
                            presenter.adVastView.setAutoPlay(true);
                            presenter.adVastView.setFilePath(AdFileHelper.getAdVideoPath());
                            presenter.panelView.onIntoAd(1);
                            // The ad takes the screen, which makes content players built next
                            // start without auto-play.
                            presenter.addVastViewToLayout(presenter.adVastView);
                            presenter.adVastView.start();
                            VideoPlayerPresenter.setAdPlaying(presenter, true);
                            // The content build is delayed by the ad's ltime in seconds: 15 gives
                            // 15,000 ms.
                            delayTime = videoPlayInfo.getAdLTime() * 1000;
                        } else {
                            // No ad: state -1 and the hint, with no delay.
                            presenter.panelView.onIntoAd(-1);
                            presenter.handler.sendEmptyMessage(EVENT_SHOW_LAST_POSITION_HIT);
                        }
                    }

                    // Offline files never show an ad and always get the hint.
                    if (!videoPlayInfo.isOnline()) {
                        presenter.handler.sendEmptyMessage(EVENT_SHOW_LAST_POSITION_HIT);
                    }
                    DebugLog.d("VideoPlayerPresenter", "delayTime is " + delayTime);

                    // Audio mode with an audio stream goes straight to the audio player, without
                    // the delay.
                    if (presenter.getPlayType().isAudioType() && presenter.isAudioPlayable()) {
                        DebugLog.d("VideoPlayerPresenter", "EVENT_START_PLAY init audio");
                        presenter.playOnlyAudio();
                        return;
                    }

                    // Offline info picks origin or smooth by quality. Online info optionally
                    // checks the cache, then picks the player by resolution. While the ad is
                    // current, the chosen player builds without auto-play and onAdSkip's message
                    // plays it.
                    if (!videoPlayInfo.isOnline()) {
                        if (presenter.currentQuality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                            presenter.handler.sendEmptyMessageDelayed(EVENT_INIT_ORIGIN_VAST_VIEW, delayTime);
                        } else if (presenter.currentQuality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                            presenter.handler.sendEmptyMessageDelayed(EVENT_INIT_SMOOTH_VAST_VIEW, delayTime);
                        }
                    } else {
                        // Online path: the resolution picks the player.
                        DebugLog.d("VideoPlayerPresenter", "\u5f53\u524d\u64ad\u653e\u7684\u6e05\u6670\u5ea6" + presenter.currentResolution);
                        VideoCacheInfo videoCacheInfo = new VideoCacheInfo(ServerConfigKey
                                .getConfig(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
                        // With high-speed and the cache on, the cache is checked before the build.
                        if (presenter.isHighSpeedChannelEnabled() && videoCacheInfo.videoUseCache) {
                            DebugLog.d("VideoPlayerPresenter", "\u542f\u64ad\uff0c\u7f13\u5b58\u5f00\u5173\u6253\u5f00\uff0c\u68c0\u67e5\u662f\u5426\u672c\u5730\u547d\u4e2dm3u8");
                            presenter.applyResolution(presenter.currentResolution);
                        }
                        // Each resolution posts its own build message after the same delay.
                        if (presenter.currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
                            presenter.handler.sendEmptyMessageDelayed(EVENT_INIT_360P_VAST_VIEW, delayTime);
                        } else if (presenter.currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
                            presenter.handler.sendEmptyMessageDelayed(EVENT_INIT_480P_VAST_VIEW, delayTime);
                        } else if (presenter.currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                            presenter.handler.sendEmptyMessageDelayed(EVENT_INIT_720P_VAST_VIEW, delayTime);
                        } else if (presenter.currentResolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                            presenter.handler.sendEmptyMessageDelayed(EVENT_INIT_1080P_VAST_VIEW, delayTime);
                        }
                    }
                }
                break;
                // Play messages put a built player on screen at the saved position, then post its
                // direct play message.
                case EVENT_PLAY_ORIGIN_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_ORIGIN_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, presenter.originVastView, EVENT_ORIGIN_PLAY);
                    break;
                }
                // Smooth version of the same step.
                case EVENT_PLAY_SMOOTH_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_SMOOTH_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, presenter.smoothVastView, EVENT_SMOOTH_PLAY);
                    break;
                }
                // Origin build: custom HLS is off. Online info plays the dlink with the ad token;
                // offline info plays the local URL.
                case EVENT_INIT_ORIGIN_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_ORIGIN_VAST_VIEW");
                    // Created once and reused; a reused player is stopped before it is
                    // reconfigured.
                    if (presenter.originVastView == null) {
                        presenter.recordCustomStat("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
                        presenter.originVastView = new VideoVastView(
                                presenter.mContext);
                        presenter.originVastView.initVastView(102, presenter);
                    } else {
                        presenter.originVastView.stop();
                        presenter.recordCustomStat("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
                    }
                    presenter.originVastView.setLogRelationIds(
                            GlobalConfig.getInstance().getString("key_start_seesion_id"), "", "");
                    presenter.originVastView.setLogLevel(presenter.getLogLevel());
                    presenter.originVastView.setVideoVastViewSetting();
                    // The origin player does not use custom HLS.
                    presenter.originVastView.setEnableCustomHls(false);
                    presenter.originVastView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);
                    // A bundle position sets the history position and skips the saved-position
                    // seek.
                    boolean hasPostion = false;
                    if (bundle != null && bundle.getInt("msg_key_play_position", 0) > 0) {
                        hasPostion = true;
                        presenter.lastPositionRecord.setHistoryPos(bundle.getInt("msg_key_play_position"));
                    }
                    // A bundle decode mode overwrites the field for this and later players.
                    if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
                        int type = bundle.getInt("msg_key_decode_mode", presenter.getDecodeModeFromConfig());
                        presenter.decodeMode = ISettingConstant.DecodeMode.getEnum(type);
                        DebugLog.d("VideoPlayerPresenter", "set decode mode " + type);
                    }
                    if (presenter.decodeMode != null) {
                        presenter.originVastView.setDecodeMode(presenter.decodeMode);
                    }
                    presenter.originVastView.setFrameDrop(presenter.getDecodeConfigFlag());
                    presenter.originVastView.setEnableCustomHls(false);
                    // Online info gets headers and, unless the bundle forbids it, P2P and carrier
                    // parameters.
                    if (videoPlayInfo.isOnline()) {
                        presenter.applyHttpHeaders(presenter.originVastView);
                        if (bundle == null || !bundle.getBoolean("msg_key_not_use_p2p", false)) {
                            presenter.applyP2pParams(presenter.originVastView);
                            presenter.applyUincomParam(presenter.originVastView);
                        } else {
                            DebugLog.d("VideoPlayerPresenter", "not use p2p ");
                        }
                        // The ad token is appended to the dlink when it is not there yet.
                        String adToken = videoPlayInfo.getAdToken();
                        String onlineDlink = videoPlayInfo.getDlink();
                        if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(onlineDlink) && !onlineDlink.contains("adToken=")) {
                            String flag = onlineDlink.contains("?") ? "&" : "?";
                            onlineDlink += flag + "adToken=" + Uri.encode(adToken, "utf-8");
                        }
                        presenter.originVastView.setFilePath(onlineDlink);
                        presenter.recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.recordCustomStat("set_file_path", onlineDlink);
                        presenter.recordSdkFilePath(onlineDlink);
                        DebugLog.d("VideoPlayerPresenter", "origin url: " + onlineDlink);
                    } else {
                        // Offline info plays the local URL and tells the player whether the file
                        // comes from an upload or a backup.
                        String localPath = videoPlayInfo.getUrl();
                        presenter.originVastView.setFilePath(localPath);
                        presenter.recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.recordCustomStat("set_file_path", localPath);
                        presenter.originVastView.setIsUploadOrBackup(videoPlayInfo.isUploadOrBackup());
                        DebugLog.d("VideoPlayerPresenter", "origin localPath: " + localPath);
                    }
                    // Auto-play and the screen are taken only when neither the ad nor a pending
                    // resolution switch holds it.
                    if (presenter.currentViewId == 101
                            || presenter.autoPlayBlocked) {
                        presenter.originVastView.setAutoPlay(false);
                    } else {
                        presenter.originVastView.setAutoPlay(true);
                        presenter.addVastViewToLayout(presenter.originVastView);
                        presenter.stopSpeedUp();
                        if (!hasPostion) {
                            presenter.seekToSavedPositionInView(presenter.originVastView);
                        }
                    }
                    // Identity fields are set before start, whatever path was taken.
                    if (videoPlayInfo.getMd5() != null) {
                        presenter.originVastView.setFileMd5(videoPlayInfo.getMd5());
                    }

                    if (videoPlayInfo.getFsid() != null) {
                        presenter.originVastView.setFsid(videoPlayInfo.getFsid());
                    }

                    presenter.originVastView.setUid(AccountUtils.getInstance().getUid());
                    presenter.originVastView.setClientType(RequestCommonParams.getClientType());
                    presenter.originVastView.setMediaFrom(videoPlayInfo.getmMediaFrom());
                    presenter.recordCustomStat("fsid", videoPlayInfo.getFsid());
                    presenter.recordCustomStat("vast_view_type", "origin");
                    // Closes the update-URL record before start.
                    presenter.recordVastViewStart();
                    presenter.originVastView.start();
                }
                break;
                // Smooth build: custom HLS is on, a local m3u8 also gets its online URL, and
                // auto-play is held back while the ad or a quality switch is running.
                case EVENT_INIT_SMOOTH_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_SMOOTH_VAST_VIEW");
                    // Created once and reused; a reused player is stopped first.
                    if (presenter.smoothVastView == null) {
                        presenter.recordCustomStat("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
                        presenter.smoothVastView = new VideoVastView(
                                presenter.mContext);
                        presenter.smoothVastView
                                .initVastView(103, presenter);
                    } else {
                        presenter.smoothVastView.stop();
                        presenter.recordCustomStat("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
                    }
                    presenter.smoothVastView.setLogRelationIds(
                            GlobalConfig.getInstance().getString("key_start_seesion_id"), "", "");
                    presenter.smoothVastView.setLogLevel(presenter.getLogLevel());
                    presenter.smoothVastView.setVideoVastViewSetting();
                    // The smooth player uses custom HLS, unlike origin.
                    presenter.smoothVastView.setEnableCustomHls(true);
                    presenter.smoothVastView.setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);

                    // A bundle position sets the history position and skips the saved-position
                    // seek.
                    boolean hasPostion = false;
                    if (bundle != null && bundle.getInt("msg_key_play_position", 0) > 0) {
                        hasPostion = true;
                        presenter.lastPositionRecord.setHistoryPos(bundle.getInt("msg_key_play_position"));
                    }
                    if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
                        int type = bundle.getInt("msg_key_decode_mode", presenter.getDecodeModeFromConfig());
                        presenter.decodeMode = ISettingConstant.DecodeMode.getEnum(type);
                        DebugLog.d("VideoPlayerPresenter", "set decode mode " + type);
                    }
                    if (presenter.decodeMode != null) {
                        presenter.smoothVastView.setDecodeMode(presenter.decodeMode);
                    }
                    presenter.smoothVastView.setFrameDrop(presenter.getDecodeConfigFlag());
                    // Online info gets headers and, unless the bundle forbids it, P2P and carrier
                    // parameters.
                    if (videoPlayInfo.isOnline()) {
                        presenter.applyHttpHeaders(presenter.smoothVastView);
                        if (bundle == null || !bundle.getBoolean("msg_key_not_use_p2p", false)) {
                            presenter.applyP2pParams(presenter.smoothVastView);
                            presenter.applyUincomParam(presenter.smoothVastView);
                        } else {
                            DebugLog.d("VideoPlayerPresenter", "not use p2p ");
                        }

                        // The URL comes from the play info, possibly a local m3u8 path set by the
                        // cache checks.
                        String adToken = videoPlayInfo.getAdToken();
                        String onlineUrl = videoPlayInfo.getUrl();
                        // 命中本地缓存的m3u8文件时，把在线地址也传给sdk
                        if (!onlineUrl.startsWith("http://") && !onlineUrl.startsWith("https://")) {
                            DebugLog.d("VideoPlayerPresenter",
                                    "\u547d\u4e2d\u4e86\u672c\u5730\u7f13\u5b58\u7684m3u8\u6587\u4ef6, \u628a\u5728\u7ebf\u7684m3u8\u5730\u5740\u4e5f\u4f20\u7ed9sdk : " + videoPlayInfo.getOnlineUrl());
                            presenter.smoothVastView.setOnlineUrl(videoPlayInfo.getOnlineUrl());
                            presenter.recordCustomStat("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                            presenter.recordCustomStat("set_update_url", videoPlayInfo.getOnlineUrl());
                        } else {
                            // The ad token is added only to http(s) URLs that lack one.
                            if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(onlineUrl)
                                    && !onlineUrl.contains("adToken=")) {
                                String flag = onlineUrl.contains("?") ? "&" : "?";
                                onlineUrl += flag + "adToken=" + Uri.encode(adToken, "utf-8");
                            }
                        }

                        DebugLog.d("VideoPlayerPresenter", "\u89c6\u9891sdk\u5728\u7ebf\u64ad\u653e\u5730\u5740\uff1a" + onlineUrl);
                        // Recorded in both the update-URL and the ad-token records.
                        presenter.smoothVastView.setFilePath(onlineUrl);
                        presenter.recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.recordCustomStat("set_file_path", onlineUrl);
                        presenter.recordSdkFilePath(onlineUrl);
                        DebugLog.d("VideoPlayerPresenter", "smooth url: " + onlineUrl);
                    } else {
                        // Offline info plays the local URL directly.
                        String localPath = videoPlayInfo.getUrl();
                        DebugLog.d("VideoPlayerPresenter", "\u89c6\u9891sdk\u64ad\u653e\u5730\u5740\uff1a" + localPath);
                        presenter.smoothVastView.setFilePath(localPath);
                        presenter.recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        presenter.recordCustomStat("set_file_path", localPath);
                        DebugLog.d("VideoPlayerPresenter", "smooth localPath: " + localPath);
                        presenter.smoothVastView.setIsUploadOrBackup(videoPlayInfo.isUploadOrBackup());
                    }
                    // High-speed users let the player cache in the cache directory, bounded by
                    // SMOOTH_CACHE_SIZE.
                    if (presenter.isHighSpeedChannelEnabled()) {
                        String cachePath = VideoCacheManager.getInstance().getCacheDirPath();
                        presenter.smoothVastView.setPlayCachePath(cachePath, presenter.getCacheMaxSize());
                    }

                    // Unlike origin, auto-play here is held back by qualityChanging, not by
                    // autoPlayBlocked.
                    if (presenter.currentViewId == 101
                            || presenter.qualityChanging) {
                        presenter.smoothVastView.setAutoPlay(false);
                    } else {
                        presenter.smoothVastView.setAutoPlay(true);
                        presenter.addVastViewToLayout(presenter.smoothVastView);
                        presenter.stopSpeedUp();
                        if (!hasPostion) {
                            presenter.seekToSavedPositionInView(presenter.smoothVastView);
                        }
                    }
                    if (videoPlayInfo.getMd5() != null) {
                        presenter.smoothVastView.setFileMd5(videoPlayInfo.getMd5());
                    }

                    if (videoPlayInfo.getFsid() != null) {
                        presenter.smoothVastView.setFsid(videoPlayInfo.getFsid());
                    }
                    presenter.smoothVastView.setUid(AccountUtils.getInstance().getUid());
                    presenter.smoothVastView.setClientType(RequestCommonParams.getClientType());
                    presenter.smoothVastView.setMediaFrom(videoPlayInfo.getmMediaFrom());
                    presenter.recordCustomStat("fsid", videoPlayInfo.getFsid());
                    presenter.recordCustomStat("vast_view_type", "smooth");
                    presenter.recordVastViewStart();
                    presenter.smoothVastView.start();
                    // The current-play md5 is set only for online play that is not from a cache
                    // hit.
                    if (videoPlayInfo.isOnline() && !videoPlayInfo.isFullScreen()) {
                        VideoCacheManager.getInstance().setCurrentPlayMd5(videoPlayInfo.getMd5());
                    }
                }
                break;
                // Shows the resume hint only when a last position above 0 exists.
                case EVENT_SHOW_LAST_POSITION_HIT: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_SHOW_LAST_POSITION_HIT");
                    if (presenter.lastPositionRecord != null && presenter.lastPositionRecord.getLastPos() > 0
                            && presenter.mPlayerView != null) {
                        presenter.mPlayerView.showLastPostionRecorderHint();
                    }
                }
                break;
                // Direct play of an already placed smooth player.
                case EVENT_SMOOTH_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_SMOOTH_PLAY");
                    if (presenter.smoothVastView != null) {
                        presenter.smoothVastView.play();
                    }
                }
                break;
                // Direct play of an already placed origin player.
                case EVENT_ORIGIN_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_ORIGIN_PLAY");
                    if (presenter.originVastView != null) {
                        presenter.originVastView.play();
                    }
                }
                break;
                // Resolution builds go through createVastView with the message bundle.
                case EVENT_INIT_360P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_360P_VAST_VIEW");
                    presenter.startVideo360(bundle, false, videoPlayInfo);
                }
                break;
                case EVENT_INIT_480P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_480P_VAST_VIEW");
                    presenter.startVideo480(bundle, false, videoPlayInfo);
                }
                break;
                case EVENT_INIT_720P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_720P_VAST_VIEW");
                    presenter.startVideo720(bundle, false, videoPlayInfo);
                }
                break;
                case EVENT_INIT_1080P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_1080P_VAST_VIEW");
                    presenter.startVideo1080(bundle, false, videoPlayInfo);
                }
                break;
                // The audio build goes through createAudioView with the message bundle.
                case EVENT_INIT_AUDIO_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_AUDIO_VAST_VIEW");
                    presenter.createAudioView(bundle, videoPlayInfo);
                }

                break;
                // Puts the built resolution player on screen, then posts its direct play message.
                case EVENT_PLAY_360P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_360P_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, presenter.vastView360, EVENT_360P_PLAY);
                }
                break;
                case EVENT_PLAY_480P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_480P_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, presenter.vastView480, EVENT_480P_PLAY);
                }
                break;
                case EVENT_PLAY_720P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_720P_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, presenter.vastView720, EVENT_720P_PLAY);
                }
                break;
                case EVENT_PLAY_1080P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_1080P_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, presenter.vastView1080, EVENT_1080P_PLAY);
                }
                break;
                case EVENT_PLAY_AUDIO_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_AUDIO_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, presenter.audioVastView, EVENT_AUDIO_PLAY);
                }
                break;
                // Direct play messages only call play on a built player; a missing one is skipped.
                case EVENT_360P_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_360P_PLAY");
                    if (presenter.vastView360 != null) {
                        presenter.vastView360.play();
                    }
                }
                break;
                case EVENT_480P_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_480P_PLAY");
                    if (presenter.vastView480 != null) {
                        presenter.vastView480.play();
                    }
                }
                break;
                case EVENT_720P_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_720P_PLAY");
                    if (presenter.vastView720 != null) {
                        presenter.vastView720.play();
                    }
                }
                break;
                case EVENT_1080P_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_1080P_PLAY");
                    if (presenter.vastView1080 != null) {
                        presenter.vastView1080.play();
                    }
                }
                break;
                case EVENT_AUDIO_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_AUDIO_PLAY");
                    if (presenter.audioVastView != null) {
                        presenter.audioVastView.play();
                    }
                }
                break;
                // Unknown ids, including a what of 0, are ignored.
                default:
                    break;
            }
        }

    }

    /**
     * 10000 starts playback; 10003, 10004 and 10010 to 10014 build players; 10001, 10002 and 10020
     * to 10024 put a built player on screen; 10006, 10007 and 10030 to 10034 play it; 10005 shows
     * the last-position hint.
     */
    private static final int EVENT_START_PLAY = 10000;
    private static final int EVENT_INIT_ORIGIN_VAST_VIEW = 10003;
    private static final int EVENT_INIT_SMOOTH_VAST_VIEW = 10004;
    /**
     * Posted by onAdSkip for offline info once the ad ends.
     */
    private static final int EVENT_PLAY_ORIGIN_VAST_VIEW = 10001;
    private static final int EVENT_PLAY_SMOOTH_VAST_VIEW = 10002;
    /**
     * Posted by playVastView after the player has been placed.
     */
    private static final int EVENT_ORIGIN_PLAY = 10007;
    private static final int EVENT_SMOOTH_PLAY = 10006;
    private static final int EVENT_SHOW_LAST_POSITION_HIT = 10005;
    /**
     * Also posted by switches, decode rebuilds and checkHighDefinitionDownload, often with a
     * bundle.
     */
    private static final int EVENT_INIT_360P_VAST_VIEW = 10010;
    private static final int EVENT_INIT_480P_VAST_VIEW = 10011;
    private static final int EVENT_INIT_720P_VAST_VIEW = 10012;
    private static final int EVENT_INIT_1080P_VAST_VIEW = 10013;
    private static final int EVENT_INIT_AUDIO_VAST_VIEW = 10014;
    /**
     * Posted by onAdSkip for online info, one per resolution.
     */
    private static final int EVENT_PLAY_360P_VAST_VIEW = 10020;
    private static final int EVENT_PLAY_480P_VAST_VIEW = 10021;
    private static final int EVENT_PLAY_720P_VAST_VIEW = 10022;
    private static final int EVENT_PLAY_1080P_VAST_VIEW = 10023;
    private static final int EVENT_PLAY_AUDIO_VAST_VIEW = 10024;
    /**
     * Posted by playVastView and sendCurrentViewMessage.
     */
    private static final int EVENT_360P_PLAY = 10030;
    private static final int EVENT_480P_PLAY = 10031;
    private static final int EVENT_720P_PLAY = 10032;
    private static final int EVENT_1080P_PLAY = 10033;
    private static final int EVENT_AUDIO_PLAY = 10034;

}
