package com.baidu.netdisk.ui.preview.video;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.R;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.helper.SubtitleFeedback;
import com.baidu.netdisk.ui.preview.video.presenter.VideoFeedbackPresenter;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.view.AVEnjoyGuideView;
import com.baidu.netdisk.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.ui.preview.video.view.FeedbackView;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.VideoMarkSeekbar;
import com.baidu.netdisk.ui.preview.video.viewmodel.UseCaseRouter;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModelFactory;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoToAudioProbationViewModel;
import com.baidu.netdisk.ui.widget.FloatLayout;
import com.baidu.netdisk.util.ChangeOrientationListener;

/**
 * 视频播放面板
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        OnVipStatusChangeListener, SafeHandler.IHandlerHost, IAdvertiseView,
        IAVEnjoyView, ISubtitleView, IVideoPlayerPanelView, ChangeOrientationListener {
    public static final int result = 1;
    public Context context;
    public View ivClosePlayNext;
    public ImageView ivPlayNextThumb;
    public RelativeLayout mAdErrBg;        // 广告错误页
    public ImageView mAdErrImage;
    public RelativeLayout mAdLayout;
    public View mAdRetryBtn;               // 广告重试按钮
    public View mAdTimeoutLayout;          // 广告超时页
    public TextView mAdvertiseMark;
    public AudioPlayView mAudioPlayView;
    public ImageView mAudioProbationEndView;
    public VideoToAudioProbationViewModel mAudioProbationViewModel;
    public TextView mAudioTrailBuyGuideView;
    public SafeHandler mAutoPlayNextHandler;
    public ImageButton mBack;
    public View mBackgroundView;
    public TextView mBigCurrpostion;
    public TextView mBigDuration;
    public TextView mBindSingKil;
    public TextView mBuyVip;
    public LinearLayout mCartonSuccessTip;    // 购买成功提示
    public LinearLayout mCartonTip;           // 网络弱提醒布局
    public TextView mCartonTipBuySvip;        // 提醒购买SVIP按钮
    public ImageView mCartonTipClose;         // 提醒关闭按钮
    public View mCenterTimeInfo;
    public View mController;
    public TextView mCurrPostion;
    public AVEnjoyGuideView mEnjoyGuideView;
    public SubtitleFeedback mFeedBackHelper;
    public FeedbackView mFeedbackView;
    public ImageView mFloatClose;
    public FloatLayout mFloatLayout;
    public Bitmap mFloatResource;
    public Dialog mFlowAlertDialog;
    public View mFreeISPTipGap;
    public View mFreeISPTipLayout;
    public TextView mFreeISPTipText;
    public Animation mLoadAnimationRotate;
    public TextView mLoadPercent;
    public ImageView mLoadStatus;
    public TextView mMarkBtn;
    public View mMarkBtnRedDot;
    public ImageView mPauseAdClose;
    public ImageView mPauseAdContent;
    public Bitmap mPauseResource;
    public ProgressBar mPbFullScreen;
    public LinearLayout mPlayNextMiddleLayout;    // 播放下一个视频中间布局
    public ImageView mPrepareStatus;
    public ImageView mPrepareStatusLineSvip;
    public AnimationDrawable mPrepareStatusLineSvipDrawable;
    public LottieAnimationView mPrepareStatusSvip;
    public View mProcessTimeBackgroundView;
    public TextView mProgressHint;
    public View mPromotionLayout;
    public TextView mPromotionText;
    public LinearLayout mReloadLayout;
    public TextView mResolutionBtn;
    public TextView mResolutionNew;
    public RelativeLayout mResolutionRl;
    public View mRootView;
    public SoundPool mSoundPool;
    public View mSpeedLayout;
    public SpeedUpPresent mSpeedUpPresent;
    public TextView mSuperResolutionTxt;
    public ImageButton mSwitchOrientationBtn;
    public UiHandler mUIHandler;
    public FrameLayout mVastViewLayout;
    // 播放续连
    public RelativeLayout mVideoContinuityTipView;
    public TextView mVideoErrorFeedBackBtn;
    public TextView mVideoErrorMsgText;
    public TextView mVideoErrorNoText;
    public TextView mVideoErrorRetryBtn;
    public RelativeLayout mVideoErrorView;
    public View mVideoErrorViewBg;
    public VideoFeedbackPresenter mVideoFeedbackPresent;
    public VideoMarkViewModel mVideoMarkViewModel;
    public VideoPlayerPresenter mVideoPlayerPresenter;
    public Animation myAnimationRotate;
    public ImageView playBtn;
    public ImageView playNextBtn;
    public TextView qulitiyBtn;
    public LinearLayout replayMiddleLayout;    // 播放完毕中间布局
    public TextView selectBtn;
    public LinearLayout transToast;
    public View tvPlayNext;
    public TextView tvPlayNextDelayTime;
    public TextView tvPlayNextTitle;
    public TextView videoDurationTV;
    public View videoLoadingBoxNotSvip;
    public View videoLoadingBoxSvip;
    public RelativeLayout videoRetryBtn;
    public SeekBar videoSeekBar;
    public BroadcastReceiver mSelectReceiver;
    public SeekBar.OnSeekBarChangeListener videoSeekBarChangeListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered first, so VIP status changes no longer reach a destroyed fragment.
        VipStatusCaller.removeOnVipStatusChangeListener(this);
        if (mVideoPlayerPresenter != null) {
            // Playback is stopped and the player released before the presenter itself is torn
            // down.
            mVideoPlayerPresenter.stopPlayback();
            mVideoPlayerPresenter.releasePlayer();
            mVideoPlayerPresenter.onDestroy();
        }
        // Same pattern as in onCreateView: the getter is checked and the field is released.
        if (getSpeedUpPresent() != null)
            mSpeedUpPresent.release();
        // A subtitle load still running at destroy is reported before the fragment goes away.
        if (isLoadingSubtitle())
            mFeedBackHelper.reportSubtitleState("");

        // The recycle check stops a bitmap from being recycled twice. Nulling the field tells
        // later code the bitmap is gone.
        if (mFloatResource != null && !mFloatResource.isRecycled()) {
            mFloatResource.recycle();
            mFloatResource = null;
        }
        if (mPauseResource != null && !mPauseResource.isRecycled()) {
            mPauseResource.recycle();
            mPauseResource = null;
        }
        if (mAutoPlayNextHandler != null) {
            // A null token removes every pending callback and message, including any delayed
            // auto-play-next, so none runs after destroy.
            mAutoPlayNextHandler.removeCallbacksAndMessages(null);
            mAutoPlayNextHandler = null;
        }
        if (mAudioPlayView != null) {
            mAudioPlayView.destroyView();
        }
        // Pairs with the registration of mSelectReceiver on the local broadcast manager.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mSelectReceiver);
        if (mSoundPool != null) {
            // Frees the pool's native resources; the field still holds the released pool.
            mSoundPool.release();
        }
        if (null != mFlowAlertDialog) {
            // Dismissed so the dialog does not outlive the screen that showed it.
            mFlowAlertDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated with no parent and attachToRoot false. The fragment attaches the returned view
        // itself, so the root's layout params are not resolved against a parent here.
        View view = inflater.inflate(R.layout.video_player_panel_view, null, false);
        mRootView = view;
        // The application context is kept rather than the activity, so this field does not hold
        // the activity. getActivity() must be non-null here.
        context = getActivity().getApplicationContext();
        // The two spinners get separate Animation instances because an Animation keeps its own
        // timing state. Sharing one would make starting or stopping one view affect the other.
        myAnimationRotate = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation);
        mLoadAnimationRotate = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation);
        // A linear interpolator keeps the rotation speed constant, so the spinner does not slow
        // down and speed up on every loop.
        myAnimationRotate.setInterpolator(new LinearInterpolator());
        mLoadAnimationRotate.setInterpolator(new LinearInterpolator());
        // Both handlers take this fragment as their host.
        mUIHandler = new UiHandler(this);
        mAutoPlayNextHandler = new SafeHandler(this);
        mController = view.findViewById(R.id.controlbar);
        videoSeekBar = (SeekBar) view.findViewById(R.id.mediacontroller_progress);
        mAudioProbationEndView = (ImageView) view.findViewById(R.id.iv_probation_end);
        mPbFullScreen = (ProgressBar) view.findViewById(R.id.video_pb_full_screen_progress);
        videoSeekBar.setOnSeekBarChangeListener(videoSeekBarChangeListener);
        transToast = (LinearLayout) view.findViewById(R.id.video_transcoding_taost);
        playBtn = (ImageView) view.findViewById(R.id.pause);
        playBtn.setOnClickListener(this);
        playNextBtn = (ImageView) view.findViewById(R.id.play_next);
        playNextBtn.setOnClickListener(this);
        // Called after playBtn and playNextBtn are bound but before the rest of the views;
        // anything it touches must already be assigned at this point.
        setVideoPlayerPanelViewEnable(false);
        mCurrPostion = (TextView) view.findViewById(R.id.time_current);
        mCenterTimeInfo = view.findViewById(R.id.video_center_time);
        mBigCurrpostion = (TextView) view.findViewById(R.id.big_time_current);
        mBigDuration = (TextView) view.findViewById(R.id.big_time_duration);
        videoDurationTV = (TextView) view.findViewById(R.id.time);
        videoRetryBtn = (RelativeLayout) view.findViewById(R.id.retryBtn);
        videoRetryBtn.setOnClickListener(this);
        videoLoadingBoxNotSvip = view.findViewById(R.id.video_loading_box_not_svip);
        videoLoadingBoxSvip = view.findViewById(R.id.video_loading_box_svip);
        mPrepareStatus = (ImageView) view.findViewById(R.id.showprepare);
        mProgressHint = (TextView) view.findViewById(R.id.cachehint);
        mPrepareStatusSvip = (LottieAnimationView) view.findViewById(R.id.showprepare_vip);
        mPrepareStatusLineSvip = (ImageView) view.findViewById(R.id.showprepare_vip_line);
        // The background of showprepare_vip_line must be an animation-list drawable, or this cast
        // throws.
        mPrepareStatusLineSvipDrawable = (AnimationDrawable) mPrepareStatusLineSvip.getBackground();
        qulitiyBtn = (TextView) view.findViewById(R.id.quality_btn);
        // The quality button starts hidden.
        qulitiyBtn.setVisibility(View.GONE);
        qulitiyBtn.setOnClickListener(this);
        initResolutionBtn(view);
        mMarkBtn = (TextView) view.findViewById(R.id.fix_point_btn);
        mMarkBtnRedDot = view.findViewById(R.id.fix_point_redpoint);
        mMarkBtn.setOnClickListener(this);
        selectBtn = (TextView) view.findViewById(R.id.select_btn);
        selectBtn.setOnClickListener(this);
        mSwitchOrientationBtn = (ImageButton) view.findViewById(R.id.switch_orientation_btn);
        mSwitchOrientationBtn.setOnClickListener(this);
        mSpeedLayout = view.findViewById(R.id.speed_layout);
        mVastViewLayout = (FrameLayout) view.findViewById(R.id.vast_view_layout);
        mBackgroundView = view.findViewById(R.id.view_black_bg);
        mProcessTimeBackgroundView = view.findViewById(R.id.process_time_black_bg);
        mVideoErrorView = (RelativeLayout) view.findViewById(R.id.video_error_layout);
        mVideoErrorViewBg = view.findViewById(R.id.video_error_layout_black_bg);
        mVideoErrorNoText = (TextView) view.findViewById(R.id.video_error_errno);
        mVideoErrorMsgText = (TextView) view.findViewById(R.id.video_error_errmsg);
        mVideoErrorRetryBtn = (TextView) view.findViewById(R.id.video_error_retry_btn);
        mVideoErrorRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only hides the error layout and shows the loading view.
                mVideoErrorView.setVisibility(View.GONE);
                showProgressView();
            }
        });
        mVideoErrorFeedBackBtn = (TextView) view.findViewById(R.id.video_error_feedback_btn);
        mVideoErrorFeedBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new FeedbackView and presenter. It uses whatever
                // mVideoPlayerPresenter holds at the moment of the tap.
                initFeedBackReport();
            }
        });
        initSpeedBtn(view);
        showProgressView();
        onUpdateQuality(null);
        // The check goes through getSpeedUpPresent() while the call uses the field, so both must
        // refer to the same object.
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.init();
        }
        // onDestroy relies on this helper to report a subtitle that is still loading.
        mFeedBackHelper = new SubtitleFeedback(getContext());
        mFloatLayout = (FloatLayout) view.findViewById(R.id.float_layout);
        mFloatClose = (ImageView) view.findViewById(R.id.float_close);
        mAdvertiseMark = (TextView) view.findViewById(R.id.ad_mark);
        mPauseAdContent = (ImageView) view.findViewById(R.id.video_pause_ad_content);
        mPauseAdClose = (ImageView) view.findViewById(R.id.video_pause_ad_close);
        mAdLayout = (RelativeLayout) view.findViewById(R.id.ad_info_shower);
        mPromotionLayout = view.findViewById(R.id.promotion_layout);
        mPromotionLayout.setOnClickListener(this);
        mPromotionText = (TextView) view.findViewById(R.id.promotion_text);
        mBuyVip = (TextView) view.findViewById(R.id.skip_ad_btn);
        mBuyVip.setOnClickListener(this);
        mCartonTip = (LinearLayout) view.findViewById(R.id.new_network_weak_hint_layout);
        mCartonTip.setVisibility(View.GONE);
        mCartonTipClose = (ImageView) view.findViewById(R.id.new_network_weak_cancel_icon);
        mCartonTipBuySvip = (TextView) view.findViewById(R.id.new_network_weak_svip);
        mCartonTipClose.setOnClickListener(this);
        mCartonTipBuySvip.setOnClickListener(this);
        mCartonSuccessTip = (LinearLayout) view.findViewById(R.id.new_network_pay_success_toast);
        mFreeISPTipLayout = view.findViewById(R.id.free_isp_layout);
        mFreeISPTipText = (TextView) view.findViewById(R.id.free_isp_text);
        mBindSingKil = (TextView) view.findViewById(R.id.bind_btn);
        mBindSingKil.setOnClickListener(this);
        mFreeISPTipGap = view.findViewById(R.id.free_isp_gap);
        mBack = (ImageButton) view.findViewById(R.id.back_btn);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap can arrive after the fragment is detached, when there is no activity.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        mReloadLayout = (LinearLayout) view.findViewById(R.id.reload_layout);
        mLoadStatus = (ImageView) view.findViewById(R.id.play_load_percent_animation);
        mLoadPercent = (TextView) view.findViewById(R.id.play_load_percent);
        replayMiddleLayout = (LinearLayout) view.findViewById(R.id.replayMiddleBox);
        view.findViewById(R.id.btn_replay_middle).setOnClickListener(this);
        mPlayNextMiddleLayout = (LinearLayout) view.findViewById(R.id.playNextMiddleBox);
        view.findViewById(R.id.btn_play_next_middle).setOnClickListener(this);
        mAdErrBg = (RelativeLayout) view.findViewById(R.id.ad_err_bg);
        mAdErrImage = (ImageView) view.findViewById(R.id.ad_err_image);
        mAdTimeoutLayout = view.findViewById(R.id.ad_timeout_bg);
        mAdRetryBtn = view.findViewById(R.id.ad_timeout_btn);
        mAdRetryBtn.setOnClickListener(this);
        mSuperResolutionTxt = (TextView) view.findViewById(R.id.super_resolution_status);
        // Counted once per view creation, so a recreated view counts again.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_to_play_video");
        initShowLocalVideoBottomOperation();
        mVideoContinuityTipView = (RelativeLayout) view.findViewById(R.id.layout_video_continuity);
        ivPlayNextThumb = (ImageView) view.findViewById(R.id.iv_video_image);
        tvPlayNext = view.findViewById(R.id.tv_playnext);
        tvPlayNext.setOnClickListener(this);
        tvPlayNextTitle = (TextView) view.findViewById(R.id.tv_video_playnext_title);
        tvPlayNextDelayTime = (TextView) view.findViewById(R.id.tv_playnext_delaytime);
        ivClosePlayNext = view.findViewById(R.id.iv_close);
        ivClosePlayNext.setOnClickListener(this);
        mAudioTrailBuyGuideView = (TextView) view.findViewById(R.id.tv_audio_trail_buy_guide);
        mAudioPlayView = (AudioPlayView) view.findViewById(R.id.view_video_to_audio_play);
        // Taps in the audio view go through the same path as the play button.
        mAudioPlayView.setListener(() -> onClick(playBtn));
        // Unlike the mark model, this one is scoped to this fragment.
        mAudioProbationViewModel = new ViewModelProvider(this).get(VideoToAudioProbationViewModel.class);
        if (mAudioProbationViewModel.probation()) {
            // LinkMovementMethod lets clickable spans in the guide text receive taps. Highlight
            // colour 0 is transparent, so a tapped link shows no highlight.
            mAudioTrailBuyGuideView.setMovementMethod(LinkMovementMethod.getInstance());
            mAudioTrailBuyGuideView.setHighlightColor(0);
        }
        initFeedBackDialog();
        mEnjoyGuideView = (AVEnjoyGuideView) view.findViewById(R.id.av_enjoy_guide);
        mEnjoyGuideView.setTheme(true);
        // The guide hides itself on any tap.
        mEnjoyGuideView.setGuideOnclickListener(v -> mEnjoyGuideView.setVisibility(View.GONE));
        initVideoMark();
        return view;
    }

    private void initVideoMark() {
        UseCaseRouter useCaseRouter = new UseCaseRouter();
        // This model is scoped to the activity, not this fragment, so it is shared with other
        // fragments of that activity and outlives a recreated view. The factory and its
        // UseCaseRouter are only used when the model is first created; later calls get the
        // existing instance.
        mVideoMarkViewModel = new ViewModelProvider(getActivity(), new VideoMarkViewModelFactory(this, useCaseRouter)).get(VideoMarkViewModel.class);
        // Bound to the view lifecycle, so the observer stops when the view is destroyed and a
        // recreated view does not stack a second observer.
        mVideoMarkViewModel.getCloudVideoMarks().observe(getViewLifecycleOwner(), cloudVideoFile -> {
            // Mark dots are only drawn when the layout supplies a VideoMarkSeekbar; a plain
            // SeekBar ignores the marks.
            if (videoSeekBar instanceof VideoMarkSeekbar) {
                ((VideoMarkSeekbar) videoSeekBar).setDotList(cloudVideoFile.getVideoMarks().getMarks());
            }
        });
    }

    private void initFeedBackReport() {
        mFeedbackView = new FeedbackView(getActivity());
        mVideoFeedbackPresent = new VideoFeedbackPresenter(getContext(), mFeedbackView, mVideoPlayerPresenter);
    }

    private void initResolutionBtn(View view) {
        // With no view, all three resolution fields stay unassigned.
        if (view == null) {
            return;
        }
        mResolutionRl = (RelativeLayout) view.findViewById(R.id.resolution_layout);
        mResolutionNew = (TextView) view.findViewById(R.id.resolution_new_tag);
        mResolutionBtn = (TextView) view.findViewById(R.id.resolution_btn);
        mResolutionRl.setOnClickListener(this);
        // 清晰度按钮未被点击过时显示“新”标记
        boolean showNewTag = !PersonalConfig.getInstance()
                .getBoolean("video_player_resolution_new_has_clicked", false);
        mResolutionNew.setVisibility(showNewTag ? View.VISIBLE : View.GONE);
    }
}
