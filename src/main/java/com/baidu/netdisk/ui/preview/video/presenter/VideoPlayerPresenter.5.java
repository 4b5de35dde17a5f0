package com.baidu.netdisk.ui.preview.video.presenter;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.business.extension.StringExtKt;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.preload.model.VideoCacheManager;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.convert.VideoInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.transfer.stream.StreamPathBuilder;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.VideoVastView;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

/**
 * Builds one player per resolution plus an audio player, and keeps at most one of them in the
 * layout at a time.
 */
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener, IVideoViewPresent,
        IAdProgressCallback, IVastViewCallback {

    private static final String AUDIO_VAST_VIEW_LOG_TAG = " audio ";

    private static final String AUDIO_PLAY_CACHE_PATH_EXT = "_audio";

    private static final String DLINK_SHORT_PARAM = "&";

    private static final String DLINK_LONG_PARAM = "?";

    private static final String DLINK_AD_TOKEN_BASE = "adToken=";

    public IVideoPlayerPanelView panelView;

    public VideoInfo videoInfo;

    public FrameLayout mVastViewLayout;

    public VideoVastView vastView360;

    public VideoVastView vastView480;

    public VideoVastView vastView720;

    public VideoVastView vastView1080;

    public AudioVastView audioVastView;

    public IVideoSource mSource;

    public boolean autoPlayBlocked;

    public Context mContext;

    public EventHandler handler;

    public ISettingConstant.DecodeMode decodeMode;

    public int currentViewId;

    public SuperResolutionManager decodePolicy;

    /**
     * 根据type返回对应分辨率url
     * 111:360p 112:480p 113:720p 114:1080p
     */
    private String resolveResolutionUrl(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String showType;
        if (type == 111) {
            showType = "M3U8_AUTO_360";
        } else if (type == 112) {
            // For 480p, the VPP-enabled type is used only when the policy reports VPP available
            // for the current view.
            if (decodePolicy.checkVppAvailable(getCurrentVastView(), type)) {
                KernelLog.d("VideoPlayerPresenter", "isvppenable = true");
                showType = "M3U8_MP4_265_360";
            } else {
                KernelLog.d("VideoPlayerPresenter", "isvppenable = false");
                showType = StreamPathBuilder.get480pType(false);
            }
        } else if (type == 113) {
            showType = "M3U8_AUTO_720";
        } else if (type == 114) {
            showType = "M3U8_AUTO_1080";
        } else {
            // An empty type makes replaceTypeParam keep the original URL.
            showType = "";
        }
        return replaceTypeParam(url, showType);
    }

    /**
     * 替换掉url中的type参数
     */
    private String replaceTypeParam(String url, String showType) {
        Uri uri = Uri.parse(url);
        String oldType = uri.getQueryParameter(mSource.getTypeParam());
        // The URL is returned unchanged when it has no type parameter or no replacement is known.
        // An unknown type code therefore plays the URL as given.
        if (TextUtils.isEmpty(oldType) || TextUtils.isEmpty(showType)) {
            return url;
        }

        // Replaces the old value's text wherever it appears in the URL, for example
        // type=M3U8_AUTO_360 becoming type=M3U8_AUTO_720.
        return url.replace(oldType, showType);
    }

    /**
     * 追加adToken参数
     */
    private String appendAdToken(String url, String adToken) {
        // Empty input, or a URL that already carries adToken, is left alone, so repeated calls
        // never add the token twice.
        if (TextUtils.isEmpty(adToken) || TextUtils.isEmpty(url) || url.contains(DLINK_AD_TOKEN_BASE)) {
            return url;
        }

        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains(DLINK_LONG_PARAM) ? DLINK_SHORT_PARAM : DLINK_LONG_PARAM);
        builder.append(DLINK_AD_TOKEN_BASE);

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
    private VideoVastView createVastView(Bundle bundle, boolean isContinuity, VideoInfo info, VideoVastView videoVastView, int type) {
        // Null info is reported as a network error with code -100006. The null result also clears
        // the matching vastViewXXX field in the startVideo callers.
        if (info == null) {
            panelView.onError(VideoPlayerConstants.VideoInfoError.NO_NETWORK, -100006);
            return null;
        }
        VideoVastView vastView = videoVastView;
        // A reused view is stopped before it is reconfigured. A new one is initialised with its
        // type.
        if (vastView == null) {
            recordCustomStat("create_vast_view_time", String.valueOf(System.currentTimeMillis()));
            vastView = new VideoVastView(mContext);
            vastView.initVastView(type, this);
        } else {
            vastView.stop();
            recordCustomStat("vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
        }

        String startSessionId = GlobalConfig.getInstance().getString("key_start_seesion_id");
        vastView.setLogRelationIds(startSessionId, "", "");
        vastView.setLogLevel(getLogLevel());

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

        // A position in the bundle wins over the caller's isContinuity. It seeks here and sets the
        // flag so that the saved position is not applied again further down.
        if (bundle != null) {
            int startPosition = bundle.getInt("msg_key_play_position", 0);
            if (startPosition > 0) {
                seekVastViewToSecond(bundle.getInt("msg_key_play_position"), vastView);
                isContinuity = true;
            }
        }

        // An explicit decode mode in the bundle takes priority. Without one, only 480p with VPP
        // available takes the policy's mode. Otherwise the decodeMode field keeps whatever an
        // earlier view left in it.
        if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
            int intDecodeMode = bundle.getInt("msg_key_decode_mode", getDecodeModeFromConfig());
            decodeMode = ISettingConstant.DecodeMode.getEnum(intDecodeMode);
            KernelLog.d("VideoPlayerPresenter", "set decode mode " + intDecodeMode);
        } else {
            if (type == 112 && decodePolicy.checkVppAvailable(vastView, type)) {
                decodeMode = decodePolicy.getDecodeMode();
            }
        }
        if (decodeMode != null) {
            vastView.setDecodeMode(decodeMode);
        }
        vastView.setFrameDrop(getDecodeConfigFlag());

        // Runs after the decode mode is set so the VPP state reflects the mode this view will
        // actually use.
        if (type == 112) {
            decodePolicy.updateVppState(vastView, type, this.decodeMode);
            decodePolicy.onVastViewPlay(type);
        }

        if (type == 113 && isEligibleFor720pDlink()) {
            // 如果符合720p dlink的条件，则关闭自定义hls，使用dlink来播
            vastView.setEnableCustomHls(false);
        }
        // Offline info sets no file path here.
        if (info.isOnline()) {
            applyHttpHeaders(vastView);
            if (bundle != null && bundle.getBoolean("msg_key_not_use_p2p", false)) {
                KernelLog.d("VideoPlayerPresenter", "not use p2p ");
            } else {
                applyP2pParams(vastView);
                applyUincomParam(vastView);
            }
            String adToken;
            adToken = info.getAdToken();
            // This is the same 720p dlink condition that turned custom HLS off above. Both checks
            // must stay in step.
            if (type == 113 && isEligibleFor720pDlink()) {
                KernelLog.d("VideoPlayerPresenter", "720分辨率中符合条件的用dlink播");
                String dlink = info.getDlink();
                // Same token rule as appendAdToken, applied to the dlink.
                if (!TextUtils.isEmpty(adToken) && !TextUtils.isEmpty(dlink) && !dlink.contains(DLINK_AD_TOKEN_BASE)) {
                    StringBuilder builder = new StringBuilder(dlink);
                    builder.append(dlink.contains(DLINK_LONG_PARAM) ? DLINK_SHORT_PARAM : DLINK_LONG_PARAM);
                    builder.append(DLINK_AD_TOKEN_BASE);
                    String adParam = Uri.encode(adToken, "utf-8");
                    builder.append(adParam);
                    dlink = builder.toString();
                }
                vastView.setFilePath(dlink);
                recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
                recordCustomStat("set_file_path", dlink);
                recordSdkFilePath(dlink);
                KernelLog.d("VideoPlayerPresenter", "origin url: " + dlink);
            } else {
                String url = resolveResolutionUrl(info.getUrl(), type);
                // A full-screen info plays its local path instead of the resolved resolution URL.
                if (info.isFullScreen()) {
                    url = info.getLocalPath();
                    KernelLog.d("VideoPlayerPresenter", "命中本地m3u8, url: " + url);
                }
                String onlineUrl = resolveResolutionUrl(info.getOnlineUrl(), type);
                onlineUrl = StringExtKt.addUrlParam(onlineUrl, "isplayer", "1");
                if (TextUtils.isEmpty(url)) {
                    // Returning null here leaves a view that is configured but never started. The
                    // startVideo caller also stores null into its field, so a reused view is no
                    // longer referenced.
                    return null;
                }
                // A local, non-http path gets the online URL as a fallback. The ad token and
                // isplayer=1 are only added to http(s) URLs.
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
        // Each resolution gets its own cache name. With source "abc", type 113 gives "abc_hd" when
        // the UI resolution is 720P and "abc_720p" otherwise. 114 always gives "abc_hd", and
        // unknown types keep "abc".
        if (isHighSpeedChannelEnabled()) {
            final String dirPath = VideoCacheManager.getInstance().getCacheDirPath();
            // 根据清晰度给名称
            if (!TextUtils.isEmpty(getSource())) {
                String v = getSource();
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

        // View 101, or a blocked autoplay, keeps the view out of the layout with autoplay off.
        // start() below is still called, so the player prepares without showing.
        if (currentViewId != 101 && !autoPlayBlocked) {
            vastView.setAutoPlay(true);
            addVastViewToLayout(vastView);
            stopSpeedUp();
            // The saved position is applied only when the bundle gave none.
            if (!isContinuity) {
                seekToSavedPositionInView(vastView);
            }
        } else {
            vastView.setAutoPlay(false);
        }

        KernelLog.d("VideoPlayerPresenter", "准备完毕，开始播放");
        recordCustomStat("fsid", info.getFsid());
        recordCustomStat("vast_view_type", String.valueOf(type));
        recordVastViewStart();
        vastView.start();
        // Only online playback that is not from a local full-screen path marks its md5 as the one
        // now playing.
        if (info.isOnline() && !info.isFullScreen()) {
            VideoCacheManager.getInstance().setCurrentPlayMd5(info.getMd5());
            KernelLog.d("VideoPlayerPresenter", "未命中缓存");
        }
        return vastView;
    }

    /**
     * 初始化一个AudioVastView
     */
    private void createAudioView(Bundle bundle, VideoInfo info) {
        // Null info reports the error and drops any existing audio view reference.
        if (info == null) {
            panelView.onError(VideoPlayerConstants.VideoInfoError.NO_NETWORK, -100006);
            audioVastView = null;
            return;
        }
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

        boolean isContinuity = false;
        if (bundle != null) {
            int startPosition = bundle.getInt("msg_key_play_position", 0);
            if (startPosition > 0) {
                seekVastViewToSecond(bundle.getInt("msg_key_play_position"), audioVastView);
                isContinuity = true;
            }
        }

        if (bundle != null && bundle.containsKey("msg_key_decode_mode")) {
            int intDecodeMode = bundle.getInt("msg_key_decode_mode", getDecodeModeFromConfig());
            decodeMode = ISettingConstant.DecodeMode.getEnum(intDecodeMode);
            KernelLog.d("VideoPlayerPresenter", "set decode mode " + intDecodeMode);
        }
        if (decodeMode != null) {
            audioVastView.setDecodeMode(decodeMode);
        }
        audioVastView.setFrameDrop(getDecodeConfigFlag());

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

            String url = replaceTypeParam(info.getUrl(), StreamPathBuilder.getAudioType());
            // The remark holds a local path. When present, it replaces the online audio URL.
            String localPath = info.getRemark();
            if (!TextUtils.isEmpty(localPath)) {
                KernelLog.d("VideoPlayerPresenter", "命中本地m3u8, url: " + localPath);
                url = localPath;
            } else {
                // The md5 is marked as playing only when no local path was found.
                VideoCacheManager.getInstance().setCurrentPlayMd5(info.getMd5());
                KernelLog.d("VideoPlayerPresenter", "未命中缓存");
            }
            String onlineUrl = replaceTypeParam(info.getOnlineUrl(), StreamPathBuilder.getAudioType());
            // An empty URL clears the field, so the next call builds a new audio view.
            if (TextUtils.isEmpty(url)) {
                audioVastView = null;
                return;
            }

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                audioVastView.setOnlineUrl(onlineUrl);
                recordCustomStat("set_update_url_time", String.valueOf(System.currentTimeMillis()));
                recordCustomStat("set_update_url", onlineUrl);
            } else {
                // Unlike video, audio adds only the ad token and no isplayer parameter.
                url = appendAdToken(url, adToken);
            }
            KernelLog.d("VideoPlayerPresenter", "视频sdk在线播放地址 online：" + url);
            audioVastView.setFilePath(url);
            recordCustomStat("set_file_path_time", String.valueOf(System.currentTimeMillis()));
            recordCustomStat("set_file_path", url);
            recordSdkFilePath(url);
        }
        if (isHighSpeedChannelEnabled()) {
            final String dirPath = VideoCacheManager.getInstance().getCacheDirPath();
            final String source = getSource();
            if (!TextUtils.isEmpty(source)) {
                // The cache name is the source plus "_audio", for example "abc_audio".
                String v = source + AUDIO_PLAY_CACHE_PATH_EXT;
                KernelLog.d("VideoPlayerPresenter", "视频边下边播根据分辨率给sdk缓存路径，名称：" + v);
                audioVastView.setPlayCachePath(dirPath, v);
            }
        }
        // Audio checks only view 101 and ignores autoPlayBlocked.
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
        recordCustomStat("fsid", info.getFsid());
        recordCustomStat("vast_view_type", "audio");
        recordVastViewStart();
        audioVastView.start();
    }

    private void startVideo360(Bundle bundle, boolean isContinuity, VideoInfo info) {
        vastView360 = createVastView(bundle, isContinuity, info, vastView360, 111);
    }

    private void startVideo480(Bundle bundle, boolean isContinuity, VideoInfo info) {
        vastView480 = createVastView(bundle, isContinuity, info, vastView480, 112);
    }

    private void startVideo720(Bundle bundle, boolean isContinuity, VideoInfo info) {
        vastView720 = createVastView(bundle, isContinuity, info, vastView720, 113);
    }

    private void startVideo1080(Bundle bundle, boolean isContinuity, VideoInfo info) {
        vastView1080 = createVastView(bundle, isContinuity, info, vastView1080, 114);
    }

    public void sendCurrentViewMessage() {
        // Message 10030 is sent when the 360p view is current and 10031 when the 480p view is.
        // Otherwise nothing is sent.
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
        // Nothing happens when the layout or view is missing, or the view is already current.
        if (mVastViewLayout != null && view != null && (currentViewId != view.getId())) {
            VastView rVastView = getCurrentVastView();
            // The current view is stopped only if it is paused or playing.
            if (null != rVastView && (rVastView.isPaused()
                    || rVastView.isPlaying())) {
                rVastView.stop();
                recordCustomStat("add_to_layout_vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
            }
            KernelLog.d("VideoPlayerPresenter", "add view id is " + view.getId());
            // 先remove全部view，保证同一时间只有一个vastview在播放
            mVastViewLayout.removeAllViews();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            view.setLayoutParams(params);
            mVastViewLayout.addView(view);
            // In audio play types, every view except 101 is attached but hidden.
            if (view.getId() != 101
                    && getPlayType()
                    .isAudioType()) {
                view.setVisibility(View.INVISIBLE);
            }
            // The id is updated last, so getCurrentVastView above still returned the previous
            // view.
            currentViewId = view.getId();
        }
    }

    /**
     * 清除VastView在播放屏幕上的内容，并重置currentViewId;
     */
    public void clearVastViewLayout() {
        if (mVastViewLayout == null) {
            return;
        }
        mVastViewLayout.removeAllViews();
        // 0 marks that no view is attached, so the next addVastViewToLayout accepts any view with
        // a non-zero id.
        currentViewId = 0;
    }

    @Override
    public String getTitle() {
        // The fsid serves as the title. Without video info the title is null.
        if (hasVideoInfo()) {
            return videoInfo.getFsid();
        }
        return null;
    }
}
