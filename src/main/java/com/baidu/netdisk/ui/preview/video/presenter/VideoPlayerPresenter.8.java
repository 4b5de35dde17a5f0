package com.baidu.netdisk.ui.preview.video.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preload.PreloadCenter;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoDecodeMode;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolutionUI;
import com.baidu.netdisk.preview.video.controller.IGetOriginalInfoListener;
import com.baidu.netdisk.preview.video.controller.IVideoStatusListener;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.PositionRecorder;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.view.IAdProgressCallback;
import com.baidu.netdisk.ui.preview.video.view.IVastViewCallback;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.preview.video.view.OnInfoCallBack;
import com.baidu.netdisk.ui.preview.video.view.VideoVastView;
import com.baidu.netdisk.utils.DateFormatUtils;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

import org.json.JSONArray;

// Excerpt: this file holds one slice of the VideoPlayerPresenter class. This slice covers
// source changes, speed-up and playback-statistics reporting, audio focus, resolution and
// decode-mode switching, and carton-tip bookkeeping. Members used here but declared in other
// slices of the class:
//   public VastView getCurrentVastView()
//   private void recordCustomStat(String s1, String s2)
//   private boolean isHighSpeedChannelEnabled()
//   private boolean shouldShowAdToday()
//   public void initVideoInfo(String s1)
//   public void startPlay(String s1)
//   public void stopPlay()
//   public void seekToSecond(int i)
//   public void seekVastViewToSecond(int i, VastView view)
//   private void recordStartPlayType(String s1)
//   public boolean isAdTokenExpired()
//   public void updateAdToken(onUpdateAdTokenListener listener)
//   public boolean isSpeedUpEnabled()
//   public String getSource()
public class VideoPlayerPresenter implements IGetOriginalInfoListener, IVideoStatusListener, IVideoViewPresent, IAdProgressCallback, IVastViewCallback {

    private static final String TAG = "VideoPlayerPresenter";

    public static Interceptable $ic;

    public boolean autoPlayBlocked = false;

    public int duration360p, duration480p, duration720p, duration1080p, longPlayDuration, smoothDuration, originalDuration;

    public String mVideoType;

    public long lastProgressTime;

    public long playStartTime;

    public Context mContext;

    public IVideoPlayerView mPlayerView;

    public EventHandler handler;

    public IVideoPlayerPanelView panelView;

    public PositionRecorder lastPositionRecord;

    public VideoVastView vastView360;

    public VideoVastView vastView480;

    public VideoVastView vastView720;

    public VideoVastView vastView1080;

    public VideoVastView smoothVastView;

    public VideoVastView originVastView;

    public int currentViewId;

    public int p2pViewId;

    public boolean isP2p;

    public OnInfoCallBack infoCallback;

    public VideoPlayInfo videoInfo;

    public IVideoOperation mOperation;

    public boolean initialized;

    public boolean skipParseRequest;

    public boolean decodeModeChanging;

    public SuperResolutionManager decodePolicy;

    public IVideoSource mSource;

    public SpeedUpPresent mSpeedUpPresent;

