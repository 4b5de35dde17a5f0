package com.baidu.netdisk.ui.preview.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AudioVideoCardKt;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigVideoFeedBack;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.businessplatform.BusinessPrivilegeProductActivity;
import com.baidu.netdisk.ui.businessplatform.enjoy.BusinessColorHelper;
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel;
import com.baidu.netdisk.ui.businessplatform.product.PayUrlBuilder;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.presenter.VideoFeedbackPresenter;
import com.baidu.netdisk.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoToAudioProbationViewModel;
import com.baidu.netdisk.util.ChangeOrientationListener;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Video/audio player panel. It handles player messages on the UI thread, the switch between video
 * and audio playback, the audio trial, and the feedback dialog.
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, OnVipStatusChangeListener,
        SafeHandler.IHandlerHost, IAdvertiseView, IAVEnjoyView, ISubtitleView, IVideoPlayerPanelView,
        ChangeOrientationListener {

    public static final int result = 1;

    public Context context;

    public View feedBackDialog;

    public boolean isNeedShowErrorView;

    public UiHandler mUIHandler;

    public VideoPlayerPresenter mVideoPlayerPresenter;

    public VideoFeedbackPresenter mVideoFeedbackPresent;

    public IVideoPlayerView mVideoPlayerView;

    public boolean isFeedBackManual;

    public ImageView mAudioProbationEndView;

    public SoundPool mSoundPool;

    public AudioPlayView mAudioPlayView;

    public TextView mAudioTrailBuyGuideView;

    public VideoToAudioProbationViewModel mAudioProbationViewModel;

    public TextView mBigCurrpostion;

    public RelativeLayout mResolutionRl;

    public View mRootView;

    public TextView qulitiyBtn;

    public VideoFeedBackItemInfo selectFeedBackItem;

    public SeekBar videoSeekBar;

    public boolean mIsOnlinePlay = false;

    public int mClickErrorRetryTimes;

    public boolean canFeedbackDetailInfo;

    /**
     * Runs player callbacks on the thread of its Looper. Messages that arrive after the fragment
     * has been collected are dropped.
     */
    static class UiHandler extends Handler {

        public WeakReference<VideoPlayerPanelFragment> mWeakReference; // 防止内存泄露

        public UiHandler(VideoPlayerPanelFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerPanelFragment fragment = mWeakReference.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case PlayerMessageCode.PLAY_COMPLETE:
                    boolean needScreenOff = msg.getData().getBoolean("releaseWakeLock");
                    // While the quality is being switched, the loading spinner stays up across the
                    // completion of the old stream.
                    if (!fragment.isSwitchingQuality()) {
                        fragment.hideProgressView();
                    }
                    fragment.playComplete(needScreenOff, false);
                    break;
                case PlayerMessageCode.PLAY_ERROR:
                    // msg.arg1 must hold an ordinal of VideoInfoError, because it indexes values()
                    // directly; a value outside 0..values().length-1 throws instead of reporting
                    // the error. arg2 is passed to onError unchanged.
                    fragment.onError(VideoPlayerConstants.VideoInfoError.values()[msg.arg1], msg.arg2);
                    fragment.hideFreeISPTip();
                    break;
                case PlayerMessageCode.CACHE_START:
                    fragment.showProgressView();
                    break;
                case PlayerMessageCode.CACHE_END:
                    fragment.hideProgressView();
                    break;
                case PlayerMessageCode.REFRESH_UI_PROGRESS:
                    fragment.refreshUIProgress(1);
                    break;
                case PlayerMessageCode.REFRESH_PROGRESS:
                    fragment.refreshProgress(msg.arg1);
                    break;
                case PlayerMessageCode.PLAY_RESET_STATE:
                    fragment.hideFreeISPTip();
                    fragment.hideProgressView();
                    fragment.setVideoPlayerPanelViewEnable(true);
                    fragment.setVideoPlayerNextPanelViewEnable(true);
                    // Pending REFRESH_UI_PROGRESS messages are dropped before the reset refresh
                    // below, so a queued refresh cannot redraw the old position over the reset
                    // state.
                    if (fragment.mUIHandler != null) {
                        fragment.mUIHandler.removeMessages(PlayerMessageCode.REFRESH_UI_PROGRESS);
                    }
                    // The argument is the message code, PLAY_RESET_STATE (10), while a normal tick
                    // passes 1; refreshUIProgress tells a reset from a tick by this value.
                    fragment.refreshUIProgress(PlayerMessageCode.PLAY_RESET_STATE);
                    fragment.onPlayButtonStateChange(false);
                    fragment.setUserCloseAutoPlayNextView(false);
                    break;
                case PlayerMessageCode.FINISH_PAGE:
                    // The progress refresh is stopped before the activity finishes. Nothing
                    // happens if the handler field is null.
                    if (fragment.mUIHandler != null) {
                        fragment.mUIHandler.removeMessages(PlayerMessageCode.REFRESH_UI_PROGRESS);
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().finish();
                        }
                    }
                    break;
                case PlayerMessageCode.LOADING_PERCENT:
                    fragment.updateLoadingPersent(msg.getData().getString("loading_key"));
                    break;
                case PlayerMessageCode.PAUSE_WITHOUT_LOGIN:
                    fragment.onPlayButtonStateChange(false);
                    if (fragment.mVideoPlayerView != null) {
                        fragment.mVideoPlayerView.onPauseWithUnLogin();
                    }
                    break;
                case PlayerMessageCode.INTO_AD:
                    int videoDuration = msg.arg1;
                    fragment.handleIntoAd(videoDuration);
                    break;
                case PlayerMessageCode.AD_TIMEOUT:
                    fragment.handleAdTimeout();
                    break;
                case PlayerMessageCode.FLOW_ALERT_AUTO:
                    fragment.hideFreeISPTip();
                    fragment.hideProgressView();
                    fragment.showFlowAlertDialog(false);
                    break;
                case PlayerMessageCode.FLOW_ALERT_MANUAL:
                    fragment.showFlowAlertDialog(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Message codes for UiHandler. AUTO_PLAY_NEXT_HINT has no case there and falls to default.
     */
    interface PlayerMessageCode {

        int REFRESH_UI_PROGRESS = 1;

        int FINISH_PAGE = 2;

        int CACHE_START = 4;

        int CACHE_END = 5;

        int PLAY_COMPLETE = 7;

        int PLAY_ERROR = 8;

        int PLAY_RESET_STATE = 10;

        int AUTO_PLAY_NEXT_HINT = 11;

        int FLOW_ALERT_AUTO = 12;

        int LOADING_PERCENT = 13;

        int PAUSE_WITHOUT_LOGIN = 14;

        int INTO_AD = 15;

        int REFRESH_PROGRESS = 16;

        int AD_TIMEOUT = 17;

        int FLOW_ALERT_MANUAL = 18;
    }

    /**
     * Launches the purchase page only while the activity is alive. The result comes back under
     * request code 104.
     */
    final void buyVideoAudioCard(String source) {
        FragmentActivity activity = getActivity();
        if (pageOnLive(activity)) {
            PayUrlBuilder builder = new PayUrlBuilder("privilegecard_audio_video", null, source);
            BusinessPrivilegeProductActivity.startActivityForResult(activity, builder.getSinglePayUrl(),
                    builder.getPayResultUrl(), 104, true);
        }
    }

    public void changePlayType(VideoPlayType targetType) {
        changePlayType(targetType, true);
    }

    /**
     * The UI is switched to the target type before the presenter starts converting. userClick
     * reaches onConverting as its closeByVip argument.
     */
    public void changePlayType(VideoPlayType targetType,boolean userClick) {
        onConverting(targetType,userClick);
        mVideoPlayerPresenter.changePlayType(targetType);
    }

    /**
     * Alive means attached and not finishing.
     */
    private boolean pageOnLive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Returns null unless the host is a live VideoPlayerActivity. Callers return early on null.
     */
    private VideoPlayerActivity getVideoActivity() {
        Activity activity = getActivity();
        if (pageOnLive(activity) && activity instanceof VideoPlayerActivity) {
            return (VideoPlayerActivity) activity;
        } else {
            return null;
        }
    }

    private void initAudioPlayView(VideoPlayInfo videoPlayInfo) {
        Activity activity = getActivity();
        if (pageOnLive(activity)) {
            if (mAudioPlayView != null && videoPlayInfo != null) {
                // The view is laid out for the orientation the activity requests right now.
                mAudioPlayView.show(activity.getRequestedOrientation());
                mAudioPlayView.title(getString(R.string.video_info_title, videoPlayInfo.getTitle()));
                // Falls back to the default background when there is no thumbnail.
                if (videoPlayInfo.getThumb() != null) {
                    mAudioPlayView.setBackground(videoPlayInfo.getThumb());
                } else {
                    mAudioPlayView.setBackground(videoPlayInfo.getDefaultBackground());
                }
            }
        }
    }

    /**
     * 旋转时对播放音频时间的View更新，试用进度条等
     */
    private void setAudioViewOrientation() {
        Activity activity = getActivity();
        if (isAudioPlayType() && mAudioPlayView != null && pageOnLive(activity)) {
            mAudioPlayView.onOrientationChange(activity.getRequestedOrientation());
            // The larger of the player's duration and the duration in videoInfo is used, so a
            // player that has not reported its duration yet still gives a usable value. For
            // example, max(0, 3600) = 3600.
            int vipRemainSeconds = Math.max(mVideoPlayerPresenter.getMediaDuration(),
                    mVideoPlayerPresenter.videoInfo.getDuration());
            if (mAudioProbationViewModel.probation()) {
                mAudioProbationViewModel.updateProbationEnd(mAudioProbationEndView, activity.getRequestedOrientation()
                        , vipRemainSeconds);
            }
        }
    }

    public void retryPlayAudio() {
        changePlayType(VideoPlayType.AUDIO);
    }

    private void goneAudioControlViews() {
        mResolutionRl.setVisibility(View.GONE);
    }

    // 屏转亮色主题
    private boolean isEnjoyUser() {
        // SVIP users and audio/video card holders get the enjoy theme.
        return AccountPrivilegeManager.isSVip() || AudioVideoCardKt.isAudioVideoCardUser(AccountPrivilegeManager.INSTANCE);
    }

    @Override
    public void onConverting(@NotNull VideoPlayType playType, boolean closeByVip) {
        VideoPlayerActivity videoActivity = getVideoActivity();
        if (videoActivity == null) {
            return;
        }
        hideCartonTip();
        hideProgressView();
        mVideoFeedbackPresent.onReportFinished();
        if (playType.isAudioType()) {
            goneAudioControlViews();
            qulitiyBtn.setVisibility(View.GONE);
            BusinessColorHelper.tintViews(new View[]{videoSeekBar, mBigCurrpostion});
        } else {
            mAudioPlayView.onGone();
            mAudioProbationEndView.setVisibility(View.GONE);
            // Online play shows the resolution list and hides the quality button; local play does
            // the reverse.
            if(mIsOnlinePlay){
                mResolutionRl.setVisibility(View.VISIBLE);
                qulitiyBtn.setVisibility(View.GONE);
            }else{
                mResolutionRl.setVisibility(View.GONE);
                qulitiyBtn.setVisibility(View.VISIBLE);
            }
            if (isEnjoyUser()) {
                setEnjoyTheme();
            } else {
                int progressColor = ContextCompat.getColor(videoActivity, R.color.video_seek_bar_progress_color);
                mBigCurrpostion.setTextColor(ContextCompat.getColor(videoActivity, R.color.blue));
                BusinessColorHelper.tintLayerProgress(videoSeekBar.getProgressDrawable(), progressColor);
            }
        }
        videoActivity.onConverting(playType,closeByVip);
    }

    @Override
    public void onConvertError(@NotNull VideoPlayType playType) {
        VideoPlayerActivity videoActivity = getVideoActivity();
        if (videoActivity == null) {
            return;
        }
        videoActivity.onConvertError(playType);
    }

    @Override
    public void onConvertSuccess(VideoPlayInfo videoPlayInfo, @NotNull VideoPlayType playType) {
        // Both views are hidden before the type check, so a switch back to video leaves neither
        // one showing; the audio branch shows them again only during probation.
        mAudioTrailBuyGuideView.setVisibility(View.GONE);
        mAudioProbationEndView.setVisibility(View.GONE);
        if (playType.isAudioType()) {
            // UI处理
            onLoadingEnd();
            initAudioPlayView(videoPlayInfo);
            if (mAudioProbationViewModel.probation()) {
                int vipRemainSeconds = Math.max(mVideoPlayerPresenter.getMediaDuration(),
                        mVideoPlayerPresenter.videoInfo.getDuration());
                Activity activity = getActivity();
                if (pageOnLive(activity)) {
                    mAudioProbationViewModel.updateProbationEnd(mAudioProbationEndView, activity.getRequestedOrientation()
                            , vipRemainSeconds);
                }
                UBCStatistics.onEventStatistics("2026", "video", "", "", "", "");
                mAudioTrailBuyGuideView.setVisibility(View.VISIBLE);
                mAudioProbationViewModel.handleProbationTextView(mAudioTrailBuyGuideView, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The activity may have gone by the time the guide text is tapped.
                        if (getActivity() == null) {
                            return null;
                        }
                        FragmentActivity activity = getActivity();
                        OpenVipProxy.openVip(activity, 87, new OpenVipResultHandler() {
                            @Override
                            public void onResult(int resultCode) {
                                MemberPrivilegeUtil.refreshAccountPrivilege(new RefreshAccountCallback() {
                                    @Override
                                    public void complete() {
                                        if (AudioVideoCardKt.isAudioVideoCardUser
                                                (AccountPrivilegeManager.INSTANCE)) {
                                            // getActivity() is read again when the refresh
                                            // completes, while finish() uses the activity captured
                                            // at tap time. Both act only when the refreshed
                                            // account holds the audio/video card.
                                            VideoErrorActivity.showErrorActivity(getActivity(),
                                                    VideoPlayerConstants.VideoInfoError.G2.getErrorCode());
                                            activity.finish();
                                            NetdiskUmengStatistics.onEvent(activity, "pv_num_144",
                                                    "recorded_audio_play");
                                        }
                                    }
                                });
                            }
                        }, new OpenVipParam.Builder().businessPlatform(mAudioProbationViewModel.getBusinessRequest())
                                .build().getExtParam());
                        return null;
                    }
                });
            }
        }
        // Reports how many retry taps led to this success, e.g. 2 gives "retry_bnt2". The counter
        // is then reset, so the next success is not counted again.
        if (mClickErrorRetryTimes > 0) {
            UBCStatistics.onEventStatistics("2090", "video", "clk", "", "retry_bnt" + mClickErrorRetryTimes, "");
            mClickErrorRetryTimes = 0;
        }
        // The retry statistic and the counter reset above run even when the activity is already
        // gone.
        VideoPlayerActivity videoActivity = getVideoActivity();
        if (videoActivity == null) {
            return;
        }
        videoActivity.onConvertSuccess(videoPlayInfo, playType);
    }

    private void onAudioProbationEnd() {
        // The panel is disabled and playback paused before the tip sound loads, so the trial
        // cannot go on playing while the sound is pending.
        setVideoPlayerPanelViewEnable(false);
        mVideoPlayerPresenter.pauseVideo();
        if (mSoundPool == null) {
            // Created once, with at most one stream playing at a time, and then reused on later
            // probation ends. Each call still loads the tip sound again.
            mSoundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        }
        mSoundPool.load(getContext(), R.raw.video_to_audio_trial_end_tip,1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // Plays the loaded sound once, with no loop, at full volume on both channels and
                // at normal rate. The end view and the seek update wait until the sound has
                // loaded.
                soundPool.play(i, 1, 1, 1, 0, 1);
                mAudioProbationEndView.setVisibility(View.VISIBLE);
                if (mVideoPlayerView != null) {
                    mVideoPlayerView.videoAudioProbationEnd();
                }
                // Passing the full media duration moves the audio seek bar and the play progress
                // to the end once the trial is over.
                updateAudioSeekBarAndPlayProgress(mVideoPlayerPresenter.getMediaDuration(), true);
            }
        });

        BusinessGuideViewModel businessGuideViewModel =
                new ViewModelProvider(this).get(BusinessGuideViewModel.class);
        businessGuideViewModel.showVideoToAudioGuide(this,
                new VideoToAudioBusinessGuideHandler(87, 10001),
                mAudioProbationViewModel.getBusinessRequest());
    }

    /**
     * 显示反馈页面
     */
    public void showFeedbackView(boolean isManual) {
        // initValues() clears isFeedBackManual, so it has to run before the flag is set from
        // isManual.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        initValues();
        isFeedBackManual = isManual;
        // Pauses only when playing, so opening the dialog never starts playback.
        if (mVideoPlayerPresenter != null && mVideoPlayerPresenter.isPlaying()) {
            pauseOrPlay();
        }
        feedBackDialog.setVisibility(View.VISIBLE);
        feedBackDialog.bringToFront();
        if (mVideoPlayerView != null) {
            mVideoPlayerView.hideAllActivityView();
            mVideoPlayerView.onControlViewStateChanged(false);
            mVideoPlayerView.onFeedBackDialogShow(true);
        }
        UBCStatistics.onEventStatistics("2088", "video", "display", "", "",
                "");
    }

    /**
     * 初始化对话框基本数据，视频反馈页中使用
     */
    private void initValues() {
        // When the server config asks for the privacy tip, detail upload starts unchecked. Without
        // the tip it starts checked.
        canFeedbackDetailInfo = !new ConfigVideoFeedBack(
                ServerConfigKey.getKey(
                        ServerConfigKey.ConfigType.VIDEO_FEEDBACK_DIALOG_CONFIG)).isShowPrivacyTip();
        selectFeedBackItem = null;
        isFeedBackManual = false;
        mRootView.findViewById(R.id.video_feedback_private_icon).setSelected(canFeedbackDetailInfo);
    }

    /**
     * 初始化反馈界面布局
     */
    public void initFeedBackDialog() {
        feedBackDialog = mRootView.findViewById(R.id.video_feedback_dialog);
        VideoFeedbackPage page = new VideoFeedbackPage(getActivity());
        Fragment fragment = page.createFragment();
        // commitAllowingStateLoss does not throw after the state has been saved, but the grid
        // fragment may then be missing after a restore.
        getFragmentManager().beginTransaction().replace(R.id.video_feedback_grid_view, fragment)
                .commitAllowingStateLoss();
        ConfigVideoFeedBack config = new ConfigVideoFeedBack(
                ServerConfigKey.getKey(
                        ServerConfigKey.ConfigType.VIDEO_FEEDBACK_DIALOG_CONFIG));
        canFeedbackDetailInfo = !config.isShowPrivacyTip();
        mRootView.findViewById(R.id.dialog_top_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVideoFeedbackPresent.cancelCurrentTask();
                        hideFeedbackDialog();
                        // Playback is toggled back only when the dialog was opened by hand; an
                        // automatic open leaves the player as it is.
                        if (isFeedBackManual) {
                            pauseOrPlay();
                        }
                        UBCStatistics.onEventStatistics("2089", "video", "clk", "",
                                "cancel", "");
                    }
                });
        mRootView.findViewById(R.id.video_feedback_private_tip_layout).setVisibility(
                config.isShowPrivacyTip()
                        ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.video_feedback_private_tip_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap toggles whether detail info is sent and mirrors it on the icon.
                        canFeedbackDetailInfo = !canFeedbackDetailInfo;
                        mRootView.findViewById(R.id.video_feedback_private_icon).setSelected(
                                canFeedbackDetailInfo);
                    }
                });
        mRootView.findViewById(R.id.video_feedback_commit_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commit taps are ignored until a feedback item is selected.
                        if (selectFeedBackItem != null) {
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            mVideoFeedbackPresent.handleFeedbackReport(canFeedbackDetailInfo,
                                    selectFeedBackItem, config.isShowPrivacyTip(), 0,
                                    isFeedBackManual);
                            UBCStatistics.onEventStatistics("5107", "video", "feedback", "",
                                    "start", "");
                            // This cast assumes the host is a VideoPlayerActivity; any other host
                            // throws ClassCastException here.
                            if (isFeedBackManual && !((VideoPlayerActivity) activity).isMeetCdnQulity()) {
                                pauseOrPlay();
                            }
                            if (canFeedbackDetailInfo) {
                                UBCStatistics.onEventStatistics("2089", "video", "clk", "",
                                        "detail", "");
                            }
                        }
                    }
                });
    }

    final void hideFeedbackDialog() {
        feedBackDialog.setVisibility(View.GONE);
        if (mVideoPlayerView != null) {
            // Control views come back only when no error view is pending, so they are not shown
            // over it.
            if (!isNeedShowErrorView) {
                mVideoPlayerView.onControlViewStateChanged(true);
            }
            mVideoPlayerView.onFeedBackDialogShow(false);
        }
        // Sent through the `context` field, which has to be set before the dialog is hidden.
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_INIT"));
    }

    /**
     * 视频跳转的起始位置。
     */
    public int videoProgressInitialized;

    /**
     * 设置跳转到视频的某个时间点播放
     *
     * @param time
     *            从视频时间轴的哪个位置开始播放
     */
    public void setVideoProgressInitialized(int time) {
        DebugLog.d("VideoPlayerPanelView", "播放页面收到的视频起播位置 -> " + time);
        videoProgressInitialized = time;
    }

    @Override
    public int getVideoProcessInitialized() {
        return videoProgressInitialized;
    }

    @Override
    public void updateP2pStatus(int status) {
    }

    public boolean isVideoErrorViewShow() {
        return isNeedShowErrorView;
    }

    @Override
    public void onSyncError(boolean isP2pError, int iQueryPlayInfoError) {

    }

    /**
     * Needs mVideoPlayerPresenter to be set before it is called.
     */
    public int getCurrentPlayPosition() {
        return mVideoPlayerPresenter.getProgress();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
    }

}
