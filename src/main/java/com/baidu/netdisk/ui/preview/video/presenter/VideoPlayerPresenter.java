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

/**
 * Presenter that ties the player view, control panel, video source and user operations together.
 * It receives controller, status, ad-progress and vast-view callbacks.
 */
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener,
        IVideoViewPresent, IAdProgressCallback, IVastViewCallback {

    public static final String TAG = "VideoPlayerPresenter";

    public static final String MSG_KEY_NOT_USE_P2P = "msg_key_not_use_p2p";
    public static final String MSG_KEY_PLAY_POSITION = "msg_key_play_position";
    public static final String MSG_KEY_DECODE_MODE = "msg_key_decode_mode";

    public static final String LOCAL_HOST = "127.0.0.1";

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

    public static final int MODE_10 = 10;
    public static final int MODE_11 = 11;
    public static final int MODE_12 = 12;
    public static final int MODE_1 = 1;

    public static final int ERROR_CODE_1200001 = -1200001;
    public static final int CODE_123346 = 123346;

    // msg
    public static final int MESSAGE_10000 = 10000;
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

    public EventHandler handler;
    public FrameLayout mVastViewLayout;

    public OnInfoCallBack infoCallback;

    public NetWorkMonitor networkMonitor;

    public String mVideoPath;
    public P2PManager mP2PManager;
    public SpeedUpPresent mSpeedUpPresent;

    public boolean isP2p = false;
    public int currentViewId = 0;
    public int p2pViewId = 0;
    public WeakRefResultReceiver<VideoPlayerPresenter> resultReceiver = null;

    public AdVastView adVastView;

    public VideoVastView originVastView;
    public VideoVastView smoothVastView;
    public VideoVastView vastView360;
    public VideoVastView vastView480;
    public VideoVastView vastView720;
    public VideoVastView vastView1080;
    public AudioVastView audioVastView;

    public BaseVideoPlayerController videoController;

    public boolean buffering101 = false;
    public boolean buffering102 = false;
    public boolean buffering103 = false;
    public boolean viewStateFlag = false;
    public boolean buffering111 = false;
    public boolean buffering112 = false;
    public boolean buffering113 = false;
    public boolean buffering114 = false;
    public boolean autoPlayBlocked = false;
    public boolean decodeModeChanging = false;
    public boolean playStateFlag = false;
    public boolean fetchingDlink = false;

    public boolean isLoading = false;

    public VideoPlayInfo videoInfo = null;

    public boolean isCached = false;

    public PositionRecorder lastPositionRecord = new PositionRecorder();
    public String mVideoType = "online_video";

    public int originalDuration = 0;
    public int smoothDuration = 0;
    public int duration360p = 0;
    public int duration480p = 0;
    public int duration720p = 0;
    public int duration1080p = 0;

    public int longPlayDuration = 0;

    /**
     * Uses elapsedRealtime, which wall-clock changes do not affect. It is stamped when the
     * presenter is constructed.
     */
    public long playStartTime = SystemClock.elapsedRealtime();
    public long lastProgressTime = 0;
    public long mMediaInfoResponseTime;

    public VideoPlayerConstants.VideoPlayQuality currentQuality = null;
    public VideoPlayerConstants.VideoPlayResolution currentResolution = null;
    public ISettingConstant.DecodeMode decodeMode = ISettingConstant.DecodeMode.DECODE_HW;

    public boolean isControllerReady = false;

    public IVideoSource mSource;
    public IVideoPlayerView mPlayerView;
    public IVideoPlayerPanelView panelView;
    public IVideoOperation mOperation;
    public VideoStatsRecorder mVideoStatsRecorder;

    public Video1080M3u8ResultReceiver m3u8ResultReceiver;
    public SuperResolutionManager decodePolicy;
    public VideoPlayType videoPlayType = VideoPlayType.VIDEO;
    public Context mContext;
    public String mDefaultSummaryInfo = "";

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
        mContext = context;
        mSource = source;
        mOperation = operation;
        mPlayerView = view;
        this.panelView = panelView;
        mVideoStatsRecorder = mPlayerView.getVideoStatsRecorder();

        // The no-argument Handler binds to the constructing thread's looper, so the presenter must
        // be built on a thread that has one.
        m3u8ResultReceiver = new Video1080M3u8ResultReceiver(this, new Handler(), null);
        decodePolicy = new SuperResolutionManager();
        // Replaces the hardware default declared on the field with the mode stored in config.
        decodeMode = ISettingConstant.DecodeMode.getEnum(getDecodeModeFromConfig());
    }

    /**
     * P2PManager, the vast layout and lastProgressTime are set only if still unset. The handler
     * and the network monitor are rebuilt on every call.
     */
    public void initPlayer() {

        // mp2pManage初始化
        if (mP2PManager == null) {
            mP2PManager = new P2PManager();
        }

        if (mVastViewLayout == null) {
            mVastViewLayout = panelView.getVastViewLayout();
        }

        // Zero marks "not yet set", so only the first call stamps the time.
        if (0 == lastProgressTime) {
            lastProgressTime = SystemClock.elapsedRealtime();
        }

        initProgressHandler();

        initNetworkMonitor();

    }

    public void pauseVideo() {
        KernelLog.d(TAG, "performPauseVideo");
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.pause();
        }
        if (panelView != null) {
            panelView.onVideoPause();
        }

        // Stores the current play time after pausing. Pausing with no current view still reaches
        // this.
        decodePolicy.saveVastViewPlayTime();
    }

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

    public void initVideoInfo(String videoMd5) {
        KernelLog.d(TAG, "performInitVideoInfo");
        if (panelView != null) {
            panelView.hideVideoErrorView();
            panelView.forbidVideoSwitch();
        }

        mDefaultSummaryInfo = "";

        // Clears the cached current md5 before a new video is set up.
        VideoCacheManager.getInstance().setCurrentPlayMd5(null);

        // With video info already loaded this only starts playback. Otherwise a controller is
        // chosen and asked to load the info, and playback is not started here.
        if (hasVideoInfo()) {
            startPlay(videoMd5);
        } else {
            KernelLog.d(TAG, "VideoPlayerPresenter performInitVideoInfo "
                    + "controller:" + videoController + " isSvip:" + AccountPrivilegeManager.isSVip());
            if (videoController == null) {
                if (isHighSpeedChannelEnabled()) {
                    // 如果开启了高速通道，创建高速通道的controller
                    videoController = new SvipVideoPlayerController();
                } else {
                    videoController = new DefaultVideoPlayerController();
                }
            } else {
                // An existing controller is kept unless its type no longer matches. The high-speed
                // channel forces the Svip controller, and a non-SVIP account forces the default
                // one. The high-speed check runs first.
                if (isHighSpeedChannelEnabled() && !(videoController instanceof SvipVideoPlayerController)) {
                    // 开启了高速通道，但是controller不是SvipVideoPlayerController，重新创建一个
                    videoController = new SvipVideoPlayerController();
                } else if (!AccountPrivilegeManager.isSVip() && !(videoController instanceof DefaultVideoPlayerController)) {
                    // 不是svip用户，但是controller不是DefaultVideoPlayerController，重新创建一个新的
                    videoController = new DefaultVideoPlayerController();
                }
            }
            // Cleared before the controller is asked to init, so readiness reflects this init and
            // not a previous one.
            isControllerReady = false;
            videoController.initPlayer(mContext, mSource, this);
        }
    }

    private boolean isHighSpeedChannelEnabled() {
        // The "video_play" privilege value is cast to ConfigVideoPlay and read directly.
        ConfigVideoPlay configVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
        return configVideoPlay.getHighSpeedChannelEnabled();
    }

    public void startPlay(String videoMd5) {
        KernelLog.d(TAG, "startPlay");

        // Without video info this call does nothing.
        if (hasVideoInfo()) {
            VastView vastView = getCurrentVastView();
            // A paused view is resumed where it stopped, not restarted through the loading path
            // below.
            if (vastView != null && vastView.isPaused()) {
                vastView.play();
                if (panelView != null) {
                    panelView.onVideoResume();
                }
            } else {
                showSingkilTipIfNeeded();

                if (panelView != null) {
                    panelView.onLoadingStart();
                    panelView.onPlayButtonStateChange(false);
                }

                recordStartPlayType(videoMd5);

                // When the ad token has expired, MESSAGE_10000 is sent only after the token update
                // calls back, through scheduleProgressUpdate.
                if (isAdTokenExpired()) {
                    updateAdToken(this::scheduleProgressUpdate);
                } else {
                    // Removing any queued MESSAGE_10000 before sending keeps at most one pending.
                    // Unlike scheduleProgressUpdate, this path does not check handler, so
                    // initPlayer must have run first.
                    handler.removeMessages(MESSAGE_10000);
                    handler.sendEmptyMessage(MESSAGE_10000);
                }
            }
        }

    }

    private void scheduleProgressUpdate() {
        // The handler exists only after initPlayer. A token-update callback that runs without it
        // is dropped, not crashed on.
        if (handler == null) {
            return;
        }
        handler.removeMessages(MESSAGE_10000);
        handler.sendEmptyMessage(MESSAGE_10000);
    }

    public void stopPlay() {
        KernelLog.d(TAG, "stopPlay");
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            vastView.stop();
        }

    }

    public void seekToSecond(int mPosition) {
        KernelLog.d(TAG, "seek second is " + mPosition);
        VastView vastView = getCurrentVastView();
        if (vastView != null) {
            // Converts seconds to the milliseconds seekTo takes, for example 90 s becomes 90000
            // ms. The 1000L makes the product a long, so even Integer.MAX_VALUE seconds cannot
            // overflow.
            vastView.seekTo(mPosition * 1000L);
        }
    }

    /**
     * Same conversion as seekToSecond, but it targets the given view instead of the current one.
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
        // Bound to the activity's main looper, so every message is handled on the UI thread.
        // mPlayerView.getActivity() must be non-null here.
        handler = new EventHandler(mPlayerView.getActivity().getMainLooper(), this);
    }

    private void initNetworkMonitor() {
        // Each call replaces the previous monitor stored in networkMonitor.
        networkMonitor = new NetWorkMonitor(new NetWorkMonitor.onNetWorkChangeListener() {
            @Override
            public boolean onNetWorkChange(NetworkInfo info) {
                return false;
            }
        }, mContext);

    }

}
