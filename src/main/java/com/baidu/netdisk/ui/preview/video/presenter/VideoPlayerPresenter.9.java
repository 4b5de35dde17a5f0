package com.baidu.netdisk.ui.preview.video.presenter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.baidu.netdisk.advertise.io.model.GetVideoAdvertisementResponse;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.UbcLogConfig;
import com.baidu.netdisk.base.storage.config.ConfigVideoDecode;
import com.baidu.netdisk.base.storage.config.VideoCacheInfo;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.ui.preview.video.view.AudioVastView;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.ui.preview.video.view.VideoVastView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * \u89c6\u9891\u64ad\u653e\u754c\u9762\u903b\u8f91\u5c42
 */
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener, IVideoViewPresent,
        IAdProgressCallback, IVastViewCallback {

    public EventHandler handler;
    public VideoPlayInfo videoInfo;
    /**
     * \u5f53\u524d\u89c6\u9891\u64ad\u653e\u7c7b\u578b
     */
    public VideoPlayType videoPlayType;
    public String mDefaultSummaryInfo;
    public Context mContext;
    public IVideoSource mSource;
    public IVideoPlayerView mPlayerView;
    public IVideoPlayerPanelView panelView;
    public VideoStatsRecorder mVideoStatsRecorder;

    /**********************\u89c6\u9891\u5e7f\u544a*************************/

    /**
     * \u751f\u6210\u5ba2\u6237\u7aef\u9700\u8981\u7684summary (\u6807\u8bc6\u7b26)
     *
     * @return summaryinfo
     */
    public String buildSummaryInfo() {
        VastView vastView = getCurrentVastView();
        String summaryInfo = "";
        if (vastView != null) {
            summaryInfo = vastView.getSummaryInfo();
            if (TextUtils.isEmpty(summaryInfo)) {
                summaryInfo = mDefaultSummaryInfo;
            }
            KernelLog.d("VideoPlayerPresenter", "getSummaryInfo---" + summaryInfo);
        }
        // Falls back to a JSON summary of the file's MD5 and fsid when there is no current
        // VastView, or when both its summary and mDefaultSummaryInfo are empty, so callers always
        // get a non-empty string.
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
        // Videos shorter than 60 never trigger auto-play of the next one. For longer ones the
        // window is a remaining time in (0, 5], in the same units as duration. For example,
        // duration 120 and position 116 leave 4 and return true, while position 120 leaves 0 and
        // returns false.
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
        // Uses the same 60 threshold as isAutoPlayNextTime, so the two must change together.
        return duration < 60;
    }

    /**
     * \u663e\u793a\u81ea\u52a8\u64ad\u653e
     *
     * @param duration   \u89c6\u9891\u603b\u65f6\u957f
     * @param remainTime \u5269\u4f59\u65f6\u957f
     */
    public void showAutoPlayNext(int duration, final int remainTime) {
        // Returns without showing anything for the last item or when the media source or its file
        // list is missing.
        if (mPlayerView == null || mPlayerView.isLast() || mPlayerView.getMediaSourceInfo() == null
                || mPlayerView.getMediaSourceInfo().cloudFiles == null) {
            return;
        }
        // The file offered next is the one after the current index. With 3 cloud files and index
        // 2, the next index is 3 and nothing is shown.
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
        return isPlaying.get();
    }

    public AtomicBoolean isPlaying;

    /**
     * \u7528\u6237\u662f\u5426\u5173\u95ed\u4e86\u7eed\u64ad\u4e4b\u540e\u7684\u72b6\u6001
     */
    public void setUserCloseAutoPlayNextView(boolean isPlaying) {
        this.isPlaying.set(isPlaying);
    }

    public VideoPlayType getPlayType() {
        return videoPlayType;
    }

    /**
     * \u89c6\u9891\u64ad\u653e\u4e2d\u6a21\u5f0f\u5207\u6362\uff0c\u97f3\u9891\uff0c\u89c6\u9891\u5207\u6362
     */
    public void changePlayType(VideoPlayType type) {
        // Both branches return before touching videoPlayType when there is no current VastView, so
        // the type only changes when there is a view to switch.
        if (type == VideoPlayType.VIDEO) {
            VastView vastView = getCurrentVastView();
            if (vastView == null) {
                return;
            }
            videoPlayType = VideoPlayType.VIDEO;
            // An audio view is paused and the play type is recorded before the switch message is
            // posted, so the stats show the change before playback restarts.
            if (vastView instanceof AudioVastView) {
                vastView.pause();
                recordStartPlayType("audio_change_to_video_play");
                handler.sendEmptyMessage(10000);
            } else if (vastView instanceof VideoVastView) {
                vastView.setVisibility(View.VISIBLE);
                panelView.onConvertSuccess(videoInfo, type);
            }
        } else {
            VastView vastView = getCurrentVastView();
            if (vastView == null) {
                return;
            }
            videoPlayType = VideoPlayType.AUDIO;
            // With speed-up enabled, audio is played as its own source. Otherwise the video view
            // keeps running and is only hidden; INVISIBLE keeps its layout space.
            if (isSpeedUpEnabled()) {
                playOnlyAudio();
            } else {
                panelView.onConvertSuccess(videoInfo, type);
                vastView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void playOnlyAudio() {
        VideoCacheInfo videoCacheInfo = new VideoCacheInfo(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_CACHE_CONFIG));
        // The audio-only source is prepared only when both the high-speed channel and the cache
        // config are on. The play type record and message 10014 are sent either way.
        if (isHighSpeedChannelEnabled() && videoCacheInfo.videoUseCache) {
            KernelLog.d("VideoPlayerPresenter", "audio \u542f\u64ad\uff0c\u7f13\u5b58\u5f00\u5173\u6253\u5f00\uff0c"
                    + "\u68c0\u67e5\u662f\u5426\u672c\u5730\u547d\u4e2dm3u8");
            prepareAudioOnlySource();
        }
        recordStartPlayType("play_only_audio");
        handler.sendEmptyMessage(10014);
    }

    /**
     * When checkCartonTipInterval() holds, the ad is shown only if checkCartonTipShownToday() is
     * false. Otherwise it is always shown.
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
     * Hardware decoding is the default. A config value of 2 selects software, 1 selects hardware,
     * and any other value falls back to hardware.
     */
    private int getDecodeModeFromConfig() {
        int decodeMode = ISettingConstant.DecodeMode.DECODE_HW.valueOf();

        ConfigVideoDecode configVideoDecode = new ConfigVideoDecode(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_DECODE_CONFIG));
        if (configVideoDecode.getDecodeMode() == 2) {
            decodeMode = ISettingConstant.DecodeMode.DECODE_SW.valueOf();
        } else if (configVideoDecode.getDecodeMode() == 1) {
            decodeMode = ISettingConstant.DecodeMode.DECODE_HW.valueOf();
        }

        return decodeMode;
    }

    /**
     * Parses the decode config again on every call, so it reflects the latest server value.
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
     * Does nothing without a recorder. Old transcoding entries are cleared first, so only the
     * current source's size, duration, width and height remain.
     */
    private void recordOriginalVideoStats() {
        VideoStatsRecorder videoStatsRecorder = mVideoStatsRecorder;
        if (videoStatsRecorder == null) {
            return;
        }

        videoStatsRecorder.clearTranscodingInfos();

        videoStatsRecorder.addTranscodingInfo("original_video_size", String.valueOf(mSource.getSize()));
        videoStatsRecorder.addTranscodingInfo("original_video_duration", String.valueOf(mSource.getDuration()));
        videoStatsRecorder.addTranscodingInfo("original_video_width", String.valueOf(mSource.getWidth()));
        videoStatsRecorder.addTranscodingInfo("original_video_height", String.valueOf(mSource.getHeight()));
    }

    public interface onUpdateAdTokenListener {
        void onUpdateAdTokenFinish();
    }

    /**
     * Both success and failure lead to checkHighDefinitionDownload, so the HD download check runs
     * whatever the m3u8 request's outcome.
     */
    public static class Video1080M3u8ResultReceiver extends BaseResultReceiver<VideoPlayerPresenter> {

        public Video1080M3u8ResultReceiver(@NonNull VideoPlayerPresenter videoPlayerPresenter, @NonNull Handler handler, @Nullable ResultCallback callback) {
            super(videoPlayerPresenter, handler, callback);
        }

        @Override
        public void onSuccess(@NonNull VideoPlayerPresenter target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);
            if (target == null) {
                return;
            }
            target.checkHighDefinitionDownload();
        }

        @Override
        public boolean onFailed(@NonNull VideoPlayerPresenter target, @NonNull ErrorType errorType, int msgId, @NonNull Bundle resultData) {
            if (target != null) {
                target.checkHighDefinitionDownload();
            }
            // The check runs before super.onFailed, and the base class's return value is passed on
            // unchanged.
            return super.onFailed(target, errorType, msgId, resultData);
        }
    }

    /**
     * new Handler() binds to the constructing thread's Looper, so this receiver must be created on
     * a thread that has one.
     */
    private static class GetVideoAdvertisementReceiver extends WeakRefResultReceiver<VideoPlayerPresenter> {
        public GetVideoAdvertisementReceiver(VideoPlayerPresenter target) {
            super(target, new Handler());
        }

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

            // The ad result is copied onto the play info only when the presenter still has one.
            if (null != VideoPlayerPresenter.getVideoPlayInfo(target)) {
                VideoPlayerPresenter.getVideoPlayInfo(target).setAdResultCode(advResponse.errno);
                VideoPlayerPresenter.getVideoPlayInfo(target).setAdTime(advResponse.adTime);
                VideoPlayerPresenter.getVideoPlayInfo(target).setAdLTime(advResponse.ltime);
                VideoPlayerPresenter.getVideoPlayInfo(target).setAdToken(advResponse.adToken);
            }

            // The token is persisted only when it is non-empty, so an empty response keeps the
            // last stored token.
            if (!TextUtils.isEmpty(advResponse.adToken)) {
                GlobalConfig.getInstance().putString("LAST_VIDEO_AD_TOKEN", advResponse.adToken);
                GlobalConfig.getInstance().asyncCommit();
            }
            // An ad view that is already running is stopped once the response says the ad should
            // be skipped.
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
     * Holds the presenter through a weak reference, so queued messages do not keep it alive.
     */
    private static class EventHandler extends Handler {

        public WeakReference<VideoPlayerPresenter> mWeakReference;

        public EventHandler(final Looper looper, final VideoPlayerPresenter videoPlayerPresenter) {
            super(looper);
            mWeakReference = new WeakReference<>(videoPlayerPresenter);
        }

    }
}
