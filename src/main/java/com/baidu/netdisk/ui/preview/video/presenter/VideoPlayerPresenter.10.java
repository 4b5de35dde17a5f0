package com.baidu.netdisk.ui.preview.video.presenter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.helper.AdFileHelper;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoCacheInfo;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.video.PositionRecorder;
import com.baidu.netdisk.ui.preview.video.view.AdVastView;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.VideoVastView;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.vast.ISettingConstant;

import java.lang.ref.WeakReference;

/**
 * Drives playback through a single handler. A start message may run the ad first, then posts the
 * init message for the chosen quality or resolution, and init messages may lead to the matching
 * play messages. The presenter hands itself to each view as its callback object.
 */
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener, IVideoViewPresent, IAdProgressCallback, IVastViewCallback {
    public static Interceptable $ic;
    /**
     * Read when the last-position hint event is handled. The hint appears only when this is
     * non-null and its last position is above zero.
     */
    public PositionRecorder lastPositionRecord;

    /**
     * All event ids are `switch` labels in one handler, so they must stay distinct. A duplicate
     * value would not compile.
     */
    private static final int EVENT_START_PLAY = 10000;
    private static final int EVENT_INIT_ORIGIN_VAST_VIEW = 10003;
    private static final int EVENT_INIT_SMOOTH_VAST_VIEW = 10004;
    private static final int EVENT_PLAY_ORIGIN_VAST_VIEW = 10001;
    private static final int EVENT_PLAY_SMOOTH_VAST_VIEW = 10002;
    private static final int EVENT_ORIGIN_PLAY = 10007;
    private static final int EVENT_SMOOTH_PLAY = 10006;
    private static final int EVENT_SHOW_LAST_POSITION_HIT = 10005;
    /**
     * Per-resolution init events share the 10010 range. Their playback counterparts sit at the
     * same offset in the 10020 and 10030 ranges.
     */
    private static final int EVENT_INIT_360P_VAST_VIEW = 10010;
    private static final int EVENT_INIT_480P_VAST_VIEW = 10011;
    private static final int EVENT_INIT_720P_VAST_VIEW = 10012;
    private static final int EVENT_INIT_1080P_VAST_VIEW = 10013;
    private static final int EVENT_INIT_AUDIO_VAST_VIEW = 10014;
    private static final int EVENT_PLAY_360P_VAST_VIEW = 10020;
    private static final int EVENT_PLAY_480P_VAST_VIEW = 10021;
    private static final int EVENT_PLAY_720P_VAST_VIEW = 10022;
    private static final int EVENT_PLAY_1080P_VAST_VIEW = 10023;
    private static final int EVENT_PLAY_AUDIO_VAST_VIEW = 10024;
    private static final int EVENT_360P_PLAY = 10030;
    private static final int EVENT_480P_PLAY = 10031;
    private static final int EVENT_720P_PLAY = 10032;
    private static final int EVENT_1080P_PLAY = 10033;
    private static final int EVENT_AUDIO_PLAY = 10034;

    /**
     * Holds the presenter only weakly, so queued or delayed messages do not keep it alive. Once it
     * is collected, every message is dropped.
     */
    private static class EventHandler extends Handler {
        public static Interceptable $ic;
        public WeakReference<VideoPlayerPresenter> mWeakReference;

        @Override
        public void handleMessage(Message msg) {
            // If an interceptor is installed and returns a non-null result for this message, that
            // result replaces all handling below.
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(1048576, this, msg) != null) {
                return;
            }
            final VideoPlayerPresenter presenter = mWeakReference.get();
            if (presenter == null) {
                return;
            }

            // Without play info no event can proceed, play events included. Every message then
            // reports a network error with -100006 instead of acting.
            VideoPlayInfo videoPlayInfo = VideoPlayerPresenter.getVideoPlayInfo(presenter);
            if (videoPlayInfo == null) {
                VideoPlayerPresenter.getPlayerCallback(presenter).onError(VideoPlayerConstants.VideoInfoError.NO_NETWORK,
                        -100006);
                return;
            }

            Bundle bundle = msg.getData();
            switch (msg.what) {
                case EVENT_START_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_START_PLAY");
                    // Stays 0 unless an ad actually starts, so init messages are otherwise posted
                    // with no delay.
                    int delayTime = 0;

                    // An ad is considered only for online playback that has not already skipped
                    // it. When online and skipped, neither branch posts the last-position hint.
                    if (videoPlayInfo.isOnline() && !VideoPlayerPresenter.isAdSkipped(presenter)) {
                        // The ad plays only for result code 133 with a positive ad time. Any other
                        // combination goes straight to the hint and reports -1 through `onIntoAd`.
                        if (videoPlayInfo.getAdResultCode() == 133 && videoPlayInfo.getAdTime() > 0) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vast_ad_play_count");
                            // Reuses the ad view across starts and stops it before reconfiguring.
                            // This way a second start does not leave the previous ad running.
                            if (VideoPlayerPresenter.getAdVastView(presenter) == null) {
                                VideoPlayerPresenter.setAdVastView(presenter, new AdVastView(
                                        VideoPlayerPresenter.getContext(presenter)));
                                VideoPlayerPresenter.getAdVastView(presenter).initVastView(101, presenter, presenter);
                            } else {
                                VideoPlayerPresenter.getAdVastView(presenter).stop();
                            }
                            VideoPlayerPresenter.getAdVastView(presenter).setLogRelationIds(
                                    GlobalConfig.getInstance().getString("key_start_seesion_id"), "", "");
                            VideoPlayerPresenter.getAdVastView(presenter).setLogLevel(VideoPlayerPresenter.getLogLevel(presenter));
                            VideoPlayerPresenter.getAdVastView(presenter).setUid(AccountUtils.getInstance().getUid());
                            VideoPlayerPresenter.getAdVastView(presenter).setClientType(RequestCommonParams.getClientType());
                            VideoPlayerPresenter.getAdVastView(presenter).setAdVastViewSetting();
                            VideoPlayerPresenter.prepareAdVastView(presenter, VideoPlayerPresenter.getAdVastView(presenter));
                            VideoPlayerPresenter.bindVastView(presenter, VideoPlayerPresenter.getAdVastView(presenter));
                            VideoPlayerPresenter.getAdVastView(presenter).setMediaSource(ISettingConstant.MediaSourceEnum.AD_SOURCE);
                            VideoPlayerPresenter.getAdVastView(presenter).setAutoPlay(true);
                            VideoPlayerPresenter.getAdVastView(presenter).setFilePath(AdFileHelper.getAdVideoPath());
                            // The callback is told about the ad before the view is shown and
                            // started.
                            VideoPlayerPresenter.getPlayerCallback(presenter).onIntoAd(1);
                            VideoPlayerPresenter.showVastView(presenter, VideoPlayerPresenter.getAdVastView(presenter));
                            VideoPlayerPresenter.getAdVastView(presenter).start();
                            VideoPlayerPresenter.setAdPlaying(presenter, true);
                            // Init messages are held back by the ad length. For example, an ad
                            // length of 15 gives 15000 ms before the video view is built.
                            delayTime = videoPlayInfo.getAdLTime() * 1000;
                        } else {
                            VideoPlayerPresenter.getPlayerCallback(presenter).onIntoAd(-1);
                            VideoPlayerPresenter.getHandler(presenter).sendEmptyMessage(EVENT_SHOW_LAST_POSITION_HIT);
                        }
                    }

                    // Offline playback never shows an ad, so the hint is posted right away.
                    if (!videoPlayInfo.isOnline()) {
                        VideoPlayerPresenter.getHandler(presenter).sendEmptyMessage(EVENT_SHOW_LAST_POSITION_HIT);
                    }
                    DebugLog.d("VideoPlayerPresenter", "delayTime is " + delayTime);

                    // Audio files take a separate path and return early. No quality or resolution
                    // init message is posted for them, and the ad delay is not applied.
                    if (presenter.getMediaInfo().isAudioType() && presenter.isAudioPlayable()) {
                        DebugLog.d("VideoPlayerPresenter", "EVENT_START_PLAY init audio");
                        presenter.initAudioPlay();
                        return;
                    }

                    // Offline playback picks a view by quality. Only ORIGINAL and SMOOTH are
                    // handled, and any other quality schedules nothing.
                    if (!videoPlayInfo.isOnline()) {
                        if (VideoPlayerPresenter.getPlayQuality(presenter) == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                            VideoPlayerPresenter.getHandler(presenter).sendEmptyMessageDelayed(EVENT_INIT_ORIGIN_VAST_VIEW, delayTime);
                        } else if (VideoPlayerPresenter.getPlayQuality(presenter) == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
                            VideoPlayerPresenter.getHandler(presenter).sendEmptyMessageDelayed(EVENT_INIT_SMOOTH_VAST_VIEW, delayTime);
                        }
                    } else {
                        DebugLog.d("VideoPlayerPresenter", "\u5f53\u524d\u64ad\u653e\u7684\u6e05\u6670\u5ea6" + VideoPlayerPresenter.getPlayResolution(presenter));
                        // Cache settings come from server config. The local m3u8 check needs both
                        // the presenter's cache switch and the server flag.
                        VideoCacheInfo videoCacheInfo = new VideoCacheInfo(ServerConfigKey
                                .getConfig(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
                        // The cache check is called before the resolution init message is queued.
                        if (VideoPlayerPresenter.isVideoCacheEnabled(presenter) && videoCacheInfo.videoUseCache) {
                            DebugLog.d("VideoPlayerPresenter", "\u542f\u64ad\uff0c\u7f13\u5b58\u5f00\u5173\u6253\u5f00\uff0c\u68c0\u67e5\u662f\u5426\u672c\u5730\u547d\u4e2dm3u8");
                            presenter.checkLocalM3u8Cache(VideoPlayerPresenter.getPlayResolution(presenter));
                        }
                        // Online playback picks a view by resolution. A resolution outside these
                        // four schedules nothing.
                        if (VideoPlayerPresenter.getPlayResolution(presenter) == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
                            VideoPlayerPresenter.getHandler(presenter).sendEmptyMessageDelayed(EVENT_INIT_360P_VAST_VIEW, delayTime);
                        } else if (VideoPlayerPresenter.getPlayResolution(presenter) == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
                            VideoPlayerPresenter.getHandler(presenter).sendEmptyMessageDelayed(EVENT_INIT_480P_VAST_VIEW, delayTime);
                        } else if (VideoPlayerPresenter.getPlayResolution(presenter) == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
                            VideoPlayerPresenter.getHandler(presenter).sendEmptyMessageDelayed(EVENT_INIT_720P_VAST_VIEW, delayTime);
                        } else if (VideoPlayerPresenter.getPlayResolution(presenter) == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
                            VideoPlayerPresenter.getHandler(presenter).sendEmptyMessageDelayed(EVENT_INIT_1080P_VAST_VIEW, delayTime);
                        }
                    }
                }
                break;
                // Both play events pass the view together with the play event id that belongs to
                // it.
                case EVENT_PLAY_ORIGIN_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_ORIGIN_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, VideoPlayerPresenter.getVideoVastView(presenter), EVENT_ORIGIN_PLAY);
                    break;
                }
                case EVENT_PLAY_SMOOTH_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_SMOOTH_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, VideoPlayerPresenter.getVideoVastViewSecond(presenter), EVENT_SMOOTH_PLAY);
                    break;
                }
                // Builds and starts the origin-quality view. The same view is reused when the
                // quality is restarted.
                case EVENT_INIT_ORIGIN_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_ORIGIN_VAST_VIEW");
                    // An existing view is stopped before it is reconfigured, so settings and the
                    // file path below apply to a fresh start.
                    if (VideoPlayerPresenter.getVideoVastView(presenter) == null) {
                        VideoPlayerPresenter.recordEvent(presenter, "create_vast_view_time", String.valueOf(System.currentTimeMillis()));
                        VideoPlayerPresenter.setVideoVastView(presenter, new VideoVastView(
                                VideoPlayerPresenter.getContext(presenter)));
                        VideoPlayerPresenter.getVideoVastView(presenter).initVastView(102, presenter);
                    } else {
                        VideoPlayerPresenter.getVideoVastView(presenter).stop();
                        VideoPlayerPresenter.recordEvent(presenter, "vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
                    }
                    VideoPlayerPresenter.getVideoVastView(presenter).setLogRelationIds(
                            GlobalConfig.getInstance().getString("key_start_seesion_id"), "", "");
                    VideoPlayerPresenter.getVideoVastView(presenter).setLogLevel(VideoPlayerPresenter.getLogLevel(presenter));
                    VideoPlayerPresenter.getVideoVastView(presenter).setVideoVastViewSetting();
                    VideoPlayerPresenter.getVideoVastView(presenter).setEnableCustomHls(false);
                    VideoPlayerPresenter.getVideoVastView(presenter).setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);
                    boolean hasPostion = false;
                    // Only a positive position counts as explicit. A zero or missing position
                    // leaves `hasPostion` false, so auto-play falls back to the last recorded
                    // position.
                    if (bundle != null && bundle.getInt("msg_key_play_position", 0) > 0) {
                        hasPostion = true;
                        presenter.setPlayPosition(bundle.getInt("msg_key_play_position"));
                    }
                    // The decode mode is stored on the presenter. A later init without this key
                    // still uses the last mode set.
                    if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
                        int type = bundle.getInt("msg_key_decode_mode", VideoPlayerPresenter.getDefaultDecodeMode(presenter));
                        VideoPlayerPresenter.setDecodeMode(presenter, ISettingConstant.DecodeMode.getEnum(type));
                        DebugLog.d("VideoPlayerPresenter", "set decode mode " + type);
                    }
                    // When no decode mode was ever set, the view keeps its own default.
                    if (VideoPlayerPresenter.getDecodeMode(presenter) != null) {
                        VideoPlayerPresenter.getVideoVastView(presenter).setDecodeMode(VideoPlayerPresenter.getDecodeMode(presenter));
                    }
                    VideoPlayerPresenter.getVideoVastView(presenter).setFrameDrop(VideoPlayerPresenter.getFrameDrop(presenter));
                    VideoPlayerPresenter.getVideoVastView(presenter).setEnableCustomHls(false);
                    // Only online playback binds the view and may use P2P. Offline playback reads
                    // the local path and marks upload/backup files.
                    if (videoPlayInfo.isOnline()) {
                        VideoPlayerPresenter.bindVastView(presenter, VideoPlayerPresenter.getVideoVastView(presenter));
                        // P2P is on by default. It is skipped only when the bundle carries the
                        // not-use flag set to true.
                        if (bundle == null || !bundle.getBoolean("msg_key_not_use_p2p", false)) {
                            VideoPlayerPresenter.initP2p(presenter, VideoPlayerPresenter.getVideoVastView(presenter));
                            VideoPlayerPresenter.startP2p(presenter, VideoPlayerPresenter.getVideoVastView(presenter));
                        } else {
                            DebugLog.d("VideoPlayerPresenter", "not use p2p ");
                        }
                        String adToken = videoPlayInfo.getAdToken();
                        String onlineDlink = videoPlayInfo.getDlink();
                        // The token is appended once. A link that already contains `adToken=` is
                        // left alone, so repeated inits do not stack it.
                        if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(onlineDlink) && !onlineDlink.contains("adToken=")) {
                            // Picks the separator from the existing query. For example, `a/v?x=1`
                            // becomes `a/v?x=1&adToken=…` and `a/v` becomes `a/v?adToken=…`.
                            String flag = onlineDlink.contains("?") ? "&" : "?";
                            onlineDlink += flag + "adToken=" + Uri.encode(adToken, "utf-8");
                        }
                        VideoPlayerPresenter.getVideoVastView(presenter).setFilePath(onlineDlink);
                        VideoPlayerPresenter.recordEvent(presenter, "set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        VideoPlayerPresenter.recordEvent(presenter, "set_file_path", onlineDlink);
                        VideoPlayerPresenter.setPlayUrl(presenter, onlineDlink);
                        DebugLog.d("VideoPlayerPresenter", "origin url: " + onlineDlink);
                    } else {
                        // Offline playback does not update the presenter's play URL.
                        String localPath = videoPlayInfo.getUrl();
                        VideoPlayerPresenter.getVideoVastView(presenter).setFilePath(localPath);
                        VideoPlayerPresenter.recordEvent(presenter, "set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        VideoPlayerPresenter.recordEvent(presenter, "set_file_path", localPath);
                        VideoPlayerPresenter.getVideoVastView(presenter).setIsUploadOrBackup(videoPlayInfo.isUploadOrBackup());
                        DebugLog.d("VideoPlayerPresenter", "origin localPath: " + localPath);
                    }
                    // For host type 101, or when origin auto-play is held, the view is still
                    // started but stays hidden and paused. It is also not sought to the last
                    // position.
                    if (VideoPlayerPresenter.getHostType(presenter) == 101
                            || VideoPlayerPresenter.isOriginAutoPlayHeld(presenter)) {
                        VideoPlayerPresenter.getVideoVastView(presenter).setAutoPlay(false);
                    } else {
                        VideoPlayerPresenter.getVideoVastView(presenter).setAutoPlay(true);
                        VideoPlayerPresenter.showVastView(presenter, VideoPlayerPresenter.getVideoVastView(presenter));
                        VideoPlayerPresenter.onAutoPlay(presenter);
                        // A position passed in the bundle takes precedence over the recorded last
                        // position.
                        if (!hasPostion) {
                            VideoPlayerPresenter.seekToLastPosition(presenter);
                        }
                    }
                    // md5 and fsid are passed to the view only when present.
                    if (videoPlayInfo.getMd5() != null) {
                        VideoPlayerPresenter.getVideoVastView(presenter).setFileMd5(videoPlayInfo.getMd5());
                    }

                    if (videoPlayInfo.getFsid() != null) {
                        VideoPlayerPresenter.getVideoVastView(presenter).setFsid(videoPlayInfo.getFsid());
                    }

                    VideoPlayerPresenter.getVideoVastView(presenter).setUid(AccountUtils.getInstance().getUid());
                    VideoPlayerPresenter.getVideoVastView(presenter).setClientType(RequestCommonParams.getClientType());
                    VideoPlayerPresenter.getVideoVastView(presenter).setMediaFrom(videoPlayInfo.getmMediaFrom());
                    VideoPlayerPresenter.recordEvent(presenter, "fsid", videoPlayInfo.getFsid());
                    VideoPlayerPresenter.recordEvent(presenter, "vast_view_type", "origin");
                    // The hook runs after every setting is applied and right before `start()`.
                    VideoPlayerPresenter.onBeforeVastViewStart(presenter);
                    VideoPlayerPresenter.getVideoVastView(presenter).start();
                }
                break;
                // Mirrors the origin init for the second, smooth-quality view. It differs in
                // custom HLS, local-m3u8 handling, the cache path and the current-play md5.
                case EVENT_INIT_SMOOTH_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_SMOOTH_VAST_VIEW");
                    // The smooth view is kept separately from the origin view, so switching
                    // quality does not discard either one.
                    if (VideoPlayerPresenter.getVideoVastViewSecond(presenter) == null) {
                        VideoPlayerPresenter.recordEvent(presenter, "create_vast_view_time", String.valueOf(System.currentTimeMillis()));
                        VideoPlayerPresenter.setVideoVastViewSecond(presenter, new VideoVastView(
                                VideoPlayerPresenter.getContext(presenter)));
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter)
                                .initVastView(103, presenter);
                    } else {
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).stop();
                        VideoPlayerPresenter.recordEvent(presenter, "vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
                    }
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setLogRelationIds(
                            GlobalConfig.getInstance().getString("key_start_seesion_id"), "", "");
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setLogLevel(VideoPlayerPresenter.getLogLevel(presenter));
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setVideoVastViewSetting();
                    // Custom HLS is enabled here, whereas the origin view disables it.
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setEnableCustomHls(true);
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setMediaSource(ISettingConstant.MediaSourceEnum.NETDISK_SOURCE);

                    boolean hasPostion = false;
                    if (bundle != null && bundle.getInt("msg_key_play_position", 0) > 0) {
                        hasPostion = true;
                        presenter.setPlayPosition(bundle.getInt("msg_key_play_position"));
                    }
                    if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
                        int type = bundle.getInt("msg_key_decode_mode", VideoPlayerPresenter.getDefaultDecodeMode(presenter));
                        VideoPlayerPresenter.setDecodeMode(presenter, ISettingConstant.DecodeMode.getEnum(type));
                        DebugLog.d("VideoPlayerPresenter", "set decode mode " + type);
                    }
                    if (VideoPlayerPresenter.getDecodeMode(presenter) != null) {
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setDecodeMode(VideoPlayerPresenter.getDecodeMode(presenter));
                    }
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setFrameDrop(VideoPlayerPresenter.getFrameDrop(presenter));
                    if (videoPlayInfo.isOnline()) {
                        VideoPlayerPresenter.bindVastView(presenter, VideoPlayerPresenter.getVideoVastViewSecond(presenter));
                        if (bundle == null || !bundle.getBoolean("msg_key_not_use_p2p", false)) {
                            VideoPlayerPresenter.initP2p(presenter, VideoPlayerPresenter.getVideoVastViewSecond(presenter));
                            VideoPlayerPresenter.startP2p(presenter, VideoPlayerPresenter.getVideoVastViewSecond(presenter));
                        } else {
                            DebugLog.d("VideoPlayerPresenter", "not use p2p ");
                        }

                        String adToken = videoPlayInfo.getAdToken();
                        String onlineUrl = videoPlayInfo.getUrl();
                        // 命中本地缓存的m3u8文件时，把在线地址也传给sdk
                        if (!onlineUrl.startsWith("http://") && !onlineUrl.startsWith("https://")) {
                            // When the URL is not http(s), the local file becomes the file path
                            // and no ad token is added to it.
                            DebugLog.d("VideoPlayerPresenter",
                                    "\u547d\u4e2d\u4e86\u672c\u5730\u7f13\u5b58\u7684m3u8\u6587\u4ef6, \u628a\u5728\u7ebf\u7684m3u8\u5730\u5740\u4e5f\u4f20\u7ed9sdk : " + videoPlayInfo.getOnlineUrl());
                            VideoPlayerPresenter.getVideoVastViewSecond(presenter).setOnlineUrl(videoPlayInfo.getOnlineUrl());
                            VideoPlayerPresenter.recordEvent(presenter, "set_update_url_time", String.valueOf(System.currentTimeMillis()));
                            VideoPlayerPresenter.recordEvent(presenter, "set_update_url", videoPlayInfo.getOnlineUrl());
                        } else {
                            // Only a real http(s) URL gets the ad token, using the same once-only
                            // and separator rules as the origin link.
                            if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(onlineUrl)
                                    && !onlineUrl.contains("adToken=")) {
                                String flag = onlineUrl.contains("?") ? "&" : "?";
                                onlineUrl += flag + "adToken=" + Uri.encode(adToken, "utf-8");
                            }
                        }

                        DebugLog.d("VideoPlayerPresenter", "\u89c6\u9891sdk\u5728\u7ebf\u64ad\u653e\u5730\u5740\uff1a" + onlineUrl);
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setFilePath(onlineUrl);
                        VideoPlayerPresenter.recordEvent(presenter, "set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        VideoPlayerPresenter.recordEvent(presenter, "set_file_path", onlineUrl);
                        VideoPlayerPresenter.setPlayUrl(presenter, onlineUrl);
                        DebugLog.d("VideoPlayerPresenter", "smooth url: " + onlineUrl);
                    } else {
                        String localPath = videoPlayInfo.getUrl();
                        DebugLog.d("VideoPlayerPresenter", "\u89c6\u9891sdk\u64ad\u653e\u5730\u5740\uff1a" + localPath);
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setFilePath(localPath);
                        VideoPlayerPresenter.recordEvent(presenter, "set_file_path_time", String.valueOf(System.currentTimeMillis()));
                        VideoPlayerPresenter.recordEvent(presenter, "set_file_path", localPath);
                        DebugLog.d("VideoPlayerPresenter", "smooth localPath: " + localPath);
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setIsUploadOrBackup(videoPlayInfo.isUploadOrBackup());
                    }
                    // The cache directory is given to the player only when the presenter enables
                    // video caching.
                    if (VideoPlayerPresenter.isVideoCacheEnabled(presenter)) {
                        String cachePath = VideoCacheManager.getInstance().getCacheDirPath();
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setPlayCachePath(cachePath, presenter.getCacheMaxSize());
                    }

                    // For host type 101, or when smooth auto-play is held, the view starts without
                    // showing, auto-playing or seeking.
                    if (VideoPlayerPresenter.getHostType(presenter) == 101
                            || VideoPlayerPresenter.isSmoothAutoPlayHeld(presenter)) {
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setAutoPlay(false);
                    } else {
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setAutoPlay(true);
                        VideoPlayerPresenter.showVastView(presenter, VideoPlayerPresenter.getVideoVastViewSecond(presenter));
                        VideoPlayerPresenter.onAutoPlay(presenter);
                        if (!hasPostion) {
                            VideoPlayerPresenter.seekToLastPosition(presenter);
                        }
                    }
                    if (videoPlayInfo.getMd5() != null) {
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setFileMd5(videoPlayInfo.getMd5());
                    }

                    if (videoPlayInfo.getFsid() != null) {
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).setFsid(videoPlayInfo.getFsid());
                    }
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setUid(AccountUtils.getInstance().getUid());
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setClientType(RequestCommonParams.getClientType());
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).setMediaFrom(videoPlayInfo.getmMediaFrom());
                    VideoPlayerPresenter.recordEvent(presenter, "fsid", videoPlayInfo.getFsid());
                    VideoPlayerPresenter.recordEvent(presenter, "vast_view_type", "smooth");
                    VideoPlayerPresenter.onBeforeVastViewStart(presenter);
                    VideoPlayerPresenter.getVideoVastViewSecond(presenter).start();
                    // Set after `start()`, and only for online playback that is not fullscreen.
                    if (videoPlayInfo.isOnline() && !videoPlayInfo.isFullScreen()) {
                        VideoCacheManager.getInstance().setCurrentPlayMd5(videoPlayInfo.getMd5());
                    }
                }
                break;
                case EVENT_SHOW_LAST_POSITION_HIT: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_SHOW_LAST_POSITION_HIT");
                    // The hint also requires a video view. When it is absent, the event is
                    // silently dropped.
                    if (presenter.lastPositionRecord != null && presenter.lastPositionRecord.getLastPos() > 0
                            && VideoPlayerPresenter.getVideoView(presenter) != null) {
                        VideoPlayerPresenter.getVideoView(presenter).showLastPostionRecorderHint();
                    }
                }
                break;
                // Play events can arrive for a view that was never created, so each one checks for
                // null and does nothing in that case.
                case EVENT_SMOOTH_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_SMOOTH_PLAY");
                    if (VideoPlayerPresenter.getVideoVastViewSecond(presenter) != null) {
                        VideoPlayerPresenter.getVideoVastViewSecond(presenter).play();
                    }
                }
                break;
                case EVENT_ORIGIN_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_ORIGIN_PLAY");
                    if (VideoPlayerPresenter.getVideoVastView(presenter) != null) {
                        VideoPlayerPresenter.getVideoVastView(presenter).play();
                    }
                }
                break;
                // Per-resolution init work lives in the presenter. Each call passes the message
                // bundle and the play info already checked above.
                case EVENT_INIT_360P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_360P_VAST_VIEW");
                    VideoPlayerPresenter.init360pVastView(presenter, bundle, false, videoPlayInfo);
                }
                break;
                case EVENT_INIT_480P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_480P_VAST_VIEW");
                    VideoPlayerPresenter.init480pVastView(presenter, bundle, false, videoPlayInfo);
                }
                break;
                case EVENT_INIT_720P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_720P_VAST_VIEW");
                    VideoPlayerPresenter.init720pVastView(presenter, bundle, false, videoPlayInfo);
                }
                break;
                case EVENT_INIT_1080P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_1080P_VAST_VIEW");
                    VideoPlayerPresenter.init1080pVastView(presenter, bundle, false, videoPlayInfo);
                }
                break;
                case EVENT_INIT_AUDIO_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_INIT_AUDIO_VAST_VIEW");
                    VideoPlayerPresenter.initAudioVastView(presenter, bundle, videoPlayInfo);
                }

                break;
                // Same pattern as origin and smooth: each resolution view is paired with its own
                // play event id.
                case EVENT_PLAY_360P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_360P_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, VideoPlayerPresenter.get360pVastView(presenter), EVENT_360P_PLAY);
                }
                break;
                case EVENT_PLAY_480P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_480P_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, VideoPlayerPresenter.get480pVastView(presenter), EVENT_480P_PLAY);
                }
                break;
                case EVENT_PLAY_720P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_720P_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, VideoPlayerPresenter.get720pVastView(presenter), EVENT_720P_PLAY);
                }
                break;
                case EVENT_PLAY_1080P_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_1080P_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, VideoPlayerPresenter.get1080pVastView(presenter), EVENT_1080P_PLAY);
                }
                break;
                case EVENT_PLAY_AUDIO_VAST_VIEW: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_PLAY_AUDIO_VAST_VIEW");
                    VideoPlayerPresenter.playVastView(presenter, presenter, VideoPlayerPresenter.getAudioVastView(presenter), EVENT_AUDIO_PLAY);
                }
                break;
                case EVENT_360P_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_360P_PLAY");
                    if (VideoPlayerPresenter.get360pVastView(presenter) != null) {
                        VideoPlayerPresenter.get360pVastView(presenter).play();
                    }
                }
                break;
                case EVENT_480P_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_480P_PLAY");
                    if (VideoPlayerPresenter.get480pVastView(presenter) != null) {
                        VideoPlayerPresenter.get480pVastView(presenter).play();
                    }
                }
                break;
                case EVENT_720P_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_720P_PLAY");
                    if (VideoPlayerPresenter.get720pVastView(presenter) != null) {
                        VideoPlayerPresenter.get720pVastView(presenter).play();
                    }
                }
                break;
                case EVENT_1080P_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_1080P_PLAY");
                    if (VideoPlayerPresenter.get1080pVastView(presenter) != null) {
                        VideoPlayerPresenter.get1080pVastView(presenter).play();
                    }
                }
                break;
                case EVENT_AUDIO_PLAY: {
                    DebugLog.d("VideoPlayerPresenter", "EVENT_AUDIO_PLAY");
                    if (VideoPlayerPresenter.getAudioVastView(presenter) != null) {
                        VideoPlayerPresenter.getAudioVastView(presenter).play();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
