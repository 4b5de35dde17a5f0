package com.baidu.netdisk.ui.preview.video;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.R;
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseCloseable;
import com.baidu.netdisk.ui.advertise.presenter.AdvertisePresenter;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.presenter.AVEnjoyGuidePresenter;
import com.baidu.netdisk.ui.preview.video.helper.FeedBackHelper;
import com.baidu.netdisk.ui.preview.video.presenter.VideoFeedbackPresenter;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.ui.preview.video.view.AVEnjoyGuide;
import com.baidu.netdisk.ui.preview.video.view.AVEnjoyGuideView;
import com.baidu.netdisk.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.ui.preview.video.view.FeedbackView;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoToAudioProbationViewModel;
import com.baidu.netdisk.ui.widget.FloatLayout;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.vast.VastView;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, OnVipStatusChangeListener, SafeHandler.IHandlerHost, IAdvertiseView, IAVEnjoyView, ISubtitleView, IVideoPlayerPanelView, ChangeOrientationListener {

    public static final int VAST_VIEW_720P_RESULT = 100;

    public static final int VAST_VIEW_1080P_RESULT = 101;

    public static final int SVIP_BUY_SUCCESS_BY_CARTON = 102;

    public static final int VAST_VIEW_ORIGIN_RESULT = 103;

    public static final int BUY_AUDIO_VIDEO_CARD_REQUEST = 104;

    public static final int VIDEO_TOAUDIO_REQUEST = 10001;

    public static final String KEY_RELEASE_WAKELOCK = "releaseWakeLock";

    /**
     * Tag passed to newWakeLock for the screen wake lock.
     */
    public static final String POWER_LOCK = "VideoPlayerActivity";

    public int mChoiceMode = 0;

    public int mCurrentSearchType = SEARCH_TYPE_NORMAL;

    public PowerManager.WakeLock mWakeLock = null;

    public boolean isNeedShowErrorView;

    public static final int REFRESH_COUNT = 60;

    /**
     * 24 h x 60 min x 60 s x 1000 ms = 86,400,000.
     */
    public static final long ONE_DAY_MILLISECONDS = 86400000;

    /**
     * 60 s x 1000 ms = 60,000.
     */
    public static final long ONE_MINUT_MILLISECONDS = 60000;

    public static final String SVIP_FEOM = "from=feedback";

    public AdvertisePresenter mAdvertisePresenter;

    public static final int VIDEO_STEP_VALUE_WHEN_FLING = 30;

    public static final int VIDEO_STEP_VALUE = 5;

    public static final long REFRESH_DIVIDER = 200;

    public static final int ADJUST_INTERVAL_VALUE = 500;

    public boolean mIsOnlinePlay = false;

    public boolean mIsStart = false;

    public int mBtnCount = 0;

    public boolean mIsInScrollingGesture = false;

    /**
     * The what value that handleMessage treats as a countdown tick.
     */
    public static final int MSG_REFRESH_PLAYNEXT_DELAYTIME = 1;

    public static final String VIDEO_ACTIVE_UPLOAD_SOURCE_VIDEO_PLAYER = "video_player";

    public TextView mBuyVip;

    public TextView mBindSingKil;

    public boolean isLocalVideoFromAlbum;

    public SafeHandler mAutoPlayNextHandler;

    public VideoStatsRecorder mVideoStatsRecorder;

    public Context context;

    public VideoFeedbackPresenter mVideoFeedbackPresent;

    public static final int PAGE_SIZE = 5;

    public int errorCodeToUpdate = 0;

    public boolean isLoadData;

    public SoundPool mSoundPool;

    public boolean mShowLoading;

    public boolean mHideLoadingBySubtitleView;

    public ArrayList<Integer> mVibratorList = new ArrayList<Integer>();

    public VideoMarkViewModel mVideoMarkViewModel;
    public VideoToAudioProbationViewModel mAudioProbationViewModel;

    public AVEnjoyGuidePresenter mEnjoyGuidePresenter;

    public FrameLayout mVastViewLayout;

    public int currPositon;

    public static final String LOADING_KEY = "loading_key";

    public static final int SEARCH_TYPE_FULL = 1;

    public static final int SEARCH_TYPE_NORMAL = 0;

    public static final String TAG = "VideoPlayerPanelView";

    public static final int TYPE_ONEMINUTE_ABOVE_VIDEO = 1;

    public static final int TYPE_ONEMINUTE_UNDER_VIDEO = 2;

    public static final int result = 1;

    public View feedBackDialog;
    public View ivClosePlayNext;
    public ImageView ivPlayNextThumb;
    public RelativeLayout mAdErrBg;
    public ImageView mAdErrImage;
    public RelativeLayout mAdLayout;
    public View mAdRetryBtn;
    public View mAdTimeoutLayout;
    public TextView mAdvertiseMark;
    public String mAlertMsg;
    public AudioPlayView mAudioPlayView;
    public ImageView mAudioProbationEndView;
    public TextView mAudioTrailBuyGuideView;
    public ImageButton mBack;
    public View mBackgroundView;
    public TextView mBigCurrpostion;
    public TextView mBigDuration;
    public IBusinessDialog mBusinessDialog;
    public LinearLayout mCartonSuccessTip;
    public LinearLayout mCartonTip;
    public TextView mCartonTipBuySvip;
    public ImageView mCartonTipClose;
    public View mCenterTimeInfo;
    public View mController;
    public TextView mCurrPostion;
    public int mCurrentPage;
    public int mCurrentSeekbarPos;
    public TextView mDescription;
    public Uri mDownloadTaskUri;
    public AVEnjoyGuideView mEnjoyGuideView;
    public FeedBackHelper mFeedBackHelper;
    public FeedbackView mFeedbackView;
    public AdvertiseLoader mFloatAdvertise;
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
    public OrientationDetector mOrientationDetector;
    public ImageView mPauseAdClose;
    public ImageView mPauseAdContent;
    public AdvertiseLoader mPauseAdvertise;
    public Bitmap mPauseResource;
    public ProgressBar mPbFullScreen;
    public LinearLayout mPlayNextMiddleLayout;
    public String mPreloadInfoPath;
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
    public IVideoSource mSource;
    public View mSpeedLayout;
    public SpeedUpPresent mSpeedUpPresent;
    public TextView mSuperResolutionTxt;
    public ImageButton mSwitchOrientationBtn;
    public RelativeLayout mVideoContinuityTipView;
    public TextView mVideoErrorFeedBackBtn;
    public TextView mVideoErrorMsgText;
    public TextView mVideoErrorNoText;
    public TextView mVideoErrorRetryBtn;
    public RelativeLayout mVideoErrorView;
    public View mVideoErrorViewBg;
    public VideoMarkManagerFragment mVideoMarkManagerFragment;
    public VideoPlayerPresenter mVideoPlayerPresenter;
    public IVideoPlayerView mVideoPlayerView;
    public Animation myAnimationRotate;
    public ImageView playBtn;
    public ImageView playNextBtn;
    public TextView qulitiyBtn;
    public TextView reloadBtn;
    public LinearLayout replayMiddleLayout;
    public TextView selectBtn;
    public VideoFeedBackItemInfo selectFeedBackItem;
    public LinearLayout transToast;
    public View tvPlayNext;
    public TextView tvPlayNextDelayTime;
    public TextView tvPlayNextTitle;
    public TextView videoDurationTV;
    public View videoLoadingBoxNotSvip;
    public View videoLoadingBoxSvip;
    public int videoProgressInitialized;
    public RelativeLayout videoRetryBtn;
    public SeekBar videoSeekBar;
    public boolean isLoadDataCompletedByActivity = false;
    /**
     * Starts at -1, outside any list index.
     */
    public int mSelectedPosition = -1;
    public boolean isAllData = false;
    public int mCurrentAdjust = 0;
    public boolean isDefaultVertical = false;
    public boolean isLandscape = true;
    public int totalTime = 0;
    public boolean userSetupOrientation = false;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public Handler mSeekHandler = new Handler(Looper.getMainLooper());
    public BroadcastReceiver mSelectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    public int mClickErrorRetryTimes = 0;
    public int mAutoPlayType = -1;
    public boolean mIsFullScreenMode = false;
    public boolean mLastFullScreenMode = true;
    public SeekBar.OnSeekBarChangeListener videoSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    /**
     * Starts at -1, outside any list index.
     */
    public int mDownloadingPosition = -1;
    public boolean canFeedbackDetailInfo = false;
    public boolean isFeedBackManual = false;

    private void acquireWakeLock() {
        // The isHeld check keeps this fragment's hold to one, so one release always balances it
        // however often acquire is called.
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        // The isHeld check matters because releasing a PowerManager.WakeLock that is not held
        // throws a RuntimeException.
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detector is created only when both context and activity exist, so
        // mOrientationDetector can stay null.
        if (getContext() != null && getActivity() != null) {
            mOrientationDetector = new OrientationDetector(getContext(), getActivity());
            mOrientationDetector.setChangeOrientationListener(this);
        }
        mWakeLock = ((PowerManager) getActivity().getSystemService(
                Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                POWER_LOCK);
        // Use the activity's shared advertise show manager when the host provides one. Otherwise
        // the presenter is built without it.
        if (getActivity() != null
                && getActivity() instanceof IAdvertiseCloseable) {
            mAdvertisePresenter = new AdvertisePresenter(
                    this, ((IAdvertiseCloseable)getActivity()).getAdvertiseShowManager());
        } else {
            mAdvertisePresenter = new AdvertisePresenter(this);
        }

        // One receiver handles both the video-service play action and the feedback-item select
        // action.
        IntentFilter intentFilter = new IntentFilter("com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_PLAY");
        intentFilter.addAction("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT");
        // LocalBroadcastManager holds this receiver, and through it this fragment, until it is
        // unregistered.
        LocalBroadcastManager.getInstance(getContext()).
                registerReceiver(mSelectReceiver, intentFilter);
        // The listener list likewise keeps a reference to this fragment until it is removed.
        VipStatusCaller.addOnVipStatusChangeListener(this);
    }

    public UiHandler mUIHandler;

    public void switch2Original() {
        switchQuality(VideoPlayerConstants.VideoPlayQuality.ORIGINAL, "video_switch_original");
    }

    public void switch2Smooth() {
        switchQuality(VideoPlayerConstants.VideoPlayQuality.SMOOTH, "video_switch_smooth");
    }

    public void switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution videoResolution) {
        this.mVideoPlayerPresenter.applyResolution(videoResolution);
    }


    /**
     * Applies the quality first, then logs the given event name. For example, switch2Smooth logs
     * "video_switch_smooth".
     */
    private void switchQuality(VideoPlayerConstants.VideoPlayQuality videoQuality, String statistic) {
        this.mVideoPlayerPresenter.setPlayQuality(videoQuality);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statistic);
    }

    @Override
    public VastView getCurrentVastView() {
        return this.mVideoPlayerPresenter.getCurrentVastView();
    }

    /**
     * Runs the auto-play-next countdown one second at a time. Each message carries the seconds
     * left in arg1 and queues the next with one less, so a start value of 3 shows 3, 2, 1, 0 and
     * then acts at 0.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_REFRESH_PLAYNEXT_DELAYTIME) {
            // If the host is finishing, detached or has no fragment manager, return before
            // re-sending, which ends the countdown chain so no later tick touches dead views.
            if (getActivity() == null || getActivity().isFinishing() || isDetached())
                return;
            if (getFragmentManager() == null)
                return;

            int delayTime = msg.arg1;
            showAutoPlayNextViewDelayTime(delayTime);
            DebugLog.d("VideoPlayerPanelView", "处理自动连播倒计时:" + delayTime);
            // Stop re-sending once zero is reached. Otherwise the chain would keep posting
            // negative counts and repeat the play-next step below.
            if (delayTime - 1 >= 0) {
                sendPlayNextDelayTimeMessage(delayTime - 1);
            }

            // At zero the countdown view is closed in every case, but the next video plays only
            // when auto-play-next is enabled. The audio view is marked complete whether or not the
            // next item starts.
            if (delayTime <= 0) {
                stopShowAutoPlayNextView();
                if (isAutoPlayNextOpend()) {
                    UBCStatistics.onEventStatistics("1464", "videoplay", "autoplay", "autoplay", "short", ""); //短片连播事件
                    if (isAudioPlayType()) {
                        UBCStatistics.onEventStatistics("2027", "video", "", "", "", "");
                    }
                    playNextVideo();
                }
                if (mAudioPlayView != null && isAudioPlayType()) {
                    mAudioPlayView.playComplete();
                }
            }
        }
    }

    @Override
    public void showGuide(@NotNull AVEnjoyGuide guideType) {
        mEnjoyGuideView.showView(guideType);
        // Stores the wall-clock time of this showing under the key, read back through
        // PersonalConfig.
        PersonalConfig.getInstance().putLong("video_enjoy_card_guide_last_show_time", System.currentTimeMillis());
    }

    @Override
    public boolean canShowGuide() {
        VideoPlayerActivity activity = getVideoActivity();
        // The && order lets pageOnLive and the play-next check fail first, before
        // activity.isUserSurveyShow() is called.
        return pageOnLive(activity) && !isPlayNextRootViewVisible() && !activity.isUserSurveyShow();
    }

    private void showFlowAlertDialog(boolean isShowFreeISPTips) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Hide the play-next and replay overlays so they do not stay visible behind the flow
            // alert.
            mPlayNextMiddleLayout.setVisibility(View.GONE);
            replayMiddleLayout.setVisibility(View.GONE);
            ((VideoPlayerActivity) getActivity()).freshGestureGuide();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_video_flow_alert_dialog");
            final int text;
            final int button;
            // Text and button labels are chosen together so the dialog never pairs Singkil text
            // with the plain button, or the other way round.
            if (SingkilHelper.isSingkilEnabled()) {
                text = R.string.videoplayer_flow_alert_2g3g_singkil;
                button = R.string.videoplayer_go_on_play_singkil;
            } else {
                text = R.string.videoplayer_flow_alert_2g3g;
                button = R.string.videoplayer_go_on_play;
            }
            // Kept in a field so flowAlertDialogStartPlay can dismiss this same dialog later.
            mFlowAlertDialog = dialogBuilder.createCustomDialog(getActivity(),
                    -1, -1,
                    -1, -1,
                    R.layout.video_player_flow_alert_dialog, true);
            TextView tv = (TextView) mFlowAlertDialog.
                    findViewById(R.id.flow_alert_text);
            tv.setText(text);
            ImageButton alertButton = (ImageButton) mFlowAlertDialog
                    .findViewById(R.id.back_btn);
            alertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((getActivity() != null)) {
                        getActivity().finish();
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_back_button_flow_alert_dialog");
                    }
                }
            });
            Button flowAlertButton = (Button) mFlowAlertDialog.findViewById(R.id.continue_play_by_flow);
            flowAlertButton.setText(button);
            flowAlertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowAlertDialogStartPlay();
                }
            });
            // Not cancelable, so the back key and outside taps cannot close it. The user must
            // leave through the back button, which finishes the activity, or tap continue.
            mFlowAlertDialog.setCancelable(false);
            mFlowAlertDialog.show();
        }
    }

    /**
     * Dismiss only while the activity is alive, because dismissing a dialog whose activity window
     * is already gone can throw. The confirm statistic below is logged either way, named by
     * whether Singkil is enabled.
     */
    final void flowAlertDialogStartPlay() {
        if (mFlowAlertDialog != null && getActivity() != null && !getActivity().isFinishing()
                && !getActivity().isDestroyed()) {
            mFlowAlertDialog.dismiss();
        }
        String statistic = SingkilHelper.isSingkilEnabled() ? "confirm_play_video_for_isp"
                : "click_play_video_flow_alert_dialog";
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statistic);
    }
}