    @Override
    public void changeSource(IVideoSource source) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048600, this, source) != null) {
            return;
        }
        // Stopping the old view, clearing per-source state and flushing statistics all happen
        // under the lock before initVideoInfo, so a concurrent call cannot start the new source
        // with state left over from the old one.
        synchronized (this) {
            VastView currentView = getCurrentVastView();
            if (currentView != null) {
                currentView.stop();
                recordCustomStat("change_source_vast_view_stop_time", String.valueOf(System.currentTimeMillis()));
            }

            // This call also creates mSpeedUpPresent when it is missing, which is why the field is
            // used directly afterwards.
            if (getSpeedUpPresent() != null) {
                mSpeedUpPresent.stopSpeedUpCheck();
                mSpeedUpPresent.resetSpeedUpStatus();
                mSpeedUpPresent.clearSpeedUpRecord();
            }

            lastPositionRecord.reset(); // 重置位置记录
            // While videoInfo is null, refreshControlOperation returns without touching the
            // controls, until the new source has been parsed.
            videoInfo = null; // 重置解析地址数据
            initialized = false; // 重置初始化数据
            p2pViewId = 0; // 重置ViewId
            isP2p = false;
            decodeModeChanging = false;
            skipParseRequest = false;

            autoPlayBlocked = false;
            mSource = source;

            // The durations belong to the previous source and are reported before initVideoInfo
            // starts the new one.
            reportAndResetPlayStats();

            initVideoInfo("play_next");
        }
    }

    @Override
    public void setInfoCallBack(OnInfoCallBack callBack) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048602, this, callBack) != null) {
            return;
        }
        this.infoCallback = callBack;
    }

    @Override
    public SpeedUpPresent getSpeedUpPresent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048645, this);
            if (result != null) {
                return (SpeedUpPresent) result.objValue;
            }
        }
        if (mSpeedUpPresent == null) {
            // mContext must be an Activity here, or the cast throws ClassCastException.
            mSpeedUpPresent = ActivityPresents.getSpeedUpPresent((Activity) mContext);
        }
        return mSpeedUpPresent;
    }

    private void stopSpeedUp() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65607, this) != null) {
            return;
        }
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.stopSpeedUp();
            // Speed-up is stopped before its presenter is released.
            mSpeedUpPresent.release(true);
        }
    }

    private void refreshViewState() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65608, this) != null) {
            return;
        }
        int pos = lastPositionRecord.getPosition();

        // Only a saved position above zero causes a seek. Zero or -1 marks the start instead.
        if (pos != -1 && pos > 0) {
            KernelLog.d(TAG, "seek to: " + pos);
            seekToSecond(pos);
        } else {
            lastPositionRecord.markStart();
        }
    }

    private void seekToSavedPositionInView(VastView view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65615, this, view) != null) {
            return;
        }
        int pos = lastPositionRecord.getPosition();

        // This matches refreshViewState, except that the seek targets the given view rather than
        // the current one.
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
        // A lastProgressTime of 0 means no progress was recorded, so no wall duration is sent.
        // elapsedRealtime is not affected by wall-clock changes: a stamp of 100000 with a current
        // time of 160000 reports 60000 ms.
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

            // Of all the resolutions, only the 480p duration is also passed to decodePolicy.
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

        // The TOTAL row is the sum of every bucket. For example, smooth 30 plus 720p 90 is
        // reported as 120.
        int totalDuration = originalDuration + smoothDuration + duration360p + duration480p + duration720p + duration1080p;
        if (totalDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_video_play_real_duration", true,
                    String.valueOf(totalDuration), "TOTAL", mVideoType);
        }

        if (longPlayDuration > 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_play_more_than_ten_minutes_duration", true, String.valueOf(longPlayDuration), mVideoType);
        }

        // 重置各计时
        playStartTime = SystemClock.elapsedRealtime();
        lastProgressTime = 0L;

        originalDuration = 0;
        smoothDuration = 0;

        duration360p = 0;
        duration480p = 0;
        duration720p = 0;
        duration1080p = 0;

        longPlayDuration = 0;
    }

    @Override
    public void setChangingResolution(boolean changeing) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(1048634, this, changeing) != null) {
            return;
        }
        // The first view whose id equals currentViewId gets the change. When no view matches,
        // nothing happens.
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

    private void setAudioFocusListener(boolean changeing, VideoVastView view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZL(65563, this, changeing, view) != null) {
            return;
        }
        // True attaches the audio-focus listener for the length of a switch; false removes it
        // again.
        if (changeing) {
            view.putAudioFocusListener();
        } else {
            view.cleanAudioFocusListener();
        }
    }

    /** 刷新m3u8以后重播 */
    private void refreshM3u8AndReplay(VideoPlayResolution quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65585, this, quality) != null) {
            return;
        }
        KernelLog.d(TAG, "refresh M3u8 then Replay");
        // Playback must stop before applyResolution rewrites videoInfo, and startPlay reads the
        // updated info afterwards. videoInfo must already be set, because applyResolution
        // dereferences it.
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
        // The remark is set only when the preload entry for this md5 is locked. Both URL fields
        // always receive the audio-only smooth path.
        if (PreloadCenter.getInstance().isLocked(mSource.getVideoMd5(mContext))) {
            videoInfo.setRemark(PreloadCenter.getInstance().getMd5Path(mSource.getVideoMd5(mContext)));
        }

        videoInfo.setUrl(mSource.getAudioOnlineSmoothPath(mContext));
        videoInfo.setOnlineUrl(mSource.getAudioOnlineSmoothPath(mContext));
    }

    public void applyResolution(VideoPlayResolution quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048614, this, quality) != null) {
            return;
        }
        // The default UI resolution decides which preload check applies to 480p and 720p.
        VideoPlayResolutionUI resolutionUI = mSource.getOnlinePlayDefaultResolutionUI(mContext);

        // A local path is written only when the preload check succeeds. Otherwise any earlier
        // local path stays, and only the full-screen flag is cleared.
        switch (quality) {
            case RESOLUTION_360P:
                if (PreloadCenter.getInstance().isExpired(mSource.getVideoMd5(mContext))) {
                    videoInfo.setLocalPath(PreloadCenter.getInstance().getUrlDigest(mSource.getVideoMd5(mContext)));
                    videoInfo.setFullScreen(true);
                } else {
                    videoInfo.setFullScreen(false);
                }
                break;
            case RESOLUTION_480P:
                if (resolutionUI == VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P) {
                    if (PreloadCenter.getInstance().isFileComplete(mSource.getVideoMd5(mContext))) {
                        videoInfo.setLocalPath(PreloadCenter.getInstance().getTempPath(mSource.getVideoMd5(mContext)));
                        videoInfo.setFullScreen(true);
                    } else {
                        videoInfo.setFullScreen(false);
                    }
                } else {
                    if (PreloadCenter.getInstance().isCacheFull(mSource.getVideoMd5(mContext))) {
                        videoInfo.setLocalPath(PreloadCenter.getInstance().getEntryKey(mSource.getVideoMd5(mContext)));
                        videoInfo.setFullScreen(true);
                    } else {
                        videoInfo.setFullScreen(false);
                    }
                }
                break;
            case RESOLUTION_720P:
                if (resolutionUI == VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
                    if (PreloadCenter.getInstance().isFileComplete(mSource.getVideoMd5(mContext))) {
                        videoInfo.setLocalPath(PreloadCenter.getInstance().getTempPath(mSource.getVideoMd5(mContext)));
                        videoInfo.setFullScreen(true);
                    } else {
                        videoInfo.setFullScreen(false);
                    }
                } else {
                    if (PreloadCenter.getInstance().removeEntry(mSource.getVideoMd5(mContext))) {
                        videoInfo.setLocalPath(PreloadCenter.getInstance().getMetaPath(mSource.getVideoMd5(mContext)));
                        videoInfo.setFullScreen(true);
                    } else {
                        videoInfo.setFullScreen(false);
                    }
                }
                break;
            case RESOLUTION_1080P:
                if (PreloadCenter.getInstance().isFileComplete(mSource.getVideoMd5(mContext))) {
                    videoInfo.setLocalPath(PreloadCenter.getInstance().getTempPath(mSource.getVideoMd5(mContext)));
                    videoInfo.setFullScreen(true);
                } else {
                    videoInfo.setFullScreen(false);
                }
                break;
            default:
                break;
        }

        // Every quality, including those handled by default, ends up with the same online smooth
        // path as both URL and online URL.
        videoInfo.setUrl(mSource.getOnlineSmoothPath(mContext));
        videoInfo.setOnlineUrl(mSource.getOnlineSmoothPath(mContext));
    }

    @Override
    public void changeDecodeMode(VideoDecodeMode quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048599, this, quality) != null) {
            return;
        }
        KernelLog.d(TAG, "changeDecodeMode");
        // 标记当前播放器在切换逻辑
        decodeModeChanging = true;
        recordStartPlayType("change_decode");

        // When the ad token has expired, the decode message is sent only from the updateAdToken
        // callback. Otherwise it is sent at once.
        if (isAdTokenExpired()) {
            updateAdToken(() -> applyDecodeModeDirectly(quality));
        } else {
            sendDecodeModeMessage(quality);
        }
    }

    private void applyDecodeModeDirectly(VideoDecodeMode quality) {
        sendDecodeModeMessage(quality);
    }

    private void sendDecodeModeMessage(VideoDecodeMode quality) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65569, this, quality) != null) {
            return;
        }
        if (panelView != null) {
            panelView.hideVideoErrorView();
            panelView.onLoadingStart();
        }

        if (handler == null) {
            return;
        }

        Message msg = handler.obtainMessage();

        // The message code depends on the current view id and on whether speed-up is enabled. Any
        // other id leaves what at 0, the default from obtainMessage.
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
        // The position is put in only when it is positive, so a start from the beginning carries
        // no position key.
        if (lastPositionRecord.getLastPos() > 0) {
            bundle.putInt("msg_key_play_position", lastPositionRecord.getLastPos());
        }

        // 解码模式
        if (quality == VideoDecodeMode.SW_DECODE) {
            bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_SW.valueOf());
        } else {
            bundle.putInt("msg_key_decode_mode", ISettingConstant.DecodeMode.DECODE_HW.valueOf());
        }

        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void refreshControlOperation() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048669, this) != null) {
            return;
        }
        // The controls are rebuilt only while the page is still open and both the operation and
        // the parsed info exist.
        if (panelView == null || panelView.checkPageHasExit() || mOperation == null || videoInfo == null) {
            return;
        }

        KernelLog.d(TAG, "refreshControlOperation");
        mPlayerView.initControlOperation(mOperation.getVideoOperationTypes(videoInfo), mOperation, videoInfo);
    }

    @Override
    public boolean isChangingQuality() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048627, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Showing the tip is a side effect. True means the tip was just shown, and false means
        // nothing changed.
        if (panelView == null) {
            return false;
        }

        // 如果已经开通高速通道或者当天已经给用户显示过toast了，就不用再显示
        if (!isHighSpeedChannelEnabled() && shouldShowAdToday()) {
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
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65611, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        long currentTime = System.currentTimeMillis();
        long lastShowTime = PersonalConfig.getInstance().getLong("carton_tip_last_show_time", 0L);
        boolean isEqual = DateFormatUtils.isSameDay(currentTime, lastShowTime);
        if (!isEqual) {
            PersonalConfig.getInstance().putString("videos_today_has_showed_carton_tip", null);
            PersonalConfig.getInstance().putLong("carton_tip_last_show_time", currentTime);
            PersonalConfig.getInstance().asyncCommit();
        }
        return isEqual;
    }

    /**
     * Returns true when the tip must not be shown again: the key is already in today's list, the
     * key is empty, or the stored list cannot be read. Returns false only after appending the key,
     * so a second call for the same source returns true.
     */
    private boolean checkCartonTipShownToday() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65612, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String key = getSource();
        JSONArray itemArray = new JSONArray();
        String strValue = PersonalConfig.getInstance().getString("videos_today_has_showed_carton_tip", null);
        if (TextUtils.isEmpty(key)) {
            KernelLog.d(TAG, "md5为空");
            return true;
        } else {
            if (TextUtils.isEmpty(strValue)) {
                KernelLog.d(TAG, "今天第一次显示卡顿付费toast");
                // The first tip of the day is stored as a one-element JSON array, for example
                // ["abc"]; later keys are appended to it.
                itemArray.put(key);
                KernelLog.d(TAG, "将该视频的md5写入数组" + itemArray.toString());
                PersonalConfig.getInstance().putString("videos_today_has_showed_carton_tip", itemArray.toString());
                PersonalConfig.getInstance().asyncCommit();
                return false;
            }

            try {
                JSONArray jsonArray = new JSONArray(strValue);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-string entry makes this cast throw; the catch below turns that into
                    // true, the same as an unreadable list.
                    String item = (String) jsonArray.get(i);
                    if (TextUtils.equals(item, key)) {
                        KernelLog.d(TAG, "显示过卡顿付费toast");
                        KernelLog.d(TAG, "显示过卡顿付费toast md5 = " + key);
                        return true;
                    }
                }
                jsonArray.put(key);
                PersonalConfig.getInstance().putString("videos_today_has_showed_carton_tip", jsonArray.toString());
                PersonalConfig.getInstance().asyncCommit();
                KernelLog.d(TAG, "没有显示过卡顿付费toast");
                KernelLog.d(TAG, "没有显示过卡顿付费toast" + itemArray.toString());
                return false;
            } catch (Exception e) {
                return true;
            }
        }
    }
}
