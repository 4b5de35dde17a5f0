/*
 * Drives the on-screen panel of a video or audio player. It covers the seek bar and time labels,
 * loading spinners, the error overlay, quality and resolution buttons, ad layers, the
 * auto-play-next countdown, the audio-mode view, the audio trial end and the problem-feedback
 * dialog. The work happens in three steps: onCreate sets up the wake lock, orientation detector,
 * ad presenter and receivers; onCreateView finds every view and builds both handlers;
 * onActivityCreated builds the VideoPlayerPresenter. Player callbacks mostly post
 * PlayerMessageCode messages to UiHandler, so the view changes run on the main thread. Progress is
 * redrawn by a REFRESH_UI_PROGRESS message that re-posts itself every 200 ms and reads shared
 * position and duration data from the presenter's lastPositionRecord. The host activity, seen as
 * IVideoPlayerView, supplies sources and playlist state and is told about control, ad, orientation
 * and completion changes.
 */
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
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import androidx.lifecycle.ViewModelProvider;
import com.baidu.netdisk.ui.preview.video.helper.SubtitleFeedback;
import com.baidu.netdisk.ui.preview.video.view.VideoMarkSeekbar;
import com.baidu.netdisk.ui.preview.video.viewmodel.UseCaseRouter;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModelFactory;
import android.app.Activity;
import android.text.TextUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.ui.businessplatform.enjoy.BusinessColorHelper;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.util.OrientationUtils;
import android.widget.Toast;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.ui.BindSingkilActivity;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigVideoPreload;
import com.baidu.netdisk.ui.advertise.PlayerAdvertiseActivity;
import com.baidu.netdisk.ui.cloudp2p.ThumbUrlHelper;
import com.baidu.netdisk.ui.preview.video.source.DlinkVideoSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoDLinkSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoServerPathSource;
import com.baidu.netdisk.util.ToastHelper;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.animation.TranslateAnimation;
import androidx.fragment.app.FragmentActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.util.NetworkUtil;
import android.util.TypedValue;
import com.baidu.netdisk.base.storage.config.AlertTextConfig;
import com.baidu.netdisk.base.storage.config.VideoError;
import com.baidu.netdisk.ui.preview.video.error.VideoErrorResolver;
import com.baidu.netdisk.ui.preview.video.view.CountdownChoiceView;
import com.baidu.netdisk.uiframe.containerimpl.autoplay.AutoPlayContainer;
import android.graphics.BitmapFactory;
import androidx.annotation.Nullable;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolutionUI;
import java.util.List;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import androidx.loader.content.Loader;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.network.ConnectivityState;

import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel;
import com.baidu.netdisk.ui.businessplatform.guide.GuideData;
import android.media.AudioManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.baidu.netdisk.account.AudioVideoCardKt;
import com.baidu.netdisk.base.storage.config.ConfigVideoFeedBack;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.ui.businessplatform.BusinessPrivilegeProductActivity;
import com.baidu.netdisk.ui.businessplatform.product.PayUrlBuilder;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 视频播放面板
 * 播放器控制view
 * 视频播放器的面板的视图逻辑层
 * 视频播放管理类的fragment
 *
 * Video/audio player panel. It handles player messages on the UI thread, the switch between video
 * and audio playback, the audio trial, and the feedback dialog.
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, OnVipStatusChangeListener, SafeHandler.IHandlerHost, IAdvertiseView, IAVEnjoyView, ISubtitleView, IVideoPlayerPanelView, ChangeOrientationListener {

    /**
     * Same value, 100, as the private RESULT_SWITCH_QUALITY_720P that onActivityResult compares
     * the request code against. When a result arrives with this code, the player applies 720P for
     * a VIP account and resumes the current stream otherwise.
     */
    public static final int VAST_VIEW_720P_RESULT = 100;

    /**
     * Same value, 101, as RESULT_SWITCH_QUALITY_1080P. onActivityResult handles it like the 720P
     * case, but applies 1080P.
     */
    public static final int VAST_VIEW_1080P_RESULT = 101;

    /**
     * Same value, 102, as RESULT_SUCCESS, and the request code that the weak-network tip's buy
     * button passes to startVipActivity. The result shows the pay-success tip when the account is
     * now SVIP, and always resumes the stream.
     */
    public static final int SVIP_BUY_SUCCESS_BY_CARTON = 102;

    /**
     * Same value, 103, as RESULT_SWITCH_QUALITY_ORIGIN. Unlike the 720P and 1080P cases, the
     * lossless switch is applied only when AccountPrivilegeManager.isSVip() holds after the
     * purchase flow.
     */
    public static final int VAST_VIEW_ORIGIN_RESULT = 103;

    /**
     * Same value, 104, as RESULT_OPEN_SPEEDUP_VIP and as the request code buyVideoAudioCard passes
     * when it opens the product page.
     */
    public static final int BUY_AUDIO_VIDEO_CARD_REQUEST = 104;

    /**
     * Same value as the request code handed to VideoToAudioBusinessGuideHandler when the audio
     * trial ends.
     */
    public static final int VIDEO_TOAUDIO_REQUEST = 10001;

    /**
     * onComplete and the PLAY_COMPLETE branch of UiHandler write and read this key as a string
     * literal, so the literal and this constant must stay identical for the wake-lock flag to
     * arrive.
     */
    public static final String KEY_RELEASE_WAKELOCK = "releaseWakeLock";

    /**
     * Tag given to the screen wake lock when it is created in onCreate.
     */
    public static final String POWER_LOCK = "VideoPlayerActivity";

    /**
     * While this is 0, onItemClick returns before it changes the subtitle selection. setChoiceMode
     * is the only shown writer.
     */
    public int mChoiceMode = 0;

    public int mCurrentSearchType = SEARCH_TYPE_NORMAL;

    /**
     * Screen-bright wake lock created in onCreate. acquireWakeLock and releaseWakeLock test isHeld
     * first, so calling either of them twice in a row does nothing the second time.
     */
    public PowerManager.WakeLock mWakeLock = null;

    /**
     * isNeedShowErrorView为true，只有重新加载界面隐藏，其它界面不显示
     */
    public boolean isNeedShowErrorView = false;

    /**
     * Equals the tick threshold that refreshUIProgress compares mBtnCount against, though that
     * method writes the number 60 inline.
     */
    public static final int REFRESH_COUNT = 60;

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    public static final long ONE_DAY_MILLISECONDS = 86400000;

    /**
     * One minute in milliseconds: 60 × 1000 = 60 000.
     */
    public static final long ONE_MINUT_MILLISECONDS = 60000;

    /**
     * The same string is passed as the extra field of the statistic logged when the weak-network
     * tip's buy button is tapped.
     */
    public static final String SVIP_FEOM = "from=feedback";

    public AdvertisePresenter mAdvertisePresenter;

    /**
     * Step used for a fling. seekVideoWhenFling passes the literal 30 to
     * lastPositionRecord.stepPos, so one fling moves the target 30 units, which are seconds as
     * formatTime shows them.
     */
    public static final int VIDEO_STEP_VALUE_WHEN_FLING = 30;

    /**
     * Step used while scrolling. speedVideoTime passes the literal 5 to stepScrollPos, so each
     * scroll event moves the preview target 5 seconds.
     */
    public static final int VIDEO_STEP_VALUE = 5;

    /**
     * Matches the 200 ms delay that every path in refreshUIProgress uses to re-post
     * REFRESH_UI_PROGRESS.
     */
    public static final long REFRESH_DIVIDER = 200;

    public static final int ADJUST_INTERVAL_VALUE = 500;

    /**
     * Set only through onUpdateIsOnlinePlay. When true, the resolution layout is used and the
     * quality button stays hidden. When false, the quality button is shown but disabled, both in
     * the orientation logic and in onUpdateQuality and onUpdateResolution.
     */
    public boolean mIsOnlinePlay = false;

    /**
     * True while the ad reload spinner runs. handleIntoAd uses it so the rotation animation is
     * started once per ad, and checkSwithLandscape does nothing while it is true, so the screen is
     * not rotated while an ad is loading.
     */
    public boolean mIsStart = false;

    /**
     * Counts refresh ticks while playing with the controls shown. Once mBtnCount++ > 60 holds, the
     * controls are marked hidden. The count reaches 61 on the 62nd tick, about 12 seconds at 200
     * ms a tick. onSeekComplete resets it, and so does any tick in full-screen mode.
     */
    public int mBtnCount = 0;

    /** 是否处于滑动手势中 */
    public boolean mIsInScrollingGesture = false;

    /**
     * Has the same value, 1, as PlayerMessageCode.REFRESH_UI_PROGRESS. There is no clash because
     * this code is only posted to mAutoPlayNextHandler and read in handleMessage, while the other
     * goes to mUIHandler.
     */
    public static final int MSG_REFRESH_PLAYNEXT_DELAYTIME = 1;

    public static final String VIDEO_ACTIVE_UPLOAD_SOURCE_VIDEO_PLAYER = "video_player";

    public TextView mBuyVip;

    public TextView mBindSingKil;

    /**
     * Set from outside through setLocalVideoFromAlbum. When true, the speed, quality and
     * resolution controls are hidden and quality updates are ignored. At the end of the list, the
     * replay layout is offered instead of the play-next layout.
     */
    public boolean isLocalVideoFromAlbum;

    /**
     * Carries the one-second auto-play-next countdown messages. onDestroy clears it and sets it to
     * null, and after that sendPlayNextDelayTimeMessage and sendRemovePlayNextDelayTimeMessage do
     * nothing.
     */
    public SafeHandler mAutoPlayNextHandler;

    /**
     * Taken from the host activity in onActivityCreated. The fragment records its view-creation
     * time into it.
     */
    public VideoStatsRecorder mVideoStatsRecorder;

    public Context context;

    /**
     * Rebuilt by initFeedBackReport. It is tied to the player presenter that exists at the time it
     * is built.
     */
    public VideoFeedbackPresenter mVideoFeedbackPresent;

    public static final int PAGE_SIZE = 5;

    /**
     * Keeps the raw error code from the last onError call that reached the overlay step.
     */
    public int errorCodeToUpdate = 0;

    public boolean isLoadData;

    /**
     * Created on first use in onAudioProbationEnd to play the trial-end sound, and released in
     * onDestroy.
     */
    public SoundPool mSoundPool;

    /**
     * 是否显示正在加载界面
     */
    public boolean mShowLoading;

    public boolean mHideLoadingBySubtitleView;

    /**
     * Emptied when a scroll gesture completes or is cancelled.
     */
    public ArrayList<Integer> mVibratorList = new ArrayList<Integer>();

    /**
     * Comes from an activity-scoped ViewModelProvider, so the same instance is shared by whatever
     * else in the activity asks for it. Its cloud mark list draws dots on the seek bar.
     */
    public VideoMarkViewModel mVideoMarkViewModel;
    /**
     * Fragment-scoped. Its probation() result decides whether the audio trial rules apply: the end
     * check in refreshUIProgress, the end marker and the buy guide text.
     */
    public VideoToAudioProbationViewModel mAudioProbationViewModel;

    /**
     * Built in onActivityCreated with type 1. It receives the duration from setVideoDuration and
     * the position from each playing refresh tick.
     */
    public AVEnjoyGuidePresenter mEnjoyGuidePresenter;

    public FrameLayout mVastViewLayout;

    /**
     * The last value setVideoProgress pushed to both progress bars. An update with the same value
     * skips the setProgress calls.
     */
    public int currPositon;

    public static final String LOADING_KEY = "loading_key";

    public static final int SEARCH_TYPE_FULL = 1;

    public static final int SEARCH_TYPE_NORMAL = 0;

    public static final String TAG = "VideoPlayerPanelView";

    public static final int TYPE_ONEMINUTE_ABOVE_VIDEO = 1;

    public static final int TYPE_ONEMINUTE_UNDER_VIDEO = 2;

    public static final int result = 1;

    /**
     * The feedback dialog container found in initFeedBackDialog. While it is visible, the
     * orientation button is refused and isNeedShowBack reports true.
     */
    public View feedBackDialog;
    public View ivClosePlayNext;
    public ImageView ivPlayNextThumb;
    public RelativeLayout mAdErrBg;        // 广告错误页
    public ImageView mAdErrImage;
    public RelativeLayout mAdLayout;//整个广告功能区域
    public View mAdRetryBtn;               // 广告重试按钮
    public View mAdTimeoutLayout;          // 广告超时页
    public TextView mAdvertiseMark;
    /**
     * Filled by onErrorCompletion from the alert-text server config, only when that config is
     * valid and the error code is the forbidden-play one.
     */
    public String mAlertMsg;
    /** 声音播放情况下使用的view */
    public AudioPlayView mAudioPlayView;
    public ImageView mAudioProbationEndView;
    public TextView mAudioTrailBuyGuideView;
    public ImageButton mBack;
    public View mBackgroundView;
    public TextView mBigCurrpostion;
    public TextView mBigDuration;
    /**
     * Dismissed when the speed-up VIP purchase returns RESULT_OK.
     */
    public IBusinessDialog mBusinessDialog;
    public LinearLayout mCartonSuccessTip;    // 购买成功提示
    public LinearLayout mCartonTip;           // 网络弱提醒布局
    public TextView mCartonTipBuySvip;        // 提醒购买SVIP按钮
    public ImageView mCartonTipClose;         // 提醒关闭按钮
    public View mCenterTimeInfo;
    public View mController;
    public TextView mCurrPostion;
    public int mCurrentPage;
    /**
     * 当前播放的位置： 用于拖动进度条时，显示的时间
     */
    public int mCurrentSeekbarPos = 0;
    public TextView mDescription;
    /**
     * When null, onCreateLoader queries every preview task of the current account instead of one
     * task.
     */
    public Uri mDownloadTaskUri;
    public AVEnjoyGuideView mEnjoyGuideView;
    // 字幕反馈处理器
    public SubtitleFeedback mFeedBackHelper;
    public FeedbackView mFeedbackView;
    /**
     * The float ad to re-show when fullScreenMode brings the controls back. It is cleared in
     * onPause and when the ad is removed, after which nothing is re-shown until a new ad is
     * delivered.
     */
    public AdvertiseLoader mFloatAdvertise;
    public ImageView mFloatClose;
    public FloatLayout mFloatLayout;
    /**
     * Bitmap behind the float ad. onDestroy recycles it and sets it to null, and showFloatView
     * returns early when it is null.
     */
    public Bitmap mFloatResource;
    /**
     * Mobile-data warning dialog. While it is showing, initPlayer refuses to start loading.
     */
    public Dialog mFlowAlertDialog;
    public View mFreeISPTipGap;
    public View mFreeISPTipLayout;
    public TextView mFreeISPTipText;
    public Animation mLoadAnimationRotate;
    public TextView mLoadPercent;
    public ImageView mLoadStatus;
    public TextView mMarkBtn;
    public View mMarkBtnRedDot;
    /**
     * Exists only if onCreate saw both a context and an activity, so every use checks it for null.
     * It is enabled in onResume and disabled in onPause and onDestroy.
     */
    public OrientationDetector mOrientationDetector;
    public ImageView mPauseAdClose;
    public ImageView mPauseAdContent;
    /**
     * A pause-position ad saved by showCloudAdvertise. pauseOrPlay shows it when the user pauses.
     */
    public AdvertiseLoader mPauseAdvertise;
    /**
     * Bitmap behind the pause ad. It is recycled in onDestroy.
     */
    public Bitmap mPauseResource;
    public ProgressBar mPbFullScreen;
    public LinearLayout mPlayNextMiddleLayout;    // 播放下一个视频中间布局
    public String mPreloadInfoPath;
    public ImageView mPrepareStatus;
    public ImageView mPrepareStatusLineSvip;
    /**
     * Frame animation taken from the background of the SVIP loading line. It runs only while the
     * SVIP loading box is shown.
     */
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
    /**
     * 用于接收url等信息，并封装，解析
     */
    public IVideoSource mSource;
    public View mSpeedLayout;
    public SpeedUpPresent mSpeedUpPresent;
    public TextView mSuperResolutionTxt;
    public ImageButton mSwitchOrientationBtn;
    // 播放续连
    public RelativeLayout mVideoContinuityTipView;
    public TextView mVideoErrorFeedBackBtn;
    //流量播放等播放错误
    public TextView mVideoErrorMsgText;
    public TextView mVideoErrorNoText;
    public TextView mVideoErrorRetryBtn;
    /* ********************************* 成员变量 ************************************/
    public RelativeLayout mVideoErrorView;
    public View mVideoErrorViewBg;
    /**
     * Created on the first tap of the mark button and reused afterwards. It is shown only if it is
     * not already showing.
     */
    public VideoMarkManagerFragment mVideoMarkManagerFragment;
    /**
     * Created in onActivityCreated. Methods that use it without a null check need
     * onActivityCreated to have run first.
     */
    public VideoPlayerPresenter mVideoPlayerPresenter;
    /**
     * The host activity seen through IVideoPlayerView. It is assigned only when the activity
     * implements that interface.
     */
    public IVideoPlayerView mVideoPlayerView;
    /**
     * Spinner animation for the loading box shown to non-SVIP users. mLoadAnimationRotate is a
     * separate instance used for the ad reload spinner, so each spinner has its own animation
     * object.
     */
    public Animation myAnimationRotate;
    public ImageView playBtn;
    public ImageView playNextBtn;
    public TextView qulitiyBtn;
    public TextView reloadBtn;
    public LinearLayout replayMiddleLayout;    // 播放完毕中间布局
    public TextView selectBtn;
    /**
     * The feedback item the user picked. initValues resets it to null each time the dialog opens.
     */
    public VideoFeedBackItemInfo selectFeedBackItem;
    public LinearLayout transToast;
    public View tvPlayNext;
    public TextView tvPlayNextDelayTime;
    public TextView tvPlayNextTitle;
    public TextView videoDurationTV;
    public View videoLoadingBoxNotSvip;
    public View videoLoadingBoxSvip;
    /**
     * 视频跳转的起始位置。
     */
    public int videoProgressInitialized;
    public RelativeLayout videoRetryBtn;
    /**
     * 播放进度条
     */
    public SeekBar videoSeekBar;
    public boolean isLoadDataCompletedByActivity = false;
    /**
     * Subtitle row index after the list offset. -1 means nothing is selected. onItemClick stores
     * position - 1, so tapping list row 3 stores 2, and isLoadingSubtitle is true for any value of
     * 0 or more.
     */
    public int mSelectedPosition = -1;
    public boolean isAllData = false;
    public int mCurrentAdjust = 0;
    /**
     * Set when checkSwithLandscape rotates the screen itself. It is cleared, and a statistic is
     * logged once, the first time the user then switches to landscape by hand.
     */
    public boolean isDefaultVertical = false;
    /**
     * The orientation the video's size asks for. It starts true and is updated by videoSizeChange
     * until the user chooses an orientation.
     */
    public boolean isLandscape = true;
    /**
     * 视频总时长
     */
    public int totalTime = 0;
    // 用户是否主动切换过横竖屏
    public boolean userSetupOrientation = false;
    /**
     * Bound to the main looper and used only by showSeekToast. Clearing all of its callbacks
     * therefore cancels nothing but the toast's pending hide.
     */
    public Handler mSeekHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered in onCreate for the service-play and feedback-item-select local actions, and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver mSelectReceiver = new VideoPlayReceiver(this);
    /**
     * 视频播放重试次数
     */
    public int mClickErrorRetryTimes = 0;
    /**
     * Records the last auto-play-next type: 1 comes from refreshUIProgress near the end of a long
     * video, and 2 from the countdown after a short one. getAutoPlayExtJson reports "1" only for
     * type 1.
     */
    public int mAutoPlayType = -1;
    /**
     * True means the controls are hidden. It starts false and mLastFullScreenMode starts true, so
     * the first refresh tick sees a change and calls onControlViewStateChanged(true) to show them.
     */
    public boolean mIsFullScreenMode = false;
    public boolean mLastFullScreenMode = true;
    public SeekBar.OnSeekBarChangeListener videoSeekBarChangeListener = new SeekBarListener(this);
    /**
     * Reset to -1 when the preview task cursor reports the failed or finished state.
     */
    public int mDownloadingPosition = -1;
    /**
     * Whether detailed information may be sent with feedback. It starts as the opposite of the
     * config's privacy-tip flag, and tapping the privacy row toggles it.
     */
    public boolean canFeedbackDetailInfo = false;
    public boolean isFeedBackManual = false;

    /**
     * Does nothing when no lock exists or the lock is already held.
     */
    private void acquireWakeLock() {
        if (mWakeLock != null && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    /**
     * Releases only a held lock. This avoids the under-locked error that a reference-counted wake
     * lock raises when released more times than acquired.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detector needs both a context and an activity, so it is only created when both are
        // present. This fragment registers as its listener, so rotations reach changeOrientation.
        if (getContext() != null && getActivity() != null) {
            mOrientationDetector = new OrientationDetector(getContext(), getActivity());
            mOrientationDetector.setChangeOrientationListener(this);
        }
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held. It is acquired in
        // onResume and on play, and released on pause, on completion of the last item, on error
        // and in onDestroy.
        mWakeLock = ((PowerManager) getActivity().getSystemService(
                Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                POWER_LOCK);
        // When the host activity implements IAdvertiseCloseable, the ad presenter shares that
        // activity's ad show manager. Otherwise it uses its own default.
        if (getActivity() != null
                && getActivity() instanceof IAdvertiseCloseable) {
            mAdvertisePresenter = new AdvertisePresenter(
                    this, ((IAdvertiseCloseable)getActivity()).getAdvertiseShowManager());
        } else {
            mAdvertisePresenter = new AdvertisePresenter(this);
        }

        // Both actions go to one VideoPlayReceiver through LocalBroadcastManager, so only
        // broadcasts from inside this app process are received.
        IntentFilter intentFilter = new IntentFilter("com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_PLAY");
        intentFilter.addAction("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT");
        LocalBroadcastManager.getInstance(getContext()).
                registerReceiver(mSelectReceiver, intentFilter);
        // Registers onChange for VIP status changes. onDestroy removes the listener again.
        VipStatusCaller.addOnVipStatusChangeListener(this);
    }

    public UiHandler mUIHandler;

    /**
     * Requests the original-quality stream and logs the video_switch_original event.
     */
    public void switch2Original() {
        switchQuality(VideoPlayerConstants.VideoPlayQuality.ORIGINAL, "video_switch_original");
    }

    /**
     * Requests the smooth, lower-quality stream and logs the video_switch_smooth event.
     */
    public void switch2Smooth() {
        switchQuality(VideoPlayerConstants.VideoPlayQuality.SMOOTH, "video_switch_smooth");
    }

    /**
     * Passes the chosen resolution to the presenter, which applies it.
     */
    public void switchToSelectedResolution(VideoPlayerConstants.VideoPlayResolution videoResolution) {
        this.mVideoPlayerPresenter.applyResolution(videoResolution);
    }


    /**
     * Asks the presenter to change the stream quality, then logs the given statistic name.
     */
    private void switchQuality(VideoPlayerConstants.VideoPlayQuality videoQuality, String statistic) {
        this.mVideoPlayerPresenter.changeQuality(videoQuality);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statistic);
    }

    @Override
    public VastView getCurrentVastView() {
        return this.mVideoPlayerPresenter.getCurrentVastView();
    }

    /**
     * Runs the auto-play-next countdown. Each message shows arg1 and re-posts arg1 - 1 one second
     * later. For example, starting at 4 after the first display of 5, the view shows 4, 3, 2, 1
     * and 0; at 0 nothing is re-posted and the next video starts about five seconds after the
     * countdown view appeared.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_REFRESH_PLAYNEXT_DELAYTIME) {
            // When the page is gone the method returns before touching any view. Because nothing
            // is re-posted, the countdown chain ends there.
            if (getActivity() == null || getActivity().isFinishing() || isDetached())
                return;
            if (getFragmentManager() == null)
                return;

            int delayTime = msg.arg1;
            showAutoPlayNextViewDelayTime(delayTime);
            DebugLog.d("VideoPlayerPanelView", "处理自动连播倒计时:" + delayTime);
            // Stops re-posting once the value would go below zero, so the chain ends at the 0
            // message.
            if (delayTime - 1 >= 0) {
                sendPlayNextDelayTimeMessage(delayTime - 1);
            }

            // At zero the countdown view is hidden. The next item plays only if auto-play is still
            // on when the countdown ends.
            if (delayTime <= 0) {
                stopShowAutoPlayNextView();
                if (isAutoPlayNextOpend()) {
                    UBCStatistics.onEventStatistics("1464", "videoplay", "autoplay", "autoplay", "short", ""); //短片连播事件
                    if (isAudioPlayType()) {
                        UBCStatistics.onEventStatistics("2027", "video", "", "", "", "");
                    }
                    playNextVideo();
                }
                // The audio view is told that playback finished whether or not auto-play moved on
                // to the next item.
                if (mAudioPlayView != null && isAudioPlayType()) {
                    mAudioPlayView.playComplete();
                }
            }
        }
    }

    @Override
    public void showGuide(@NotNull AVEnjoyGuide guideType) {
        mEnjoyGuideView.showView(guideType);
        PersonalConfig.getInstance().putLong("video_enjoy_card_guide_last_show_time", System.currentTimeMillis());
    }

    @Override
    public boolean canShowGuide() {
        // getVideoActivity returns null for a finishing or foreign activity. pageOnLive tests for
        // null first, so the && chain stops before isUserSurveyShow could be called on null.
        VideoPlayerActivity activity = getVideoActivity();
        return pageOnLive(activity) && !isPlayNextRootViewVisible() && !activity.isUserSurveyShow();
    }

    /**
     * Hides the end-of-video layouts first so they do not show through the dialog. The message and
     * button text depend on SingkilHelper.isSingkilEnabled().
     */
    private void showFlowAlertDialog(boolean isShowFreeISPTips) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        if (getActivity() != null && !getActivity().isFinishing()) {
            mPlayNextMiddleLayout.setVisibility(View.GONE);
            replayMiddleLayout.setVisibility(View.GONE);
            ((VideoPlayerActivity) getActivity()).freshGestureGuide();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_video_flow_alert_dialog");
            final int text;
            final int button;
            if (SingkilHelper.isSingkilEnabled()) {
                text = R.string.videoplayer_flow_alert_2g3g_singkil;
                button = R.string.videoplayer_go_on_play_singkil;
            } else {
                text = R.string.videoplayer_flow_alert_2g3g;
                button = R.string.videoplayer_go_on_play;
            }
            mFlowAlertDialog = dialogBuilder.createCustomDialog(getActivity(),
                    -1, -1,
                    -1, -1,
                    R.layout.video_player_flow_alert_dialog, true);
            TextView tv = (TextView) mFlowAlertDialog.
                    findViewById(R.id.flow_alert_text);
            tv.setText(text);
            ImageButton alertButton = (ImageButton) mFlowAlertDialog
                    .findViewById(R.id.back_btn);
            // The back button closes the whole player activity rather than only the dialog.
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
            // The continue button dismisses the dialog and starts loading through
            // flowAlertDialogStartPlay.
            flowAlertButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowAlertDialogStartPlay();
                }
            });
            // The dialog cannot be cancelled, so the user must choose to leave or to continue.
            // While it shows, initPlayer refuses to load.
            mFlowAlertDialog.setCancelable(false);
            mFlowAlertDialog.show();
        }
    }

    /**
     * The dialog is dismissed before initPlayer because initPlayer returns early while
     * mFlowAlertDialog.isShowing(). The statistic is logged even when the page is already gone.
     */
    final void flowAlertDialogStartPlay() {
        if (mFlowAlertDialog != null && getActivity() != null && !getActivity().isFinishing()
                && !getActivity().isDestroyed()) {
            mFlowAlertDialog.dismiss();
            initPlayer();
        }
        String statistic = SingkilHelper.isSingkilEnabled() ? "confirm_play_video_for_isp"
                : "click_play_video_flow_alert_dialog";
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(statistic);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops VIP status callbacks before the presenter they would use is torn down.
        VipStatusCaller.removeOnVipStatusChangeListener(this);
        releaseWakeLock();
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
        if (mVideoPlayerPresenter != null) {
            // Playback is stopped and its play time reported before the presenter itself is torn
            // down.
            mVideoPlayerPresenter.stopPlay();
            mVideoPlayerPresenter.stopPlayer();
            mVideoPlayerPresenter.onDestroy();
        }
        // getSpeedUpPresent fetches the instance lazily. The next line uses the field that this
        // call has just filled.
        if (getSpeedUpPresent() != null)
            mSpeedUpPresent.release();
        // A subtitle still being loaded, meaning mSelectedPosition is 0 or more, is stopped and
        // reported before the fragment goes.
        if (isLoadingSubtitle())
            mFeedBackHelper.stopAndSend("");

        // Recycled bitmaps are set to null, so a late ad callback finds null and returns instead
        // of drawing a recycled bitmap.
        if (mFloatResource != null && !mFloatResource.isRecycled()) {
            mFloatResource.recycle();
            mFloatResource = null;
        }
        if (mPauseResource != null && !mPauseResource.isRecycled()) {
            mPauseResource.recycle();
            mPauseResource = null;
        }
        // Removes pending countdown messages so none reaches handleMessage after destroy. Setting
        // the field to null turns the later send helpers into no-ops.
        if (mAutoPlayNextHandler != null) {
            mAutoPlayNextHandler.removeCallbacksAndMessages(null);
            mAutoPlayNextHandler = null;
        }
        if (mAudioPlayView != null) {
            mAudioPlayView.destroyView();
        }
        // Matches the registration in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mSelectReceiver);
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        // Dismisses the mobile-data dialog so it is not left attached to a finishing activity.
        if (null != mFlowAlertDialog) {
            mFlowAlertDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated without a parent and without attaching to one; the fragment framework attaches
        // the returned view to its container.
        View view = inflater.inflate(R.layout.video_player_panel_view, null, false);
        mRootView = view;
        // Uses the application context, so animations, toasts and the error resolver built from it
        // do not keep the activity alive.
        context = getActivity().getApplicationContext();
        myAnimationRotate = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation);
        mLoadAnimationRotate = AnimationUtils.loadAnimation(context, R.anim.clockwise_rotate_animation);
        myAnimationRotate.setInterpolator(new LinearInterpolator());
        mLoadAnimationRotate.setInterpolator(new LinearInterpolator());
        // Both handlers are created here on the main thread, before onActivityCreated builds the
        // presenter whose callbacks post to mUIHandler.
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
        // Seek bar and play button stay disabled until PLAY_RESET_STATE, sent from onPrepared,
        // enables them.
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
        mPrepareStatusLineSvipDrawable = (AnimationDrawable) mPrepareStatusLineSvip.getBackground();
        qulitiyBtn = (TextView) view.findViewById(R.id.quality_btn);
        // Hidden until a quality update or the orientation logic decides whether this playback
        // uses the quality button.
        qulitiyBtn.setVisibility(View.GONE);
        qulitiyBtn.setOnClickListener(this);
        // Also shows the "new" tag until the resolution button has been tapped once.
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
        // Error-overlay retry taps go to RetryClickListener, which gets this fragment.
        mVideoErrorRetryBtn.setOnClickListener(new RetryClickListener(this));
        mVideoErrorFeedBackBtn = (TextView) view.findViewById(R.id.video_error_feedback_btn);
        // Each tap builds a fresh FeedbackView and feedback presenter through initFeedBackReport.
        mVideoErrorFeedBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initFeedBackReport();
            }
        });
        initSpeedBtn(view);
        // The loading view is visible from the start, and mShowLoading is set, until CACHE_END or
        // PLAY_RESET_STATE hides it.
        showProgressView();
        // With null quality the button gets the origin text and stays hidden and disabled. The
        // activity is told about a null quality, unless this is an album video, which returns at
        // once.
        onUpdateQuality(null);
        // Starts the speed-up service only if the activity already has a SpeedUpPresent.
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.initSpeedUpService();
        }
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
        // Counts one click_to_play_video event each time the panel view is created.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("click_to_play_video");
        // Takes effect here only if setLocalVideoFromAlbum ran before view creation. It runs again
        // on each orientation change.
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
        // The audio view's pause, close and timer events go to this fragment's player and views.
        mAudioPlayView.setListener(new AudioPlayCallback(this));
        // When the trial applies, link movement makes the clickable spans of the buy guide text
        // respond to taps. Highlight colour 0 is transparent, so a tapped span is not tinted.
        mAudioProbationViewModel = new ViewModelProvider(this).get(VideoToAudioProbationViewModel.class);
        if (mAudioProbationViewModel.probation()) {
            mAudioTrailBuyGuideView.setMovementMethod(LinkMovementMethod.getInstance());
            mAudioTrailBuyGuideView.setHighlightColor(0);
        }
        // Must come after mRootView is assigned above, because initFeedBackDialog looks its views
        // up there.
        initFeedBackDialog();
        mEnjoyGuideView = (AVEnjoyGuideView) view.findViewById(R.id.av_enjoy_guide);
        mEnjoyGuideView.setTheme(true);
        // Tapping the guide view hides it.
        mEnjoyGuideView.setGuideOnclickListener(v -> mEnjoyGuideView.setVisibility(View.GONE));
        initVideoMark();
        return view;
    }

    /**
     * The observer is bound to the view lifecycle, so it stops when the view is destroyed. Dots
     * are drawn only when the layout's seek bar is a VideoMarkSeekbar.
     */
    private void initVideoMark() {
        UseCaseRouter useCaseRouter = new UseCaseRouter();
        mVideoMarkViewModel = new ViewModelProvider(getActivity(), new VideoMarkViewModelFactory(this, useCaseRouter)).get(VideoMarkViewModel.class);
        mVideoMarkViewModel.getCloudVideoMarks().observe(getViewLifecycleOwner(), cloudVideoFile -> {
            if (videoSeekBar instanceof VideoMarkSeekbar) {
                ((VideoMarkSeekbar) videoSeekBar).setDotList(cloudVideoFile.getVideoMarks().getMarkSecondTimes());
            }
        });
    }

    /**
     * Builds a new FeedbackView and presenter on every call. The presenter takes whatever
     * mVideoPlayerPresenter is at that moment, which is why onActivityCreated calls this after
     * creating the presenter.
     */
    private void initFeedBackReport() {
        mFeedbackView = new FeedbackView(getActivity());
        mVideoFeedbackPresent = new VideoFeedbackPresenter(getContext(), mFeedbackView, mVideoPlayerPresenter);
    }

    private void initResolutionBtn(View view) {
        // Returns early if there is no view. The "new" tag shows until the first tap stores
        // video_player_resolution_new_has_clicked.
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the intent without using the value.
        getActivity().getIntent();

        // mVideoPlayerView is assigned only here, and the lines below use it without a null check,
        // so the host activity must implement IVideoPlayerView.
        if (getActivity() instanceof IVideoPlayerView) {
            mVideoPlayerView = (IVideoPlayerView) getActivity();
            mVideoPlayerView.onFragmentViewCreated();
        }

        // Hides the episode-select button when the host cannot select.
        if (!mVideoPlayerView.isSupportSelect()) {
            selectBtn.setVisibility(View.GONE);
        }
        // 设置标记按钮
        refreshMarkButton();
        // The current source and stats recorder come from the host. The presenter below is built
        // from this same source.
        mSource = mVideoPlayerView.getCurrSource();
        mVideoStatsRecorder = mVideoPlayerView.getVideoStatsRecorder();
        mVideoStatsRecorder.addClientTime("fragment_create_view", System.currentTimeMillis());

        // On the last playlist item the next button shows its pressed image, and with one item
        // only it is hidden.
        if (mVideoPlayerView.isLast()) {
            playNextBtn.setImageResource(R.drawable.video_play_next_pressed);
        }
        if (mVideoPlayerView.isOnlyOne()) {
            playNextBtn.setVisibility(View.GONE);
        }
        // The source is also passed as an IVideoOperation when it implements that interface, and
        // as null otherwise.
        mVideoPlayerPresenter = new VideoPlayerPresenter(getActivity(), (IVideoPlayerView) getActivity(),
                this, mSource, mSource instanceof IVideoOperation ? (IVideoOperation) mSource : null);
        mVideoPlayerPresenter.initPlayer();
        // Publishes the presenter through ActivityPresents for this activity.
        ActivityPresents.setVideoPresent(getActivity(), mVideoPlayerPresenter);
        // The guide presenter is created after the player presenter, so the setVideoDuration call
        // below can pass it the duration.
        mEnjoyGuidePresenter = new AVEnjoyGuidePresenter(getActivity(), this, 1);
        // 设置总时长
        setVideoDuration(mVideoPlayerPresenter.getMediaDuration());
        // Rebuilds the feedback presenter now that mVideoPlayerPresenter exists.
        initFeedBackReport();
    }

    private void initSpeedBtn(View view) {
        // Lets the speed-up presenter wire its button inside this view, when one exists.
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.initSpeedBtn(view);
        }
    }

    @Override
    public void setCartonTipText() {
        // Replaces the weak-network button text with one of three random strings. An empty or null
        // choice leaves the old text.
        if (mCartonTipBuySvip == null) {
            return;
        }
        String tipText = randomCartonTip();
        DebugLog.d("VideoPlayerPanelView", "设置卡顿toast文案" +tipText);
        if (!TextUtils.isEmpty(tipText)) {
            mCartonTipBuySvip.setText(tipText);
        }
    }

    /**
     * Returns null when the page is gone, and the caller checks for that. Math.random() * 3 lies
     * in [0, 3) and the cast drops the fraction, so 2.7 picks index 2 and the index is always 0, 1
     * or 2.
     */
    private String randomCartonTip() {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return null;
        }
        String[] cartonArray = new String[] {
                getResources().getString(R.string.network_carton_text_one),
                getResources().getString(R.string.network_carton_text_two),
                getResources().getString(R.string.network_carton_text_three)
        };
        double random = Math.random() * 3;
        return cartonArray[(int) random];
    }

    @Override
    public void showCartonTip() {
        // No weak-network tip in audio mode. Otherwise the tip hides itself after 5 seconds.
        if (isAudioPlayType() == true) {
            return;
        }
        showView(mCartonTip, 5000L);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_show_carton_to_svip");
    }

    /**
     * Hides the weak-network tip.
     */
    public void hideCartonTip() {
        hideView(mCartonTip);
    }

    /**
     * Shows the purchase-success tip for 2 seconds.
     */
    public void showCartonPaySuccess() {
        showView(mCartonSuccessTip, 2000L);
    }

    /**
     * Shows the view and posts its hide after delayTime milliseconds on a Handler bound to the
     * calling thread's looper.
     */
    private void showView(View view, long delayTime) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideView(view);
                }
            }, delayTime);
        }
    }

    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes speed-up status and state when returning to the page.
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.updateSpeedUpStatus();
            mSpeedUpPresent.handleSpeedUpState();
        }
        // Keeps the screen on while the page is in front.
        acquireWakeLock();
        if (mOrientationDetector != null) {
            mOrientationDetector.enable();
        }
        // SVIP and audio-video card users get the tinted seek bar and time text.
        if (isEnjoyUser()) {
            setEnjoyTheme();
        }
    }

    private void setEnjoyTheme() {
        // Tints the seek bar and large current-time label.
        BusinessColorHelper.tintViews(new View[]{videoSeekBar, mBigCurrpostion});
    }

    @Override
    public void onPause() {
        super.onPause();
        // In audio mode the wake lock, float ad and orientation detector are left as they are, so
        // audio continues with the screen on.
        if (isAudioPlayType()) {
            return;
        }
        releaseWakeLock();
        // Dropping the float ad means fullScreenMode will not show it again until a new one is
        // delivered.
        mFloatAdvertise = null;
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
    }

    /**
     * False when the presenter does not exist yet.
     */
    public boolean isPlayerPaused() {
        if (mVideoPlayerPresenter != null) {
            return mVideoPlayerPresenter.isPaused();
        }
        return false;
    }

    @Override
    public void pausePlayer() {
        mVideoPlayerPresenter.pauseVideo();
    }

    /**
     * False before the presenter exists, so code paths that run early treat playback as video.
     */
    public boolean isAudioPlayType() {
        return mVideoPlayerPresenter != null && mVideoPlayerPresenter.getPlayType().isAudioType();
    }

    @Override
    public FrameLayout getVastViewLayout() {
        return mVastViewLayout;
    }

    /**
     * 更新播放进度以及播放相关的UI，并通过 mUIHandler 定时再次刷新
     */
    public void refreshUIProgress(int refreshTime) {
        // While a scroll gesture is active the tick only re-posts itself, so the seek bar keeps
        // showing the dragged position. Removing the pending message before sending keeps at most
        // one tick queued.
        if (mIsInScrollingGesture) {
            DebugLog.d("VideoPlayerPanelView",
                    "Return refreshUIProgress method during scrolling gesture.");
            if (mUIHandler != null) {
                // Removing the pending message before re-sending keeps at most one tick queued,
                // however many paths reschedule it.
                mUIHandler.removeMessages(PlayerMessageCode.REFRESH_UI_PROGRESS);
                mUIHandler.sendEmptyMessageDelayed(PlayerMessageCode.REFRESH_UI_PROGRESS, 200);
            }
            return;
        }

        // Start time, used only for the timing log lines.
        long refreshUIProgressStartTime = System.currentTimeMillis();

        //处理全屏幕模式
        if (mLastFullScreenMode != mIsFullScreenMode) {
            // Sends the host the new control state only when mIsFullScreenMode changed since the
            // last tick. This is how the auto-hide below actually hides the controls on the
            // following tick.
            if (mVideoPlayerView != null) {
                mVideoPlayerView.onControlViewStateChanged(!mIsFullScreenMode);
            }
            mLastFullScreenMode = mIsFullScreenMode;
        }

        // Auto-hide counter, advanced only while playing. In full-screen mode it is reset, and
        // after more than 60 ticks with controls shown it sets full-screen mode.
        if (mVideoPlayerPresenter.isPlaying()) {
            if (mIsFullScreenMode == true) {
                mBtnCount = 0;
            } else if (mBtnCount++ > 60) {
                mBtnCount = 0;
                mIsFullScreenMode = true;
                DebugLog.v("VideoPlayerPanelView", "handleMessage set mbIsBtnShow = false");
            }
        }
        //获取进度数据
        int duration = mVideoPlayerPresenter.lastPositionRecord.getDuration();
        // Current position reported by the presenter for this tick.
        int currPostion = mVideoPlayerPresenter.getProgress();
        // Duration held before this tick. The transcoding check below compares it with the
        // presenter's latest duration.
        final int secondPosition = mVideoPlayerPresenter.lastPositionRecord.getDuration();
        // A stored duration of 0 means none is known yet, so it is read from the player and
        // stored. Without speed-up, the secondary band is filled to the full duration.
        if (duration == 0) {
            duration = mVideoPlayerPresenter.getDuration();
            mVideoPlayerPresenter.lastPositionRecord.setDuration(duration);
            setVideoDuration(duration);
            // The secondary band is filled completely only when speed-up is off. With speed-up on,
            // it follows transcoding progress further down.
            if (!mVideoPlayerPresenter.isSpeedUpEnabled()) {
                mVideoPlayerPresenter.lastPositionRecord.setDuration(duration);
                setVideoSecondDuration(duration);
            }
        }
        // Ad positions are not written into the record, so an ad does not overwrite the main video
        // position.
        if (mVideoPlayerPresenter.isPlayingAd() == false) {
            mVideoPlayerPresenter.lastPositionRecord.setLastPos(currPostion);
        }

        // When not playing, the tick only re-posts itself, which keeps the loop running through
        // pauses and buffering.
        if (mVideoPlayerPresenter.isPlaying() == false) {
            DebugLog.d("VideoPlayerPanelView", "Video Player is not playing.");
            DebugLog.d("VideoPlayerPanelView", "RefreshUIProgress method took time: " + (System.currentTimeMillis() - refreshUIProgressStartTime));
            if (mUIHandler != null) {
                mUIHandler.removeMessages(PlayerMessageCode.REFRESH_UI_PROGRESS);
                mUIHandler.sendEmptyMessageDelayed(PlayerMessageCode.REFRESH_UI_PROGRESS, 200);
            }
            return;
        }
        // During an ad the bars show the ad's own position and duration, and the rest of the tick
        // is skipped.
        if (mVideoPlayerPresenter.isPlayingAd()) {
            DebugLog.d("VideoPlayerPanelView", "Video player is playing Ad: " + currPostion);
            setVideoProgress(currPostion);
            setVideoDuration(mVideoPlayerPresenter.getDuration());
            if (mUIHandler != null) {
                mUIHandler.removeMessages(PlayerMessageCode.REFRESH_UI_PROGRESS);
                mUIHandler.sendEmptyMessageDelayed(PlayerMessageCode.REFRESH_UI_PROGRESS, 200);
            }
            return;
        }

        // With speed-up, the seek bar maximum only grows. For example, with max 300 and media
        // duration 1200 the max becomes 1200. Otherwise a larger player duration is used.
        if (mVideoPlayerPresenter.isPlayingAd() == false && mVideoPlayerPresenter.isSpeedUpEnabled()) {
            //设置播放总时长
            if (videoSeekBar.getMax() < mVideoPlayerPresenter.getMediaDuration()) {
                int mediaDuration = mVideoPlayerPresenter.getMediaDuration();
                mVideoPlayerPresenter.lastPositionRecord.setDuration(mediaDuration);
                DebugLog.d("VideoPlayerPanelView", "设置播放总时长 getMediaDuration");
                setVideoDuration(mediaDuration);
            } else if (videoSeekBar.getMax() < mVideoPlayerPresenter.getDuration()){
                int duration1 = mVideoPlayerPresenter.getDuration();
                mVideoPlayerPresenter.lastPositionRecord.setDuration(duration1);
                DebugLog.d("VideoPlayerPanelView", "设置播放总时长 getDuration");
                setVideoDuration(duration1);
            }
        }
        // With speed-up on, a change in the player's duration moves the secondary band. For
        // example, a stored 600 and a reported 660 set the band to 660.
        if (secondPosition != mVideoPlayerPresenter.getDuration() && !mVideoPlayerPresenter.isPlayingAd() && mVideoPlayerPresenter.isSpeedUpEnabled()) {
            int duration1 = mVideoPlayerPresenter.getDuration();
            mVideoPlayerPresenter.lastPositionRecord.setDuration(duration1);
            setVideoSecondDuration(duration1);
            DebugLog.d("VideoPlayerPanelView", "更新转码进度" + duration1);
        }

        // Shows the recorded position and queues the next tick 200 ms later.
        setVideoProgress(mVideoPlayerPresenter.lastPositionRecord.getPosition());
        if (mUIHandler != null) {
            mUIHandler.removeMessages(PlayerMessageCode.REFRESH_UI_PROGRESS);
            mUIHandler.sendEmptyMessageDelayed(PlayerMessageCode.REFRESH_UI_PROGRESS, 200);
        }

        // In the near-end window given by the presenter, the remaining seconds feed the long-video
        // countdown view. For example, duration 3600 and position 3590 show 10.
        if (mVideoPlayerPresenter.isAutoPlayNextTime(duration,
                currPostion)) {
            refreshAutoPlayNextView(1, duration
                    - currPostion);
        }

        // Feeds the position to the enjoy guide presenter every playing tick.
        mEnjoyGuidePresenter.updatePosition(currPostion);
        DebugLog.d("VideoPlayerPanelView", "RefreshUIProgress method took time: " + (System.currentTimeMillis() - refreshUIProgressStartTime));

        // 试看相关
        if (isAudioPlayType() && mAudioProbationViewModel.probation()) {
            // In audio trial mode, reaching the trial end pauses playback. The end marker is
            // redrawn for the current orientation whenever the page is alive.
            Activity activity = getActivity();
            boolean end = mAudioProbationViewModel.isProbationEnd(currPostion);
            if (end) {
                onAudioProbationEnd();
            }
            if (pageOnLive(activity)) {
                mAudioProbationViewModel.updateProbationEnd(mAudioProbationEndView, activity.getRequestedOrientation(), duration);
            }
        } else {
            // Outside the audio trial the trial-end marker is kept hidden.
            mAudioProbationEndView.setVisibility(View.GONE);
        }
    }

    private boolean isPlayNextRootViewVisible() {
        // The countdown view counts as shown only when VISIBLE; INVISIBLE and GONE both count as
        // hidden.
        return mVideoContinuityTipView.getVisibility() == View.VISIBLE;
    }

    /**
     * type 为自动播放下一个的类型，time 为剩余时间
     */
    private void refreshAutoPlayNextView(int type, int time) {

        // Does nothing when auto-play is off or the user closed the view for this video.
        if (!isAutoPlayNextOpend()) {
            return;
        }

        if (mVideoPlayerPresenter.isUserCloseAutoPlayNextView()) {
            return;
        }

        // Once the view is up, later ticks only update the remaining seconds. Otherwise the type
        // is stored and the presenter is asked to show the view.
        if (isPlayNextRootViewVisible()) {
            showAutoPlayNextViewDelayTime(time);
            return;
        }
        mAutoPlayType = type;
        mVideoPlayerPresenter.showAutoPlayNext(type,time);
    }

    private RelativeLayout.LayoutParams getRootViewMarginBottomRp(boolean isTipViewVisible,View rootView){
        // Edits the view's existing layout params in place and returns them. When the page is gone
        // they are returned unchanged.
        RelativeLayout.LayoutParams autoPlayNextRelativeParam = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || !isAdded()){
            return autoPlayNextRelativeParam;
        }
        // With the controls showing, the view sits 70dp above the bottom. Otherwise it sits 12dp
        // up in landscape or 8dp up in portrait. The right margin is 26dp in both cases.
        if (isTipViewVisible){
            autoPlayNextRelativeParam.setMargins(0,0, DisplayUtils.dip2px(getActivity(), 26f),DisplayUtils.dip2px(activity, 70f));
        } else {
            float dip = OrientationUtils.isLandscape(activity) ? 12f : 8f;
            autoPlayNextRelativeParam.setMargins(0,0,DisplayUtils.dip2px(getActivity(), 26f),DisplayUtils.dip2px(getActivity(), dip));
        }
        return autoPlayNextRelativeParam;
    }

    private void showAutoPlayNextRootView(){
        // Makes the countdown view visible.
        mVideoContinuityTipView.setVisibility(View.VISIBLE);
    }

    public void hideAutoPlayNextRootView(){
        // Hides the countdown view without touching the handler.
        mVideoContinuityTipView.setVisibility(View.GONE);
    }

    private void sendRemovePlayNextDelayTimeMessage(){
        // Removing everything from the handler cancels any running countdown chain.
        if (mAutoPlayNextHandler != null) {
            mAutoPlayNextHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Each message carries one countdown step. Nothing is sent after onDestroy has set the handler
     * to null.
     */
    private void sendPlayNextDelayTimeMessage(int delayendTime){
        if (mAutoPlayNextHandler != null) {
            Message message = Message.obtain();
            message.what = MSG_REFRESH_PLAYNEXT_DELAYTIME;
            message.arg1 = delayendTime;
            // arg1 carries the countdown value; delivered one second later.
            mAutoPlayNextHandler.sendMessageDelayed(message, 1000);
        }
    }

    private void showAutoPlayNextViewDelayTime(int delayendTime) {
        // Negative values leave the previous text.
        if (delayendTime >=0){
            tvPlayNextDelayTime.setText(getString(R.string.video_delay_playnext, delayendTime));
        }
    }

    @Override
    public void startShowAutoPlayNextView(int type, int delayendTime, CloudFile file) {
        // Fills title, thumbnail and remaining time before any countdown starts.
        showAutoPlayNextRootView();
        showAutoPlayNextViewDelayTime(delayendTime);
        showAutoPlayNextViewTitle(file);
        showAutoPlayNextViewImage(file);
        // Type 2 runs the handler countdown; old messages are cleared first so only one chain
        // runs. Type 1 has no chain, because refreshUIProgress updates the text every tick.
        if (type == 2){
            sendRemovePlayNextDelayTimeMessage();
            sendPlayNextDelayTimeMessage(delayendTime-1);
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "autoplay", "short", "");
        } else if(type == 1){
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "autoplay", "long", "");
        }
    }

    @Override
    public void hideVideoErrorView() {
        // Clears the flag that makes isNeedShowBack report true and that keeps the controls hidden
        // when feedback closes.
        isNeedShowErrorView = false;
        mVideoErrorView.setVisibility(View.GONE);
        mVideoErrorViewBg.setVisibility(View.GONE);
    }

    @Override
    public int getErrorRetryNumber() {
        return mClickErrorRetryTimes;
    }

    public void stopShowAutoPlayNextView() {
        // Acts only when the view is shown: it hides the view and cancels the countdown.
        if (isPlayNextRootViewVisible()){
            hideAutoPlayNextRootView();
            sendRemovePlayNextDelayTimeMessage();
        }
    }

    private void showAutoPlayNextViewTitle(CloudFile fileBean) {
        // A null file leaves the old title.
        if (fileBean != null) {
            tvPlayNextTitle.setText(fileBean.getFileName());
        }
    }

    private void showAutoPlayNextViewImage(CloudFile cloudFile) {
        // A cloud thumbnail URL is converted by ThumbUrlHelper and loaded directly. Otherwise the
        // thumbnail is requested by file path and MD5, or with a null request for a null file, and
        // the placeholder colour is shown.
        if (cloudFile != null && !TextUtils.isEmpty(cloudFile.getThumbUrl())) {
            // 这是个云端中的缩略图URL
            String thumbUrl = ThumbUrlHelper.toThumbUrl(cloudFile.getThumbUrl());
            ImageLoader.getInstance().display(cloudFile.getThumbUrl(), thumbUrl,
                    R.color.card_guide_dialog_lint, 0, 0, true, ivPlayNextThumb, null);
        } else {
            DownloadRequest downloadRequest = null;
            if (cloudFile != null) {
                downloadRequest = new DownloadRequest(cloudFile.getFilePath(),
                        cloudFile.getServerMD5());
            }

            ImageLoader.getInstance().display(downloadRequest, R.color.card_guide_dialog_lint,
                    R.color.card_guide_dialog_lint, R.color.card_guide_dialog_lint, true,
                    ThumbnailSizeType.GRID_THUMBNAIL_SIZE, ivPlayNextThumb, null);
        }
    }


    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // The first tap stores and commits the clicked flag asynchronously and hides the "new"
        // tag. This happens even for sources that then refuse the panel.
        if (id == R.id.resolution_layout) {
            if(!PersonalConfig.getInstance().getBoolean("video_player_resolution_new_has_clicked")) {
                PersonalConfig.getInstance().putBoolean("video_player_resolution_new_has_clicked", true);
                PersonalConfig.getInstance().asyncCommit();
                if (mResolutionNew != null) {
                    mResolutionNew.setVisibility(View.GONE);
                }
            }
            // Sources that ban quality selection, and DlinkVideoSource, do not open the panel.
            if (mSource instanceof PluginVideoDLinkSource && ((PluginVideoDLinkSource)mSource).mIsBanQualitySelect) {
                return;
            }
            if (mSource instanceof PluginVideoServerPathSource && ((PluginVideoServerPathSource)mSource).mIsBanQualitySelect) {
                return;
            }
            if (mSource instanceof DlinkVideoSource) {
                return;
            }
            // Opens the right bar on the resolution list and marks the source's default online
            // resolution.
            if (mVideoPlayerView != null && mSource != null) {
                mVideoPlayerView.showRightBar(true);
                mVideoPlayerView.showRightBarResolution(true);
                VideoPlayerConstants.VideoPlayResolutionUI resolutionUI = mSource.getOnlinePlayDefaultResolutionUI(context);
                DebugLog.debug("VideoPlayerPanelView", "resolution = " + resolutionUI.toString());
                // 更新ui
                mVideoPlayerView.updateResolutionUI(resolutionUI);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_quality_button_click");
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "legi_butt", "");
        } else if (id == R.id.quality_btn) {
            if (mSource instanceof PluginVideoDLinkSource && ((PluginVideoDLinkSource)mSource).mIsBanQualitySelect) {
                return;
            }
            if (mSource instanceof PluginVideoServerPathSource && ((PluginVideoServerPathSource)mSource).mIsBanQualitySelect) {
                return;
            }
            if (mSource instanceof DlinkVideoSource) {
                return;
            }
            if (getActivity() != null && getActivity() instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity)getActivity()).showRightBar(true);
                ((VideoPlayerActivity)getActivity()).showRightBarQuality(true);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_quality_button_click");
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "legi_butt", "");
        } else if (id == R.id.pause) {
            // Logs the tap, then toggles playback.
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page",
                    "video_pause", "");
            pauseOrPlay();
        } else if (id == R.id.btn_play_next_middle) {
            // Play-next from the end-of-video overlay.
            playNextVideo();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_status_finish_play_next_middle");
        } else if (id == R.id.select_btn) {
            // Opens the right bar on the episode list. An extra event is logged in audio mode.
            if (getActivity() != null && getActivity() instanceof VideoPlayerActivity) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_playing_page_click_select_btn");
                ((VideoPlayerActivity)getActivity()).showRightBar(true);
                ((VideoPlayerActivity)getActivity()).showRightSelectionInfo(true);
                if (isAudioPlayType()) {
                    UBCStatistics.onEventStatistics("2029", "video", "", "", "", "");
                }
            }
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "select_set", "");
        } else if (id == R.id.ad_timeout_btn) {
            // The timeout layout is hidden first, and handleIntoAd(0) stops the spinner and hides
            // the ad layer. Loading is then shown and the video info is requested again directly,
            // because initPlayer refuses while the timeout layout is visible.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_advertise_timeout_retry");
            mAdTimeoutLayout.setVisibility(View.GONE);
            handleIntoAd(0);
            onLoadingStart();
            mVideoPlayerPresenter.initVideoInfo("ad_time_out_retry");
        } else if (id == R.id.skip_ad_btn || id == R.id.promotion_layout) {
            // 跳过广告、广告区域
            ConfigVideoPreload ad = new ConfigVideoPreload(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_PRELOAD));
            // Opens the configured ad action page only when the server config has an action URL,
            // and records that the ad button was clicked.
            if (!TextUtils.isEmpty(ad.actionUrl)) {
                PlayerAdvertiseActivity.startPlayerAdvertiseActivity(getActivity(), ad.actionUrl);
                PersonalConfig.getInstance().putBoolean("video_play_ad_btn_click", true);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_skip_ad", String.valueOf(ad.actionUrl));
            }
        } else if (id == R.id.bind_btn) {
            // Opens the binding screen with two fixed arguments and logs the tap.
            BindSingkilActivity.startBindSingkilActivity(getActivity(), 60, 24);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_ok_bind_singkil_tip_when_video");
        } else if (id == R.id.play_next) {
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "next_set", "");
            // The playing-state event is logged before the switch, while the old video is still
            // playing.
            if(mVideoPlayerPresenter.isPlaying()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_status_playing_play_next_left_bottom");
            }
            if (isAudioPlayType()) {
                UBCStatistics.onEventStatistics("2028", "video", "", "", "", "");
            }
            playNextVideo();
            // A manual next cancels any running countdown.
            stopShowAutoPlayNextView();
        } else if (id == R.id.switch_orientation_btn) {
            // Rotation is refused while the feedback dialog is visible.
            if (feedBackDialog != null && feedBackDialog.getVisibility() == View.VISIBLE) {
                ToastHelper.showLongTextToast(context, "反馈视频问题时无法切换横竖屏");
                return;
            }
            // Once set, videoSizeChange no longer rotates the screen to match the video.
            userSetupOrientation = true;
            // The orientation is read before the switch, so "not landscape" here means the user is
            // going to landscape. Only the first such switch after an automatic portrait start is
            // logged.
            if (!isOrientationLandscape()) {
                if (isDefaultVertical) {
                    NetdiskStatisticsLogForMutilFields.getInstance().
                            logEvent("default_vertical_swith_horizontal_screen");
                    isDefaultVertical = false;
                }
            }
            if (isAudioPlayType()) {
                UBCStatistics.onEventStatistics("2013", "video", "", "", "", "");
            }

            swithClickBtn();
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "revolve_butt", "");
        } else if (id == R.id.new_network_weak_cancel_icon) {
            // Closes the weak-network tip.
            hideCartonTip();
        } else if (id == R.id.new_network_weak_svip) {
            if (mVideoPlayerPresenter != null) {
                // Request code 102 returns through onActivityResult's RESULT_SUCCESS branch, which
                // resumes playback.
                mVideoPlayerPresenter.startVipActivity(102);
                PersonalConfig.getInstance().putBoolean("video_play_network_week_svip_click", false);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("carton_to_svip",
                    String.valueOf(AccountPrivilegeManager.getLevel()), "from=feedback");
        } else if (id == R.id.tv_playnext) {
            playNextVideo();
            stopShowAutoPlayNextView();
            // Plays the next item from the countdown view and logs it with the length flag.
            UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "next", "", getAutoPlayExtJson());
        }  else if (id == R.id.iv_close) {
            // The close flag stops refreshAutoPlayNextView and end-of-video auto-play for this
            // video. PLAY_RESET_STATE sets it back to false when the next video is prepared.
            mVideoPlayerPresenter.setUserCloseAutoPlayNextView(true);
            stopShowAutoPlayNextView();
            closeAutoPlayNextViewTips();
        } else if (id == R.id.fix_point_btn) {
            // Clears the stored change flag and red dot, opens the mark manager if it is not
            // already open, and pauses playback.
            if (mVideoMarkManagerFragment == null) {
                mVideoMarkManagerFragment = new VideoMarkManagerFragment();
            }
            PersonalConfig.getInstance().putBoolean("video_mark_change_key", false);
            mMarkBtnRedDot.setVisibility(View.GONE);
            if (!mVideoMarkManagerFragment.isShowing()) {
                mVideoMarkManagerFragment.show(getParentFragmentManager(), "VideoMarkManagerFragment");
            }
            pausePlayer();
        }
    }

    private JSONObject getAutoPlayExtJson() {
        // The "length" field is "1" for long-video auto-play and "0" for anything else. A JSON
        // failure is logged and the object is returned as far as it got.
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("length", mAutoPlayType == 1 ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extJson;
    }

    private void closeAutoPlayNextViewTips() {
        // The close count is persisted. The toast appears only when the count becomes exactly 3;
        // for example, a stored 2 becomes 3 and shows it, while the fourth close does not.
        int closeNum = PersonalConfig.getInstance().getInt("key_user_close_auto_playnext_count");
        PersonalConfig.getInstance().putInt("key_user_close_auto_playnext_count",
                ++closeNum);
        PersonalConfig.getInstance().commit();

        if (closeNum == 3) {
            Toast.makeText(getActivity(), R.string.show_close_autoplaynext_tips, Toast.LENGTH_SHORT).show();
            UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "close_toast", "", getAutoPlayExtJson());

        }
        UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "close", "", getAutoPlayExtJson());
    }

    /**
     * 设置方向检测锁定
     */
    public void setDetector(boolean lock) {
        // Locks or unlocks automatic rotation, only when the detector and the activity exist.
        if (mOrientationDetector != null && getActivity() != null) {
            mOrientationDetector.setLock(lock);
        }
    }

    /**
     * 点击(横竖屏)切换按钮时，做的一些处理
     */
    private void swithClickBtn() {
        // Rotates through the detector, logs, updates controls, then broadcasts a request to check
        // the video orientation.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mOrientationDetector != null) {
            mOrientationDetector.switchOrientation();
        }
        orientationStatistics(); // 横竖屏切换统计加点
        changeOrientationUI();
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.baidu.netdisk.action.ACTION_CHECK_VIDEO_ORIENTATION"));
    }

    /**
     * 判断当前屏幕是否是横屏
     */
    private boolean isOrientationLandscape() {
        if (getActivity() != null) {
            // Reads the activity's current orientation; false when detached.
            return OrientationUtils.isLandscape(getActivity());
        } else {
            return false;
        }
    }

    /**
     * 横竖屏切换时ui控件的显示
     */
    private void controlViewsSwitchOrientation() {
        // Does nothing when the page is gone.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()
                ) {
            return;
        }
        // Online playback uses the resolution layout, and local playback uses the quality button.
        if (mIsOnlinePlay) {
            mResolutionRl.setVisibility(View.VISIBLE);
            qulitiyBtn.setVisibility(View.GONE);
        } else {
            mResolutionRl.setVisibility(View.GONE);
            qulitiyBtn.setVisibility(View.VISIBLE);
        }
        // Speed controls appear only in landscape, and the rotate icon points to the other
        // orientation.
        if (isOrientationLandscape()) {
            mSpeedLayout.setVisibility(View.VISIBLE);
            //当前是横屏，要显示竖屏的按钮
            mSwitchOrientationBtn.setImageDrawable(getResources().getDrawable(R.drawable.switch_landscape_to_portrait));
        } else {
            mSpeedLayout.setVisibility(View.GONE);
            mSwitchOrientationBtn.setImageDrawable(getResources().getDrawable(R.drawable.switch_portrait_to_landscape));
        }
        // Re-applies the album-video hiding after the visibility changes above.
        initShowLocalVideoBottomOperation();
        // Audio mode hides the resolution layout again.
        if (isAudioPlayType()) {
            goneAudioControlViews();
        }
    }

    // 如果支持选集功能则显示
    private void setSelectButton() {
        // In landscape, the select button is shown only when the host supports selection. In
        // portrait it is always hidden.
        if (isOrientationLandscape()) {
            if (mVideoPlayerView.isSupportSelect()) {
                selectBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (selectBtn != null) {
                selectBtn.setVisibility(View.GONE);
            }
        }
    }

    public void refreshMarkButton() {
        // The mark button follows isSupportMark. Its red dot also needs the stored change flag.
        if (mMarkBtn == null) {
            return;
        }
        mMarkBtn.setVisibility(mVideoPlayerView.isSupportMark() ? View.VISIBLE : View.GONE);
        if (mMarkBtnRedDot == null) {
            return;
        }
        boolean show = mVideoPlayerView.isSupportMark() && PersonalConfig.getInstance().getBoolean("video_mark_change_key", false);
        mMarkBtnRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 横竖屏切换统计
     */
    private void orientationStatistics() {
        // Named by the orientation now current: landscape logs PORTRAIT_TO_LANDSCAPE.
        if (isOrientationLandscape()) {
            NetdiskStatisticsLogForMutilFields.getInstance().
                    logEvent("vast_video_click_switch_orientation", "PORTRAIT_TO_LANDSCAPE");
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().
                    logEvent("vast_video_click_switch_orientation", "LANDSCAPE_TO_PORTRAIT");
        }
    }


    /**
     * Called when the orientation detector reports a rotation. The rotation counts as the user's
     * choice, so the size-based auto-rotation stops.
     */
    @Override
    public void changeOrientation(int screenMode) {
        userSetupOrientation = true;
        changeOrientationUI();
        UBCStatistics.onEventStatistics("2094", "video", "revolve", "videoplayer", "", "");
    }

    private void changeOrientationUI() {
        // 横竖屏切换controller的ui处理放在这里面
        setSelectButton();
        refreshMarkButton();
        controlViewsSwitchOrientation();
        mVideoPlayerView.onOrientationChange();
        setAudioViewOrientation();
    }

    /**
     * Writes the same formatted time to the small and large labels. Nothing happens before both
     * exist.
     */
    public void updateCurrentTime(int currentTime) {
        if (mCurrPostion != null && mBigCurrpostion != null) {
            String time = formatTime(currentTime);
            mCurrPostion.setText(time);
            mBigCurrpostion.setText(time);
        }
    }

    /**
     * Seconds to text. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
     * "01:02:05"; 125 gives "02:05". Negative values count as 0.
     */
    private String formatTime(int time) {
        if (time < 0) {
            time = 0;
        }
        int hour, minute, second;
        second = time % 60;
        minute = time % 3600 / 60;
        hour = time / 3600;

        if (hour != 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Moves the seek bar (which the audio view shares) to position and, when asked, the shown play
     * time too.
     */
    private void updateAudioSeekBarAndPlayProgress(int position, boolean updatePlayTime) {
        // Updating the seek bar also moves the audio view's progress.
        setVideoProgress(position);
        if (updatePlayTime && mCurrPostion != null) {
            mCurrPostion.setText(formatTime(position));
        }
    }

    public void setVideoProgress(int currentPostion) {
        // The normal bar and the thin full-screen bar move together. Equal values skip the
        // setProgress calls.
        if (currPositon != currentPostion) {
            videoSeekBar.setProgress(currentPostion);
            mPbFullScreen.setProgress(currentPostion);
        }
        currPositon = currentPostion;
    }

    public void setVideoDuration(int duration) {
        // Does nothing until the fragment is added and the views exist.
        if (!isAdded() || videoSeekBar == null || videoDurationTV == null || mBigDuration == null) {
            return;
        }
        videoSeekBar.setMax(duration);
        mPbFullScreen.setMax(duration);
        videoDurationTV.setText(formatTime(duration));
        mBigDuration.setText(NetDiskApplication.getInstance().getString(R.string.video_center_duration,
                formatTime(duration)));
        // totalTime is what getTotalTime returns to the host.
        totalTime = duration;
        if (mEnjoyGuidePresenter != null) {
            mEnjoyGuidePresenter.setDuration(duration);
        }
        // 播放时长大于10分钟
        if (duration > 600) {
            // Logged for durations above 600 seconds, that is 10 minutes.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_play_more_than_ten_minutes_user");
        }

        final FragmentActivity activity = getActivity();
        // With a known duration and an IVideoOperation source, the host rebuilds its control
        // operations.
        if (duration > 0 && pageOnLive(activity) && activity instanceof IVideoPlayerView) {
            if (mSource != null) {
                IVideoOperation op = null;
                if (mSource instanceof IVideoOperation) {
                    op = (IVideoOperation) mSource;
                }
                if (op != null) {
                    ((IVideoPlayerView) activity).initControlOperation(op.getVideoOperationTypes(null), op, null);
                }
            }
        }
        // Re-layout so the seek bar redraws with its new maximum.
        videoSeekBar.requestLayout();
    }

    public void setVideoSecondDuration(int progress) {
        // The secondary band is the buffered or transcoded part, drawn on both bars.
        if (!isAdded() || videoSeekBar == null) {
            return;
        }
        videoSeekBar.setSecondaryProgress(progress);
        mPbFullScreen.setSecondaryProgress(progress);
    }

    /**
     * 显示加载界面
     */
    @Override
    public void showProgressView() {
        // 标识正在加载
        mShowLoading = true;

        // Without the high-speed privilege, and while the plain loading box is still hidden, any
        // old hint text is hidden before the spinner appears.
        if (!((ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue
                ("video_play")).getHighSpeedChannelEnabled() && videoLoadingBoxNotSvip
                .getVisibility() == View
                .GONE) {
            mProgressHint.setVisibility(View.GONE);
        }

        showVideoLoading();
    }

    /**
     * 提示检查网络连接
     *
     */
    @Override
    public void showCheckNetworkToast() {
        // Toasts only when no network is available and speed-up is on.
        if (getContext() == null) {
            return;
        }
        NetworkUtil networkUtil = NetworkUtil.getInstance();
        boolean available = networkUtil.isConnectedToAnyNetwork(getContext());
        if (!available && mVideoPlayerPresenter != null && mVideoPlayerPresenter.isSpeedUpEnabled()) {
            ToastHelper.showAppResToast(R.string.probationary_net_error);
        }
    }

    /**
     * 只有在线播放时才能切换码率
     */
    @Override
    public void setQualityBtnEnable(boolean enabled) {
        // Enabling applies only during online playback.
        if (qulitiyBtn != null && mIsOnlinePlay) {
            qulitiyBtn.setEnabled(enabled);
        }
    }

    /**
     * 判断是否在切换视频码率
     */
    public boolean isSwitchingQuality() {
        // The hint text doubles as state: if it is one of the two quality-switch strings, a switch
        // is in progress and PLAY_COMPLETE leaves the loading view up.
        String text = mProgressHint.getText().toString();
        return text.equals(NetDiskApplication.getInstance().getString(R.string.video_switch_original_mode))
                || text.equals(NetDiskApplication.getInstance().getString(R.string.video_switch_smooth_mode));
    }

    /**
     * 隐藏加载界面
     */
    @Override
    public void hideProgressView() {
        // 标识隐藏正在加载界面
        mShowLoading = false;

        // Stops and hides both loading boxes.
        hideVideoLoading();
        if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE || videoLoadingBoxNotSvip.getVisibility() == View
                .VISIBLE) {
            updatePlayButtonState();
        }
        // The host hides its standalone back button once loading ends.
        mVideoPlayerView.showBackButton(false);
    }

    private void allowVideoSwitch() {
        // Lets the detector rotate again; used after an ad ends.
        if (null != mOrientationDetector) {
            mOrientationDetector.isAllowSwitch(true);
        }
    }

    @Override
    public void forbidVideoSwitch() {
        if (null != mOrientationDetector) {
            mOrientationDetector.isAllowSwitch(false);
        }
    }

    @Override
    public void onPlayButtonStateChange(boolean isPause) {
        // true means playback is paused. false means it is playing, so the end-of-video overlays
        // are hidden too.
        if (isPause) {
            playBtn.setImageResource(R.drawable.video_stop);
        } else {
            playBtn.setImageResource(R.drawable.video_play_playing_icon);
            mPlayNextMiddleLayout.setVisibility(View.GONE);
            replayMiddleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Views can be null before onCreateView. A null pointer here is only logged.
     */
    public void setVideoPlayerPanelViewEnable(boolean isEnable) {
        try {
            videoSeekBar.setEnabled(isEnable);
            playBtn.setEnabled(isEnable);
        } catch (NullPointerException e) {
            DebugLog.e("VideoPlayerPanelView", e.getMessage(), e);
        }
    }

    public void setVideoPlayerNextPanelViewEnable(boolean isEnable) {
        // The next button is disabled while a new source loads and enabled again on prepare or on
        // error.
        try {
            playNextBtn.setEnabled(isEnable);
        } catch (NullPointerException e) {
            DebugLog.e("VideoPlayerPanelView", e.getMessage(), e);
        }
    }

    public void setUserCloseAutoPlayNextView(boolean isAutoCloseNextVideo) {
        // Sets the presenter's close flag for the countdown view.
        mVideoPlayerPresenter.setUserCloseAutoPlayNextView(isAutoCloseNextVideo);
    }

    /**
     * UI根据全屏或者竖屏切换至对应的显示
     */
    public void fullScreenMode(boolean isFullScreen) {
        // Does nothing without an activity.
        if (getActivity() == null) {
            return;
        }

        this.mIsFullScreenMode = isFullScreen;
        // While the screen is locked, the bottom controls stay hidden and only the thin progress
        // bar shows.
        boolean isLock = mVideoPlayerView.isScreenLocked();

        if (!isFullScreen) {
            mController.setVisibility(isLock ? View.GONE : View.VISIBLE);
            mPbFullScreen.setVisibility(isLock ? View.VISIBLE : View.GONE);
            // A saved float ad returns with the controls when the screen is not locked.
            if (mFloatAdvertise != null && !isLock) {
                showFloatAdvertise(mFloatAdvertise);
            }
        } else {
            // Full-screen mode hides the controls, centre time, thin bar and float ad.
            mController.setVisibility(View.GONE);
            mCenterTimeInfo.setVisibility(View.GONE);
            mPbFullScreen.setVisibility(View.GONE);
            hideFloatLayout();
        }
        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.fullScreen(mIsFullScreenMode);
        }

        // The countdown view and the trial buy guide are moved above or below the control bar
        // depending on whether it is now visible.
        boolean isShowNormalCon = mController.getVisibility() == View.VISIBLE;
        RelativeLayout.LayoutParams lp = getRootViewMarginBottomRp(isShowNormalCon, mVideoContinuityTipView);
        if (lp != null) {
            mVideoContinuityTipView.setLayoutParams(lp);
        }

        int visibility = mController.getVisibility();
        boolean isShowNormalControl;
        if (visibility == View.VISIBLE) {
            isShowNormalControl = true;
        } else {
            isShowNormalControl = false;
        }
        lp = getRootViewMarginBottomRp(isShowNormalControl, mAudioTrailBuyGuideView);
        if (lp != null) {
            mAudioTrailBuyGuideView.setLayoutParams(lp);
        }

        // After completion, when not playing, not locked and the right bar is not opening, the end
        // overlay shows: play-next if more items follow, or replay for the last album video.
        if (mVideoPlayerPresenter.lastPositionRecord.isCompleted() && !mVideoPlayerPresenter.isPlaying()
                && !isLock && getActivity() != null && !getActivity().isFinishing()
                && !((VideoPlayerActivity) getActivity()).isRightBarGoingShow()) {
            if (!mVideoPlayerView.isLast()) {
                mPlayNextMiddleLayout.setVisibility(View.VISIBLE);
            } else if (isLocalVideoFromAlbum) {
                replayMiddleLayout.setVisibility(View.VISIBLE);
            }
            mBackgroundView.setVisibility(View.VISIBLE);
        } else {
            mPlayNextMiddleLayout.setVisibility(View.GONE);
            mBackgroundView.setVisibility(View.GONE);
            replayMiddleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据播放或者暂停的状态,修改图标显示
     */
    public void updatePlayButtonState() {
        // Sets the icon from the presenter's current playing state.
        boolean isPlaying = mVideoPlayerPresenter.isPlaying();
        DebugLog.d("VideoPlayerPanelView", " DBG isPlaying:" + isPlaying);
        onPlayButtonStateChange(!isPlaying);
    }

    /**
     * 更新加载时百分比
     */
    public void updateLoadingPersent(String text) {
        // Empty text hides the hint.
        if (!TextUtils.isEmpty(text)) {
            mProgressHint.setText(text);
            mProgressHint.setVisibility(View.VISIBLE);
        } else {
            mProgressHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLoadingText(int resId) {
        // resId 0 hides the hint.
        if (getActivity() == null || getActivity().isFinishing()) {
            //Activity被销毁，没必要更新UI
            return;
        }
        if (resId != 0) {
            mProgressHint.setText(getResources().getString(resId));
            mProgressHint.setVisibility(View.VISIBLE);
        } else {
            mProgressHint.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏当前播放时间
     */
    public void showVideoCurrentTime(boolean isShow) {
        // Shows or hides the centre time with its background while seeking.
        if (isShow) {
            mProcessTimeBackgroundView.setVisibility(View.VISIBLE);
            mCenterTimeInfo.setVisibility(View.VISIBLE);
        } else {
            mProcessTimeBackgroundView.setVisibility(View.GONE);
            mCenterTimeInfo.setVisibility(View.GONE);
        }
    }

    public VideoPlayerConstants.VideoPlayQuality getCurrentQuality() {
        // Current stream quality from the presenter.
        return mVideoPlayerPresenter.getCurrentQuality();
    }

    public VideoPlayerConstants.VideoPlayResolution getCurrentResolution() {
        // Current resolution from the presenter.
        return mVideoPlayerPresenter.getCurrentResolution();
    }

    /**
     * 停止刷新界面
     */
    public void stopRefreshUi() {
        // Logs how many retries happened, then finishes the activity through FINISH_PAGE on the UI
        // handler.
        if (mClickErrorRetryTimes > 0) {
            UBCStatistics.onEventStatistics("2090",
                    "video", "clk",
                    "", "retry_bnt" + mClickErrorRetryTimes, "");
        }
        if (mUIHandler != null) {
            mUIHandler.sendEmptyMessage(PlayerMessageCode.FINISH_PAGE);
        }
    }

    /**
     * type is the ad length from onIntoAd; above 0 an ad is starting, and 2 also shows the error
     * background. 0 or less means no ad: the spinner stops, the ad layer hides and rotation is
     * allowed and checked again.
     */
    private void handleIntoAd(int type) {
        if (type > 0) {
            // The controls are hidden, and the last-mode flag is synced so the next refresh tick
            // does not report the change a second time.
            mIsFullScreenMode = true;
            if (null != mVideoPlayerView) {
                mVideoPlayerView.onControlViewStateChanged(false);
            }
            mLastFullScreenMode = mIsFullScreenMode;
            mAdLayout.setVisibility(View.VISIBLE);
            mPromotionLayout.setVisibility(View.VISIBLE);
            // Slides the promotion layout in from its own width to the right, over 500 ms.
            TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            slideAnimation.setDuration(500);
            mPromotionLayout.startAnimation(slideAnimation);
            ConfigVideoPreload configVideoPreload = new ConfigVideoPreload(ServerConfigKey
                    .getConfig(ServerConfigKey.ConfigType.VIDEO_PRELOAD));
            // Without both button text and action URL the promotion layout stays invisible. The
            // promotion text is optional.
            if (TextUtils.isEmpty(configVideoPreload.buttonText) || TextUtils.isEmpty
                    (configVideoPreload.actionUrl)) {
                DebugLog.d("VideoPlayerPanelView", "ad button is empty or url is empty, hide promotion layout");
                mPromotionLayout.setVisibility(View.INVISIBLE);
            } else {
                mBuyVip.setText(configVideoPreload.buttonText);
                mBuyVip.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(configVideoPreload.promotionText)) {
                    mPromotionText.setText(configVideoPreload.promotionText);
                    mPromotionText.setVisibility(View.VISIBLE);
                } else {
                    DebugLog.d("VideoPlayerPanelView", "ad promotion text is empty, hide promotion text");
                    mPromotionText.setVisibility(View.GONE);
                }
            }
            mReloadLayout.setVisibility(View.VISIBLE);
            // mIsStart makes sure the spinner animation is started only once.
            if (!mIsStart) {
                mLoadStatus.startAnimation(mLoadAnimationRotate);
                mIsStart = true;
            }
            // The error background image comes from the system limit config, with the local
            // drawable as placeholder and error image.
            if (type == 2) {
                mAdErrBg.setVisibility(View.VISIBLE);
                SystemLimitConfig config = SystemLimitConfig.getInstance();
                ImageLoader.getInstance().displayImage(config.videoAdErrorBg,
                        R.drawable.ad_error_bg, R.drawable.ad_error_bg, R.drawable.ad_error_bg, true,
                        mAdErrImage, null);
                hideVideoLoading();
                mPromotionLayout.setVisibility(View.INVISIBLE);
            } else {
                mAdErrBg.setVisibility(View.GONE);
            }
            // No rotation while the ad is up.
            forbidVideoSwitch();

        } else {
            // Clearing mIsStart first lets checkSwithLandscape act.
            mLoadStatus.clearAnimation();
            mIsStart = false;
            mAdLayout.setVisibility(View.GONE);
            allowVideoSwitch();
            checkSwithLandscape();
        }
    }

    /**
     * 检查竖屏和横屏切换
     */
    private void checkSwithLandscape() {
        // Only when no ad spinner runs: if the wanted orientation differs from the current one,
        // the screen is rotated and the start is marked as default vertical.
        if (!mIsStart) {
            if (isLandscape != isOrientationLandscape()) {
                swithClickBtn();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("default_vertical_screen_play");
                isDefaultVertical = true;
            }
        }
    }

    /**
     * 更新页面上显示的加载的百分比
     */
    public void refreshProgress(int percentage) {
        // Shows the ad load percentage, for example "40%".
        mLoadPercent.setText(percentage + "%");
    }

    /**
     * 处理广告超时
     */
    public void handleAdTimeout() {
        // Clears the player area and shows the timeout layer without the spinner or promotion.
        mVideoPlayerPresenter.clearVastViewLayout();
        mAdLayout.setVisibility(View.VISIBLE);
        mAdTimeoutLayout.setVisibility(View.VISIBLE);
        mReloadLayout.setVisibility(View.GONE);
        hideVideoLoading();
        mPromotionLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 错误提示时，判断是否为禁止播放的错误
     */
    private boolean isForbiddenError(int errorCode) {
        // Compares the absolute value, so 31391 and -31391 are both treated as the forbidden-play
        // error.
        return 31391 == Math.abs(errorCode);
    }

    /**
     * 加载正常的错误视图
     *
     * @param textSize 错误文案的字号(px)
     */
    private void showNormalErrorView(float textSize) {
        // 隐藏错误图标
        mRootView.findViewById(R.id.video_error_icon).setVisibility(View.GONE);
        // 改变字体大小
        mVideoErrorMsgText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Enables the feedback button again, because the forbidden view disables it.
        mVideoErrorFeedBackBtn.setEnabled(true);
        // 显示错误码
        mVideoErrorNoText.setVisibility(View.VISIBLE);
        // 显示反馈按钮
        mVideoErrorFeedBackBtn.setVisibility(View.VISIBLE);
        mVideoErrorRetryBtn.setVisibility(View.VISIBLE);
    }


    /**
     * 加载禁止播放错误视图
     */
    private void showForbiddenView() {
        // 显示错误图标
        mRootView.findViewById(R.id.video_error_icon).setVisibility(View.VISIBLE);
        // 改变字体大小
        mVideoErrorMsgText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // 隐藏错误码
        mVideoErrorNoText.setVisibility(View.GONE);

        // 隐藏反馈按钮
        mVideoErrorFeedBackBtn.setVisibility(View.GONE);
        // Neither retry nor feedback is offered for a forbidden error.
        mVideoErrorRetryBtn.setVisibility(View.GONE);
        // 不能点击
        mVideoErrorFeedBackBtn.setEnabled(false);
    }

    /**
     * 判断自动播放下一个是否开启
     *
     * @return 是否开启
     */
    private boolean isAutoPlayNextOpend() {
        // The stored setting defaults to on. In audio mode, a countdown choice of VIDEO_END also
        // turns auto-play off.
        return PersonalConfig.getInstance().getBoolean(
                AutoPlayContainer.Companion.getRecordKey(), true)
                && (mAudioPlayView == null || !isAudioPlayType() || mAudioPlayView
                .getCurrentCountdownChoice() != CountdownChoiceView.CountdownChoice.VIDEO_END);
    }

    /**
     * 播放完成后，处理重新播放或自动播放下一个的逻辑
     */
    private void checkAutoPlayNextWhenComplete() {
        // Does nothing without a host.
        if (mVideoPlayerView == null) {
            return;
        }

        // On the last item, only album videos get the replay overlay.
        if (mVideoPlayerView.isLast()) {
            /** 队列的最后一个 */
            if (isLocalVideoFromAlbum) {
                /** 本地视频，显示重新播放按钮 */
                replayMiddleLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The manual play-next button is shown only when auto-play is off.
        mPlayNextMiddleLayout.setVisibility(isAutoPlayNextOpend() ? View.GONE : View.VISIBLE);

        // Short videos get a five-second countdown of type 2. Longer ones play the next item at
        // once when auto-play is on and the user has not closed the view.
        if (this.mVideoPlayerPresenter.isShortForAutoPlayNext(this.mVideoPlayerPresenter.lastPositionRecord.getDuration())) {
            refreshAutoPlayNextView(2, 5);
        } else {
            stopShowAutoPlayNextView();


            if (isAutoPlayNextOpend() && !this.mVideoPlayerPresenter.isUserCloseAutoPlayNextView()) {
                // 自动播放功能是开启的
                UBCStatistics.onEventStatistics("1464", "videoplay", "autoplay", "autoplay", "long", "");
                playNextVideo(); // 自动播放下一个视频
                if (isAudioPlayType()) {
                    UBCStatistics.onEventStatistics("2027", "video", "", "", "", "");
                }
            }
            if (mAudioPlayView != null && this.isAudioPlayType()) {
                mAudioPlayView.playComplete();
            }
        }
    }

    /**
     * 一段视频播放完成,停止触发器，重置seekbar
     *
     * @param sendMsgToSuspendFloatWindow 是否需要关闭常亮
     * @param isError                     是否因为发生错误导致
     */
    private void playComplete(boolean sendMsgToSuspendFloatWindow, boolean isError) {
        if (mVideoPlayerView != null) {
            // Unlocks the screen. Controls reappear only after a normal completion.
            mVideoPlayerView.onScreenLockStateChanged(false);
            mVideoPlayerView.onControlViewStateChanged(!isError);
        }

        // Removes any pending refresh tick so none runs after playback has stopped.
        if (null != mUIHandler) {
             // Drop any queued progress message so one sent before completion is not handled after
             // playback has ended.
             mUIHandler.removeMessages(PlayerMessageCode.REFRESH_UI_PROGRESS);
        }
        // After an error the bar resets to 0, the secondary band is filled to the stored duration,
        // and playback stops.
        if (isError) {
            setVideoProgress(0);
            setVideoSecondDuration(this.mVideoPlayerPresenter.lastPositionRecord.getDuration());
            this.mVideoPlayerPresenter.stopPlay();
        } else if (this.mVideoPlayerPresenter.lastPositionRecord.isCompleted()) {
            setVideoProgress(this.mVideoPlayerPresenter.lastPositionRecord.getDuration());
            checkAutoPlayNextWhenComplete();
        }
        // Shows the paused icon in both cases.
        onPlayButtonStateChange(true);// 设置播放按钮为播放状态
        if (!isError) {
            // On a normal finish the wake lock is released only after the last item. After an
            // error it is released whenever asked, and the next button is enabled again.
            if (mVideoPlayerView != null && mVideoPlayerView.isLast() && sendMsgToSuspendFloatWindow) {
                //播放完毕，关闭常亮
                releaseWakeLock();
            }
        } else {
            if (sendMsgToSuspendFloatWindow) {
                //播放完毕，关闭常亮
                releaseWakeLock();
            }
            setVideoPlayerNextPanelViewEnable(true);
        }
    }

    @Override
    public void onIntoAd(int length) {
        // The ad layout change runs through INTO_AD on the UI thread. The host learns at once
        // whether an ad is playing, and the trial guide hides during one.
        Message message = new Message();
        message.what = PlayerMessageCode.INTO_AD;
        message.arg1 = length;
        mUIHandler.sendMessage(message);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onAdStateChanged(length > 0);
            if (length > 0) {
                mAudioTrailBuyGuideView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPreloadProgress(int timeInSecond) {
        // Forwards ad preload progress to the UI thread as REFRESH_PROGRESS.
        Message message = new Message();
        message.what = PlayerMessageCode.REFRESH_PROGRESS;
        message.arg1 = timeInSecond;
        mUIHandler.sendMessage(message);
    }

    @Override
    public void onPreloadTimeout() {
        // Forwards the ad preload timeout to the UI thread as AD_TIMEOUT.
        Message message = new Message();
        message.what = PlayerMessageCode.AD_TIMEOUT;
        mUIHandler.sendMessage(message);
    }

    @Override
    public boolean isPaused() {
        // Any state other than resumed counts as paused.
        return !isResumed();
    }

    /**
     * 免流提示：展示Singkil专属文案，隐藏绑定按钮
     */
    @Override
    public void showSingkilTip() {
        // Shows the free-data tip with its own text and hides the bind button and the gap.
        mFreeISPTipLayout.setVisibility(View.VISIBLE);
        mFreeISPTipText.setText(R.string.videoplayer_singkil_prompt);
        mBindSingKil.setVisibility(View.GONE);
        mFreeISPTipGap.setVisibility(View.GONE);
    }

    @Override
    public void showBindSingkilTip() {
        mFreeISPTipLayout.setVisibility(View.VISIBLE);
        mBindSingKil.setText(R.string.bind_singkil_now_btn_text);
        mFreeISPTipText.setText(R.string.videoplayer_singkil_bind_prompt);
    }

    @Override
    public void hideFreeISPTip() {
        // Hides the free-data tip.
        mFreeISPTipLayout.setVisibility(View.GONE);
    }

    /**
     * 免流提示：展示购买按钮
     */
    @Override
    public void showBuySingKilTip() {
        // Shows the tip with the buy button text.
        mFreeISPTipLayout.setVisibility(View.VISIBLE);
        mFreeISPTipText.setText(R.string.videoplayer_singkil_bind_prompt);
        mBindSingKil.setText(R.string.buy_singkil_now_btn_text);
    }

    @Override
    public void onError(VideoPlayerConstants.VideoInfoError info, int errorCode) {
        isNeedShowErrorView = true;
        mReloadLayout.setVisibility(View.GONE);
        hideProgressView();
        // 当前播放结束
        playComplete(true, true);

        if (!isAdded()) {
            return;
        }

        if (null == context) {
            return;
        }

        // The error resolver turns the code into a message and a retry flag.
        VideoErrorResolver errorResolver = new VideoErrorResolver(context);
        VideoError videoError = errorResolver.findErrorGroup(errorCode);
        String errorMessage = videoError.getErrorMessage();

        // Audio errors get a toast and the conversion-error path instead of the overlay.
        if (isAudioPlayType()) {
            // 音频播放失败时，只显示一个无法播放的提示
            ToastHelper.showAppTextToast(errorMessage);
            onConvertError(mVideoPlayerPresenter.getPlayType());
            return;
        }
        // 显示错误叠加层
        mVideoErrorView.setVisibility(View.VISIBLE);
        mVideoErrorViewBg.setVisibility(View.VISIBLE);

        //feedback按钮统计
        UBCStatistics.onEventStatistics("2091", "video", "display", "", "feedback", "");

        // Retry is offered only when the error group allows it.
        if(videoError.getCanRetry()) {
            mVideoErrorRetryBtn.setVisibility(View.VISIBLE);
            UBCStatistics.onEventStatistics("2091", "video", "display", "", "retry_btn", "");
        }else{
            mVideoErrorRetryBtn.setVisibility(View.GONE);
        }

        //默认errorCode提示
        if (!TextUtils.isEmpty(errorMessage)) {
            UBCStatistics.onEventStatistics("2091", "video", "display", "", "errcode_msg", "");
        }

        // Kept for later use, then shown as message text and formatted code.
        this.errorCodeToUpdate = errorCode;

        mVideoErrorMsgText.setText(errorMessage);
        mVideoErrorNoText.setText(context.getResources().getString(R.string.video_play_error_no, errorCode));

        // The current size in pixels is passed on so the normal view keeps it. The forbidden view
        // sets its own size.
        float textSize = mVideoErrorMsgText.getTextSize();

        if (isForbiddenError(errorCode)) {
            // 禁止播放错误
            showForbiddenView();
        } else {
            // 显示正常播放错误
            showNormalErrorView(textSize);
        }
    }

    @Override
    public void showError(int resId) {
        ToastHelper.showAppResToast(resId);
    }

    @Override
    public void showSuccess(int resId) {
        ToastHelper.showAppResToast(resId);
    }

    @Override
    public void videoSizeChange(boolean isLandscape) {
        // 用户手动设置过方向时，不再跟随视频尺寸切换
        if (userSetupOrientation) {
            return;
        }
        this.isLandscape = isLandscape;
        checkSwithLandscape();
    }

    @Override
    public void onPrepared() {
        // PLAY_RESET_STATE enables controls and starts the refresh loop on the UI thread.
        mUIHandler.sendEmptyMessage(PlayerMessageCode.PLAY_RESET_STATE);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onPrepared();
        }
    }

    @Override
    public void onComplete(boolean releaseWakeLock) {
        // The flag travels in the bundle under "releaseWakeLock"; that key must match whatever
        // handles PLAY_COMPLETE.
        Message message = mUIHandler.obtainMessage();
        message.what = PlayerMessageCode.PLAY_COMPLETE;
        Bundle bundle = new Bundle();
        bundle.putBoolean("releaseWakeLock", releaseWakeLock);
        message.setData(bundle);
        mUIHandler.sendMessage(message);
        // The host is told straight away; the panel work waits for the message.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onComplete();
        }
    }

    @Override
    public void onVideoPause() {
        onPlayButtonStateChange(true);
        if (isLoadingSubtitle()) {
            mFeedBackHelper.pause();
        }
        onLoadingEnd();
        stopShowAutoPlayNextView();
        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.pausePlayAnimation();
        }
    }

    @Override
    public void onVideoResume() {
        onPlayButtonStateChange(false);
        if (isLoadingSubtitle()) {
            mFeedBackHelper.resume();
        }
        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.resumePlayAnimation();
        }
    }

    @Override
    public void onStartForbid() {
        mUIHandler.sendEmptyMessage(PlayerMessageCode.FLOW_ALERT_AUTO);
    }

    @Override
    public void onLoadingStart() {
        mUIHandler.sendEmptyMessage(PlayerMessageCode.CACHE_START);
    }

    @Override
    public void onLoadingEnd() {
        mUIHandler.sendEmptyMessage(PlayerMessageCode.CACHE_END);
    }

    @Override
    public void onLoadingStartWithText(int percentage) {
        // Does nothing when the page is gone.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        String text;
        // When the played position has reached the buffered band, the "second loading" text is
        // used instead of the normal loading text.
        if (videoSeekBar.getProgress() == videoSeekBar.getSecondaryProgress()) {
            text = getResources().getString(R.string.video_second_laoding, percentage);
        } else {
            text = getResources().getString(R.string.video_loading, percentage);
        }
        Message message = new Message();
        message.what = PlayerMessageCode.LOADING_PERCENT;
        Bundle bundle = new Bundle();
        // The key matches LOADING_KEY, which the LOADING_PERCENT branch reads.
        bundle.putString("loading_key", text);
        message.setData(bundle);
        mUIHandler.sendMessage(message);

    }

    @Override
    public void onSeekComplete() {
        // A seek restarts the auto-hide count and forces an immediate refresh.
        mBtnCount = 0;
        if (null != mUIHandler) {
            mUIHandler.sendEmptyMessage(PlayerMessageCode.REFRESH_UI_PROGRESS);
        }
    }

    @Override
    public void onErrorCompletion(int errorCode) {
        Message message = new Message();
        message.what = PlayerMessageCode.PLAY_ERROR;
        VideoPlayerConstants.VideoInfoError videoError;
        // Only this code maps to FORBIDDEN_PLAY_VIDEO and loads the server alert text. Every other
        // code becomes UNKNOW_ERROR.
        if (errorCode == 31426) {
            videoError = VideoPlayerConstants.VideoInfoError.FORBIDDEN_PLAY_VIDEO;
            AlertTextConfig alertTextInfo = new AlertTextConfig(
                    ServerConfigKey.getConfig(ServerConfigKey.ConfigType.ALERT_TEXT_INFO));
            if (alertTextInfo.isValid) {
                this.mAlertMsg = alertTextInfo.alertText;
            }
        } else {
            videoError = VideoPlayerConstants.VideoInfoError.UNKNOW_ERROR;
        }
        // The enum travels as its ordinal, so reordering VideoInfoError constants changes what the
        // PLAY_ERROR receiver decodes.
        message.arg1 = videoError.ordinal();
        // The raw code travels in arg2 for onError.
        message.arg2 = errorCode;

        mUIHandler.sendMessage(message);
    }

    /* ********************下面是播放操作总结(同级的播放视频在一起)*************************** */
    /* ****************起始点********************* */

    public void onGestureBegin() {
        // Lets the position record start a gesture.
        this.mVideoPlayerPresenter.lastPositionRecord.onGestureBegin();
    }

    public void onGestureCancel() {
        // Ends the gesture so refreshUIProgress draws the player position again.
        mIsInScrollingGesture = false;
        mVibratorList.clear();
    }

    public void onGestureComplete() {
        // Same reset as a cancel.
        mIsInScrollingGesture = false;
        mVibratorList.clear();
    }

    /* ****************某个时间点********************* */
    public void speedVideoTime(boolean isRight, boolean performAction) {
        // Marks the gesture as active, which stops the refresh loop from moving the bar.
        mIsInScrollingGesture = true;

        // Moves the preview target 5 seconds. The bar follows only when asked and when the target
        // is below the duration; the seek itself waits for commit.
        int timeToSeek = this.mVideoPlayerPresenter.lastPositionRecord.stepScrollPos(isRight, 5);
        if (performAction && timeToSeek < this.mVideoPlayerPresenter.lastPositionRecord.getDuration()) {
            // 可以seek
            videoSeekBar.setProgress(timeToSeek);
            showVideoCurrentTime(true);
        }
    }

    public void seekVideoWhenScroll() {
        // -9 means there is no pending scroll target, so nothing is sought.
        int position = this.mVideoPlayerPresenter.lastPositionRecord.commitScrollPos();
        if (position == -9) {
            return;
        }
        // The step logged is the target minus the current progress; for example, 130 - 100 logs
        // 30.
        int step = position - this.mVideoPlayerPresenter.getProgress();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_slide_video_seek_step", true, String.valueOf(step));
        seekValidate(position);
    }

    private void seekValidate(int timeToSeek) {
        // seek的大小超过进度条上限
        if ((timeToSeek > this.mVideoPlayerPresenter.lastPositionRecord.getDuration())) {
            showSeekToast();
            this.mVideoPlayerPresenter.lastPositionRecord.seekTo(videoSeekBar.getProgress());
        } else {
            // Valid targets are sought and shown right away.
            this.mVideoPlayerPresenter.seekToSecond(timeToSeek);
            setVideoProgress(timeToSeek);
        }
    }

    final void showSeekToast() {
        // Hides the quality hint, then clears any pending hide so repeated calls keep the toast up
        // for 3 seconds after the last one.
        if (transToast == null) {
            return;
        }
        //换清晰度的提示
        if (null != mVideoPlayerView) {
            mVideoPlayerView.hideChangeQualityHint();
        }

        mSeekHandler.removeCallbacksAndMessages(null);
        transToast.setVisibility(View.VISIBLE);
        mSeekHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                transToast.setVisibility(View.GONE);
                mSeekHandler.removeCallbacksAndMessages(null);
            }
        }, 3 * 1000);

    }

    /**
     * 播放时手势操作--滑动
     */
    public void seekVideoWhenFling(boolean flingRight) {
        // A fling moves 30 seconds. -9 means no target.
        int timeToSeek = this.mVideoPlayerPresenter.lastPositionRecord.stepPos(
                flingRight, 30);
        if (timeToSeek == -9) {
            return;
        }

        // Logs the fling step and seeks through the same validation.
        int step = timeToSeek - this.mVideoPlayerPresenter.getProgress();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_fling_video_seek_step", true, String.valueOf(step));
        seekValidate(timeToSeek);
    }

    /**
     * 恢复初始播放
     */
    private void resumeVideo() {
        // Does nothing without a presenter, or when the current player view is paused. Otherwise
        // the presenter is asked to restart the current view.
        if (mVideoPlayerPresenter == null) {
            return;
        }

        // 如果是付费失败，则播放原视频
        DebugLog.d("VideoPlayerPanelView", "付费失败，播放原视频");

        if (null != this.getCurrentVastView() && getCurrentVastView().isPaused()) {
            return;
        }
        mVideoPlayerPresenter.sendCurrentViewMessage();
    }
    /**
     * Same value as SVIP_BUY_SUCCESS_BY_CARTON.
     */
    private static final int RESULT_SUCCESS = 102;
    private static final int RESULT_SWITCH_QUALITY_720P = 100;
    private static final int RESULT_SWITCH_QUALITY_1080P = 101;
    private static final int RESULT_SWITCH_QUALITY_ORIGIN = 103;
    private static final int RESULT_OPEN_SPEEDUP_VIP = 104;

    /**
     * Dismisses the business dialog only if it is showing.
     */
    private void disMissBusinessGuideDialog() {
        if (mBusinessDialog != null && mBusinessDialog.isShowing()) {
            mBusinessDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.d("VideoPlayerPanelView", "requestCode = " + requestCode);
        DebugLog.d("VideoPlayerPanelView", "resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // 720P and 1080P are applied only if the account is no longer non-VIP; otherwise the
        // current stream resumes.
        if (requestCode == RESULT_SWITCH_QUALITY_720P) {
            DebugLog.d("VideoPlayerPanelView", "切换720P回调");
            if (AccountPrivilegeManager.isNotVip()){
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionMode(VideoPlayResolution.RESOLUTION_720P);
            }
        } else if (requestCode == RESULT_SWITCH_QUALITY_1080P) {
            DebugLog.d("VideoPlayerPanelView", "切换1080P回调");
            if (AccountPrivilegeManager.isNotVip()){
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionMode(VideoPlayResolution.RESOLUTION_1080P);
            }
        }else if (requestCode == RESULT_SWITCH_QUALITY_ORIGIN) {
            DebugLog.d("VideoPlayerPanelView", "切换无损画质回调");
            if (!AccountPrivilegeManager.isSVip()){
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolutionMode(VideoPlayResolution.RESOLUTION_ORIGIN);
            }
        } else if (requestCode == RESULT_SUCCESS) {
            if (AccountPrivilegeManager.isSVip()){
                showCartonPaySuccess();
            }
            resumeVideo();
        } else if (requestCode == RESULT_OPEN_SPEEDUP_VIP){
            if (resultCode == Activity.RESULT_OK){
                disMissBusinessGuideDialog();
                if (mSpeedUpPresent != null){
                    mSpeedUpPresent.resumeSpeedUp();
                }
            }
        } else {
            // Any other request code just resumes playback.
            resumeVideo();
        }
    }

    @Override
    public void initPlayer() {
        // Loading is refused while the ad timeout layout or the data-use dialog is up. Each has
        // its own button that starts loading.
        if ((mAdTimeoutLayout != null && mAdTimeoutLayout.getVisibility() == View.VISIBLE)
            || (mFlowAlertDialog != null && mFlowAlertDialog.isShowing())) {
            DebugLog.d("VideoPlayerPanelView", "ad retry layout or flow alert dialog is shown,"
                    + "  do not perform init video");
            return;
        }
        mVideoPlayerPresenter.initVideoInfo("resume_init_player");
    }

    @Override
    public void pauseOrPlay() {
        // The icon is set from the state before the toggle.
        if (mVideoPlayerPresenter == null) {
            return;
        }
        boolean isPlaying = mVideoPlayerPresenter.isPlaying();
        onPlayButtonStateChange(!isPlaying);
        // Pausing releases the screen lock and may show the pause ad. Playing reacquires it,
        // clears the error overlay and hides the pause ad.
        if (isPlaying) {
            mVideoPlayerPresenter.pausePlayer();
            releaseWakeLock();
            showPauseAdvertise(mPauseAdvertise);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_pause");
        } else {
            mVideoPlayerPresenter.startPlay("pause_to_play");
            acquireWakeLock();
            isNeedShowErrorView = false;
            mVideoErrorView.setVisibility(View.GONE);
            mVideoErrorViewBg.setVisibility(View.GONE);
            hidePauseAdLayout();
        }
        if (isAudioPlayType()) {
            UBCStatistics.onEventStatistics("2012", "video", "", "", "", "");
        }
    }

    public void stopPlayForDlna() {
        // Releases the wake lock and stops local playback.
        releaseWakeLock();
        mVideoPlayerPresenter.stopPlay();
    }

    public int getDuration() {
        // Player duration from the presenter.
        return mVideoPlayerPresenter.getDuration();
    }

    public int getMediaDuration() {
        // Falls back to the player duration when the media duration is 0. For example, media 0 and
        // player 1800 give 1800.
        if (mVideoPlayerPresenter == null){
            return 0;
        }
        int mediaVideoDuration = mVideoPlayerPresenter.getMediaDuration();
        if (mediaVideoDuration == 0) {
            int duration = mVideoPlayerPresenter.getDuration();
            mediaVideoDuration = duration;
        }
        return mediaVideoDuration;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The subtitle switch defaults to on, and clicks are ignored while the choice mode is 0.
        if(!PersonalConfig.getInstance().getBoolean(
                "subtitle_switch_button", true)) {
            return;
        }

        if (mChoiceMode == 0) {
            return;
        }

        DebugLog.d("VideoPlayerPanelView", "position :" + position);
        // Row positions are offset by one, and tapping the selected row again does nothing.
        if (mSelectedPosition == position - 1) {
            DebugLog.d("VideoPlayerPanelView", " mSelectedPosition:" + mSelectedPosition + " is selected ,return");
            return;
        }

        // The helper is told the previous loading state before the selection changes.
        mFeedBackHelper.onPlayStateChanged(isLoadingSubtitle(), "");

        mSelectedPosition = position - 1;

        DebugLog.d("VideoPlayerPanelView", "mSelectedPosition :" + mSelectedPosition);

        // Row 0 logs 0 and every other row logs 1.
        int subtitleType = (mSelectedPosition == 0) ? 0 : 1;

        //字幕点击选择统计：选中第一项为0，其余为1
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "video_subtitle_item_clicked", String.valueOf(subtitleType));
    }

    private void setChoiceMode(int mode) {
        // Writes only when the mode changes.
        if (mChoiceMode == mode) {
            return;
        }
        mChoiceMode = mode;
    }

    public int getDownloadingPosition() {
        // -1 when no download is tracked.
        return mDownloadingPosition;
    }

    private boolean isLoadingSubtitle() {
        // Any selection, meaning an index of 0 or more, counts as loading a subtitle.
        return mSelectedPosition >= 0;
    }

    @Override
    public void onUpdateIsOnlinePlay(boolean isOnlinePlay) {
        // Online and local playback choose different controls.
        mIsOnlinePlay = isOnlinePlay;
    }

    @Override
    public void onUpdateQuality(@Nullable VideoPlayQuality videoPlayQuality) {
        // Album videos and a missing button do nothing. The host always hears the quality first.
        if (isLocalVideoFromAlbum){
            return;
        }
        if (qulitiyBtn == null){
            return;
        }
        if (getActivity() != null && getActivity() instanceof IVideoPlayerView){
            ((IVideoPlayerView) getActivity()).onQualityUpdate(videoPlayQuality);
        }
        // A null quality hides and disables the button.
        if (videoPlayQuality == null) {
            qulitiyBtn.setText(R.string.origin_quality);
            qulitiyBtn.setVisibility(View.GONE);
            qulitiyBtn.setEnabled(false);
            return;
        }
        // Local playback shows the button but keeps it disabled, because it is enabled only
        // online.
        if (!mIsOnlinePlay){
            qulitiyBtn.setVisibility(View.VISIBLE);
        }
        switch (videoPlayQuality) {
            case SMOOTH:
                qulitiyBtn.setText(R.string.low_quality);
                break;
            case ORIGINAL:
                qulitiyBtn.setText(R.string.origin_quality);
                break;
        }
        qulitiyBtn.setEnabled(mIsOnlinePlay);
    }

    @Override
    public void onUpdateResolution(@Nullable VideoPlayResolution videoPlayResolution) {
        //音频不展示画质
        if (isAudioPlayType()){
            return;
        }
        // Local playback hides the resolution layout and shows a disabled quality button instead.
        if (!mIsOnlinePlay){
            mResolutionRl.setVisibility(View.GONE);
            qulitiyBtn.setVisibility(View.VISIBLE);
            qulitiyBtn.setEnabled(false);
            return;
        }
        if (isLocalVideoFromAlbum){
            return;
        }
        if (mResolutionRl == null){
            return;
        }
        if (mResolutionBtn == null){
            return;
        }
        if (mVideoPlayerView != null){
            mVideoPlayerView.onResolutionUpdate(videoPlayResolution);
        }
        // A null resolution hides and disables the layout.
        if (videoPlayResolution == null) {
            mResolutionBtn.setText(R.string.resolution_480p_text);
            mResolutionRl.setVisibility(View.GONE);
            mResolutionRl.setEnabled(false);
            return;
        }
        // Shows the label for each known resolution.
        mResolutionRl.setVisibility(View.VISIBLE);
        switch (videoPlayResolution) {
            case RESOLUTION_360P:
                mResolutionBtn.setText(R.string.resolution_360p_text);
                break;
            case RESOLUTION_480P:
                mResolutionBtn.setText(R.string.resolution_480p_text);
                break;
            case RESOLUTION_720P:
                mResolutionBtn.setText(R.string.resolution_720p_text);
                break;
            case RESOLUTION_1080P:
                mResolutionBtn.setText(R.string.resolution_1080p_text);
                break;
            case RESOLUTION_ORIGIN:
                mResolutionBtn.setText(R.string.resolution_origin_text);
                break;
        }
        mResolutionRl.setEnabled(mIsOnlinePlay);
    }

    @Override
    public void onUpdateResolutionUI(VideoPlayResolutionUI videoPlayResolutionUI) {
        if (mVideoPlayerView != null){
            mVideoPlayerView.updateResolutionUI(videoPlayResolutionUI);
        }
    }

    @Override
    public void onUpdateResolutionChecked(VideoPlayResolution videoPlayResolution) {
        if (mVideoPlayerView != null){
            mVideoPlayerView.onResolutionUpdate(videoPlayResolution);
        }
    }

    @Override
    public boolean isChangQualityLayout() {

        // Asks the host activity. Any other host gives false.
        if (getActivity() != null) {
            if (getActivity() instanceof VideoPlayerActivity) {
                return ((VideoPlayerActivity) getActivity()).isChangQualityLayout();
            }
        }
        return false;
    }

    @Override
    public boolean checkPageHasExit() {
        // No activity, a finishing activity or a null pointer while checking all count as exited.
        try {
            final Activity activity = getActivity();
            if (activity == null) {
                return true;
            }
            //判断当前activity是否正在结束
            return activity.isFinishing();
        } catch (NullPointerException e) {
            DebugLog.e("VideoPlayerPanelView", e.getMessage(), e);
            return true;
        }
    }

    @Override
    public boolean checkPageAvailable() {

        //判断页面是否可用
        boolean checkFinishFlag = !checkPageHasExit();

        return checkFinishFlag && isAdded();
    }

    /**
     * 云端广告管理器的回调，用于展示广告
     */
    @Override
    public void showCloudAdvertise(AdvertiseLoader advertiseLoader) {
        // Routed by position id: an icon ad is shown at once, and a pause ad is kept until the
        // user pauses.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (advertiseLoader == null) {
            return;
        }

        String posId = advertiseLoader.advertise.posId;
        if ("android-videoicon".equalsIgnoreCase(posId)) {
            showFloatAdvertise(advertiseLoader);
        } else if ("android-videopause".equalsIgnoreCase(posId)) {
            mPauseAdvertise = advertiseLoader;
        }
    }

    /**
     * 广告隐藏时候的回调
     *
     * @param posID     广告位ID
     * @param isRemoved 是否是指定广告被删除，如果广告只是暂时隐藏，设置该参数为false；如果广告被指定删除，设置该参数为true
     */
    @Override
    public void hideAdvertiseView(String posID, boolean isRemoved) {
        // Hiding the icon ad drops the saved loader only when the ad was removed for good.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if ("android-videoicon".equalsIgnoreCase(posID)) {
            hideFloatLayout();
            if (isRemoved) {
                mFloatAdvertise = null;
            }
        } else if ("android-videopause".equalsIgnoreCase(posID)) {
            hidePauseAdLayout();
        }
    }

    /**
     * 加载图片完成后的回调
     */
    @Override
    public void showAdvertiseImage(AdvertiseLoader advertiseLoader, Bitmap img) {
        // Stores the loaded bitmap under the position it belongs to, then shows that ad.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if ("android-videoicon".equalsIgnoreCase(advertiseLoader.advertise.posId)) {
            mFloatResource = img;
            showFloatView(advertiseLoader);
        } else if ("android-videopause".equalsIgnoreCase(advertiseLoader.advertise.posId)) {
            mPauseResource = img;
            showPauseAdView(advertiseLoader);
        }
    }

    private void hidePauseAdLayout() {
        // Hides the pause ad and its close button.
        if (mPauseAdContent != null) {
            mPauseAdContent.setVisibility(View.GONE);
        }
        if (mPauseAdClose != null) {
            mPauseAdClose.setVisibility(View.GONE);
        }
    }

    private void hideFloatLayout() {
        // Hides the float ad, close button and ad mark.
        if (mFloatLayout != null) {
            mFloatLayout.setVisibility(View.GONE);
        }
        if (mFloatClose != null) {
            mFloatClose.setVisibility(View.GONE);
        }
        if (mAdvertiseMark != null) {
            mAdvertiseMark.setVisibility(View.GONE);
        }
    }

    /**
     * No pause ad for SVIP. Only the first material path is used, and an empty list hides the
     * layout.
     */
    private void showPauseAdvertise(AdvertiseLoader advertise) {
        if (advertise == null) {
            return;
        }

        if (AccountPrivilegeManager.isSVip()) {
            return;
        }

        List<String> paths = advertise.materialPaths;
        if (paths == null || paths.isEmpty()) {
            hidePauseAdLayout();
            return;
        }

        mPauseAdvertise = advertise;
        String imagePath = paths.get(0);
        showPauseAdvertiseByPath(advertise, imagePath);
    }

    /**
     * Only the first material path is used, and an empty list hides the layout.
     */
    private void showFloatAdvertise(AdvertiseLoader advertise) {
        if (advertise == null) {
            return;
        }

        List<String> paths = advertise.materialPaths;
        if (paths == null || paths.isEmpty()) {
            hideFloatLayout();
            return;
        }

        mFloatAdvertise = advertise;
        String imagePath = paths.get(0);
        showFloatAdvertiseByPath(advertise, imagePath);
    }

    private void showPauseAdvertiseByPath(AdvertiseLoader advertise, String imagePath) {
        // Decodes the local file first. If that fails the image is loaded by URL, and the bitmap
        // comes back through showAdvertiseImage.
        if (!TextUtils.isEmpty(imagePath)) {
            if (getActivity() == null || getActivity().isFinishing()) {
                hidePauseAdLayout();
                return;
            }

            String imgPath = advertise.getFilePath(imagePath);
            mPauseResource = BitmapFactory.decodeFile(imgPath);

            if (mPauseResource != null) {
                DebugLog.d("VideoPlayerPanelView", "Show banner by path!");
                showPauseAdView(advertise);
            } else {
                mAdvertisePresenter.onLoadImageByUrl(advertise, imagePath);
            }
        } else {
            hidePauseAdLayout();
        }
    }

    private void showFloatAdvertiseByPath(AdvertiseLoader advertise, String imagePath) {
        // Same flow as the pause ad, for the float ad.
        if (!TextUtils.isEmpty(imagePath)) {
            if (getActivity() == null || getActivity().isFinishing()) {
                hideFloatLayout();
                return;
            }

            String imgPath = advertise.getFilePath(imagePath);
            mFloatResource = BitmapFactory.decodeFile(imgPath);

            if (mFloatResource != null) {
                DebugLog.d("VideoPlayerPanelView", "Show banner by path!");
                showFloatView(advertise);
            } else {
                mAdvertisePresenter.onLoadImageByUrl(advertise, imagePath);
            }
        } else {
            hideFloatLayout();
        }
    }

    private void showPauseAdView(AdvertiseLoader loader) {
        // Needs a loader, a live page and the bitmap. A click or close hides the ad only when the
        // presenter reports it was handled.
        if (loader == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mPauseAdContent == null || mPauseResource == null) {
            return;
        }
        mPauseAdContent.setVisibility(View.VISIBLE);
        mPauseAdContent.setImageDrawable(new BitmapDrawable(getResources(), mPauseResource));
        mPauseAdContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertisePresenter != null) {
                    boolean isClicked = mAdvertisePresenter.onAdvertiseClicked(getActivity(), loader.advertise);
                    if (isClicked) {
                        hidePauseAdLayout();
                    }
                }
            }
        });
        mPauseAdClose.setVisibility(View.VISIBLE);
        mPauseAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertisePresenter != null) {
                    boolean isClosed = mAdvertisePresenter.onAdvertiseClosed(getActivity(), loader.advertise);
                    if (isClosed) {
                        hidePauseAdLayout();
                    }
                }
            }
        });
        // Reports the pause ad as shown.
        mAdvertisePresenter.onAdvertiseShown(loader.advertise);
    }

    /**
     * VIP status callback registered in onCreate.
     */
    @Override
    public void onChange(int selectedMode) {
        // A mode change re-requests the stream and replays only when the high-speed channel
        // privilege is on and the video is playing. The pause ad is hidden first so it does not
        // cover the restarted video.
        if (((ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play"))
                .getHighSpeedChannelEnabled()) {
            if (mVideoPlayerPresenter != null && mVideoPlayerPresenter.isPlaying()) {
                hidePauseAdLayout();
                mVideoPlayerPresenter.refreshM3u8AndReplay(mVideoPlayerPresenter.getCurrentResolution());
            }
        }
    }

    private void showFloatView(AdvertiseLoader loader) {
        // Not shown while the controls are hidden. The close button depends on canClose, and the
        // mark shows only when warning text exists.
        if (loader == null || getActivity() == null || getActivity().isFinishing() || mIsFullScreenMode) {
            return;
        }
        if (mFloatLayout == null || mFloatResource == null || mAdvertiseMark == null) {
            return;
        }
        mFloatLayout.setVisibility(View.VISIBLE);
        mFloatLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), mFloatResource));
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertisePresenter != null) {
                    mAdvertisePresenter.onAdvertiseClicked(getActivity(), loader.advertise);
                }
            }
        });
        mFloatClose.setVisibility(loader.advertise.canClose() ? View.VISIBLE : View.GONE);
        mFloatClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertisePresenter != null) {
                    boolean isClosed = mAdvertisePresenter.onAdvertiseClosed(getActivity(), loader.advertise);
                    if (isClosed) {
                        mFloatLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(loader.advertise.adWarn)) {
            mAdvertiseMark.setText(loader.advertise.adWarn);
            mAdvertiseMark.setVisibility(View.VISIBLE);
        }
        mAdvertisePresenter.onAdvertiseShown(loader.advertise);
    }

    @Override
    public void onPlayingWifiClosed() {
        mUIHandler.sendEmptyMessage(PlayerMessageCode.FLOW_ALERT_MANUAL);
    }

    @Override
    public void onGetInfo(VideoPlayInfo info) {
        mVideoPlayerView.onGetInfo(info);
    }

    @Override
    public void onGetInfoStart() {
        setVideoDuration(0);
        setVideoProgress(0);
        if (mAudioPlayView != null) {
            mAudioPlayView.onGone();
        }

    }

    /**
     * 是否需要显示控制界面的底图加载背景
     *
     */
    public boolean isNeedShowBack() {
        // True when a loading box is visible without hint text, or the feedback dialog is up, or
        // the error flag is set, and in each case the reload layout is hidden.
        if ((((videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) || (videoLoadingBoxSvip.getVisibility() == View.VISIBLE))
                && mProgressHint.getVisibility() == View.GONE
                || feedBackDialog.getVisibility() == View.VISIBLE
                || isNeedShowErrorView)
                &&
                mReloadLayout.getVisibility() == View.GONE) {
            return true;
        }
        return false;
    }

    /**
     * 懒加载获取加速器控制类
     *
     * @return mSpeedUpPresent
     */
    public SpeedUpPresent getSpeedUpPresent() {
        // Fetches the presenter lazily. It stays null, and is tried again on each call, until the
        // activity has one.
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = ActivityPresents.getSpeedUpPresent(getActivity());
        }
        return mSpeedUpPresent;
    }

    /**
     * 点击播放列表中的目标文件，播放对应的视频
     * @param position 列表中的位置
     */
    final void playTargetVideo(int position) {
        // Negative positions are ignored. The index is set one below the tapped position before
        // playNextVideo asks the host for the next source.
        if (position < 0) {
            return;
        }

        mVideoPlayerView.setSourceIndex(position - 1);
        playNextVideo();
    }

    /**
     * 播放下一个视频文件
     *
     */
    private void playNextVideo() {
        // Needs a network connection. On the last item only a hint is shown.
        if (!ConnectivityState.isConnected(context)) {
            ToastHelper.showAppResToast(R.string.audio_play_net_error);
            return;
        }
        if (mVideoPlayerView.isLast()) {
            mVideoPlayerView.showPlayLastHint();
            DebugLog.d("VideoPlayerPanelView", "last one");
        } else {
            // 非横屏时切换为横屏
            if (!isOrientationLandscape()) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isAdded()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    controlViewsSwitchOrientation();
                    mVideoPlayerView.onOrientationChange();
                }
            }
            // Speed-up is reset and enabled for the new video.
            if (getSpeedUpPresent() != null) {
                mSpeedUpPresent.resetSpeedUpState();
                mSpeedUpPresent.setSpeedEnabled(true);
            }
            // The old playback stops before the source is replaced. The next button stays disabled
            // until the new source is prepared.
            mVideoPlayerPresenter.stopPlay();
            mSource = mVideoPlayerView.sourceDataChange();
            if (mSource != null) {
                setVideoPlayerNextPanelViewEnable(false);
                mVideoPlayerPresenter.changeSource(mSource);
            } else {
                ToastHelper.showTextToast(context, getString(R.string.video_play_find_no_source));
                DebugLog.d("VideoPlayerPanelView", "no next can play");
            }

            // The next button image reflects whether the new item is the last one.
            if (mVideoPlayerView.isLast()) {
                playNextBtn.setImageResource(R.drawable.video_play_next_pressed);
            } else {
                playNextBtn.setImageResource(R.drawable.video_play_next);
            }
        }
    }

    /**
     * 试试切换画质  改变清晰度按钮显示
     * @param qualityMode
     */
    @Override
    public void changeQualityMode(VideoPlayerConstants.VideoPlayQuality qualityMode, int source) {
        switch (source) {
            // While a switch is in progress the button is disabled so no second switch starts. The
            // host receives every stage.
            case 10:
                //开始设码率
                if (qulitiyBtn != null && mIsOnlinePlay) {
                    qulitiyBtn.setEnabled(false);
                }
                break;
            case 11:
                //码率设置结束
                onUpdateQuality(mVideoPlayerPresenter.getCurrentQuality());
                break;
            case 12:
                //设置码率错误
                if (qulitiyBtn != null && mIsOnlinePlay) {
                    qulitiyBtn.setEnabled(true);
                }
                break;
            default:
                break;
        }
        if (mVideoPlayerView != null) {
            mVideoPlayerView.changeQualityView(qualityMode, source);
        }
    }

    /**
     * 试试切换清晰度  改变清晰度按钮显示
     * @param resolutionMode
     */
    @Override
    public void changeResolutionMode(VideoPlayerConstants.VideoPlayResolution resolutionMode, int source) {
        switch (source) {
            // On success, a switch to origin with a 4K or 2K default resolution logs its own
            // event. The host view is updated only for resolutions the presenter supports.
            case 10:
                //开始设清晰度
                if (mResolutionRl != null && mIsOnlinePlay) {
                    mResolutionRl.setEnabled(false);
                }
                break;
            case 11:
                //开始设清晰度结束
                onUpdateResolution(mVideoPlayerPresenter.getCurrentResolution());
                VideoPlayerConstants.VideoPlayResolutionUI defaultResolution = mSource.getOnlinePlayDefaultResolutionUI(getContext());
                if (mVideoPlayerPresenter.getCurrentResolution() == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN
                        && defaultResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_change_to_4k_succeed");
                } else if (mVideoPlayerPresenter.getCurrentResolution() == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN
                        && defaultResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_change_to_2k_succeed");
                }
                break;
            case 12:
                //设置清晰度错误
                if (mResolutionRl != null && mIsOnlinePlay) {
                    mResolutionRl.setEnabled(true);
                }
                break;
            default:
                break;
        }
        if (mVideoPlayerPresenter != null && mVideoPlayerView != null) {
            if (mVideoPlayerPresenter.isResolutionSupported(resolutionMode)) {
                mVideoPlayerView.changeResolutionView(resolutionMode, source);
            }
        }

    }

    public void switchDecodeMode(VideoPlayerConstants.VideoDecodeMode videoDecode) {
        // Changes the decoder through the presenter, when it exists.
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.changeDecodeMode(videoDecode);
        }
    }

    public void refreshControlOperation() {
        // Refreshes the host's control operations through the presenter.
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.refreshControlOperation();
        }
    }

    public int getVideoDuration() {
        // Returns the last progress value pushed by setVideoProgress.
        return currPositon;
    }

    public int getCurrentSeekbarPos() {
        // Seek-bar position field.
        return mCurrentSeekbarPos;
    }

    public int getTotalTime() {
        // Duration last set by setVideoDuration.
        return totalTime;
    }

    /**
     * 如果是本地相册视频，则隐藏一些控件
     */
    public void initShowLocalVideoBottomOperation() {
        //如果是本地视频文件并且是从相册打开的时候，是不需要这多控件
        if (isLocalVideoFromAlbum) {
            // Album videos show no speed, quality or resolution controls.
            mSpeedLayout.setVisibility(View.GONE);
            qulitiyBtn.setVisibility(View.GONE);
            mResolutionRl.setVisibility(View.GONE);
        }
    }

    public void setLocalVideoFromAlbum(boolean isLocalVideoFromAlbum) {
        // Needs to be set before view creation to affect the first layout.
        this.isLocalVideoFromAlbum = isLocalVideoFromAlbum;
    }

    /**
     * 显示播放过程中的loadingView
     */
    private void showVideoLoading() {
        // The high-speed privilege picks the SVIP animated box; everyone else gets the rotating
        // spinner. The animation restarts from its asset each time and the line animation starts
        // only if it is not running.
        boolean isSupportHighSpeed = ((ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play"))
                .getHighSpeedChannelEnabled();
        if (isSupportHighSpeed) {
            if (videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
                videoLoadingBoxNotSvip.setVisibility(View.GONE);
            }
            videoLoadingBoxNotSvip.clearAnimation();
            videoLoadingBoxSvip.setVisibility(View.VISIBLE);
            if (mPrepareStatusSvip.isAnimating()) {
                mPrepareStatusSvip.cancelAnimation();
            }

            mPrepareStatusSvip.setImageAssetsFolder("images/");
            mPrepareStatusSvip.setAnimation("svip_video_loading.json");
            mPrepareStatusSvip.loop(true);
            if (!mPrepareStatusLineSvipDrawable.isRunning()) {
                mPrepareStatusLineSvipDrawable.start();
            }
            mPrepareStatusSvip.playAnimation();
        }else {
            if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE) {
                videoLoadingBoxSvip.setVisibility(View.GONE);
            }
            if (mPrepareStatusLineSvipDrawable.isRunning()) {
                mPrepareStatusLineSvipDrawable.stop();
            }
            if (mPrepareStatusSvip.isAnimating() ) {
                mPrepareStatusSvip.cancelAnimation();
            }
            videoLoadingBoxNotSvip.setVisibility(View.VISIBLE);
            mPrepareStatus.startAnimation(myAnimationRotate);
        }
    }

    /**
     * 隐藏播放过程中的loadingView
     */
    private void hideVideoLoading() {

        // Hides both boxes and stops the spinner and the animation view.
        if (videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
            videoLoadingBoxNotSvip.setVisibility(View.GONE);
        }
        mPrepareStatus.clearAnimation();

        if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE) {
            videoLoadingBoxSvip.setVisibility(View.GONE);
        }
        if (mPrepareStatusSvip.isAnimating()) {
            mPrepareStatusSvip.cancelAnimation();
        }
    }

    @Override
    public void showVideoQualityGuide(int quality) {
        FragmentActivity activity = getActivity();
        // The controls are hidden before the page check. The guide callback carries the requested
        // quality.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onControlViewStateChanged(false);
        }
        if (!pageOnLive(activity)) {
            return;
        }
        final int typeVideoQualityGuide = 60;
        final BusinessGuideViewModel viewModel = new ViewModelProvider(this).get(BusinessGuideViewModel. class);
        viewModel.showBusinessGuide(activity, new GuideData(17, 0,
                        GuideData.createCommonRequest()),
                new BusinessGuideViewModel.GuideCallback<Integer>(typeVideoQualityGuide, Integer.valueOf(quality)) {
                });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries one task when a URI is set, or all of the account's preview tasks otherwise,
        // with these seven columns.
        Uri uri = mDownloadTaskUri;
        if (mDownloadTaskUri == null) {
            uri = PreviewContract.PreviewTasks.getTasksUri(AccountUtils.getInstance().getBduss());
        }
        return new SafeCursorLoader(getContext(), uri,
                new String[]{"offset_size", "size", "rate", "state", "extra_info_num", "extra_info", "_id"},
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        DebugLog.d("VideoPlayerPanelView", "onLoadFinished data : " + data);
        try {
            // With no row, nothing happens. Per its log text, state 106 is a failed download and
            // 110 a finished one; both clear the downloading position. A failure with info number
            // 9 also logs the extra info.
            if (!CursorUtils.hasData(data)) {
                DebugLog.d("VideoPlayerPanelView", "data为空");
                return;
            }
            int status = data.getInt(data.getColumnIndex("state"));
            int infoNum = data.getInt(data.getColumnIndex("extra_info_num"));

            DebugLog.d("VideoPlayerPanelView", "onLoadFinished file status:" + status);
            switch (status) {
                case 106:
                    if (infoNum == 9) {
                        DebugLog.d("VideoPlayerPanelView", "下载失败 : "
                                + data.getString(data.getColumnIndex("extra_info")));
                    } else {
                        DebugLog.d("VideoPlayerPanelView", "下载失败");
                    }
                    mDownloadingPosition = -1;
                    break;
                case 110:
                    DebugLog.d("VideoPlayerPanelView", "下载完成");
                    mDownloadingPosition = -1;
                    break;
                default:
                    // Other states count only for a specific task URI.
                    if (mDownloadTaskUri == null) {
                        return;
                    }
                    DebugLog.d("VideoPlayerPanelView", "开始下载");
                    break;
            }
        } catch (Exception e) {
            DebugLog.w("VideoPlayerPanelView", "onLoadFinished", e);
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep a destroyed fragment alive.
     * Messages that arrive after it is collected are dropped.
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
                // A quality switch keeps the loading view up through completion.
                case PlayerMessageCode.PLAY_COMPLETE:
                    boolean needScreenOff = msg.getData().getBoolean("releaseWakeLock");
                    if (!fragment.isSwitchingQuality()) {
                        fragment.hideProgressView();
                    }
                    fragment.playComplete(needScreenOff, false);
                    break;
                case PlayerMessageCode.PLAY_ERROR:
                    // Decodes the ordinal in arg1 back to the enum, then hides the free-data tip.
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
                // Enables the controls, removes any queued tick and runs one at once, so exactly
                // one refresh loop follows. The close flag is reset for the new video.
                case PlayerMessageCode.PLAY_RESET_STATE:
                    fragment.hideFreeISPTip();
                    fragment.hideProgressView();
                    fragment.setVideoPlayerPanelViewEnable(true);
                    fragment.setVideoPlayerNextPanelViewEnable(true);
                    if (fragment.mUIHandler != null) {
                        fragment.mUIHandler.removeMessages(PlayerMessageCode.REFRESH_UI_PROGRESS);
                    }
                    fragment.refreshUIProgress(PlayerMessageCode.PLAY_RESET_STATE);
                    fragment.onPlayButtonStateChange(false);
                    fragment.setUserCloseAutoPlayNextView(false);
                    break;
                case PlayerMessageCode.FINISH_PAGE:
                    // Stops the loop and finishes the activity.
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
                // arg1 is the ad length.
                case PlayerMessageCode.INTO_AD:
                    int videoDuration = msg.arg1;
                    fragment.handleIntoAd(videoDuration);
                    break;
                case PlayerMessageCode.AD_TIMEOUT:
                    fragment.handleAdTimeout();
                    break;
                // The automatic warning also hides the free-data tip and the loading view; the
                // manual one only shows the dialog.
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
     * Message codes for mUIHandler only.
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
     * Opens the audio-video card product page with request code 104.
     */
    final void buyVideoAudioCard(String source) {
        FragmentActivity activity = getActivity();
        if (pageOnLive(activity)) {
            PayUrlBuilder builder = new PayUrlBuilder("privilegecard_audio_video", null, source);
            BusinessPrivilegeProductActivity.startActivityForResult(activity, builder.getSinglePayUrl(),
                    builder.getPayResultUrl(), 104, true);
        }
    }

    /**
     * A user-initiated switch.
     */
    public void changePlayType(VideoPlayType targetType) {
        changePlayType(targetType, true);
    }

    public void changePlayType(VideoPlayType targetType,boolean userClick) {
        // The panel switches its UI first, then the presenter switches playback.
        onConverting(targetType,userClick);
        mVideoPlayerPresenter.changePlayType(targetType);
    }

    private boolean pageOnLive(Activity activity) {
        // Alive means the activity exists and is not finishing.
        return activity != null && !activity.isFinishing();
    }

    private VideoPlayerActivity getVideoActivity() {
        // Null unless the host is a live VideoPlayerActivity.
        Activity activity = getActivity();
        if (pageOnLive(activity) && activity instanceof VideoPlayerActivity) {
            return (VideoPlayerActivity) activity;
        } else {
            return null;
        }
    }

    private void initAudioPlayView(VideoPlayInfo videoPlayInfo) {
        Activity activity = getActivity();
        // Shows the audio view for the current orientation with the title and a background.
        if (pageOnLive(activity)) {
            if (mAudioPlayView != null && videoPlayInfo != null) {
                mAudioPlayView.show(activity.getRequestedOrientation());
                mAudioPlayView.title(getString(R.string.video_info_title, videoPlayInfo.getTitle()));
                // Falls back to loading the thumbnail URL when there is no thumbnail bitmap.
                if (videoPlayInfo.getThumb() != null) {
                    mAudioPlayView.setBackground(videoPlayInfo.getThumb());
                } else {
                    mAudioPlayView.setBackground(videoPlayInfo.getThumbUrl());
                }
            }
        }
    }

    /**
     * 旋转时对播放音频时间的View更新，试用进度条等
     */
    private void setAudioViewOrientation() {
        Activity activity = getActivity();
        // Updates the audio view and the trial-end marker after a rotation.
        if (isAudioPlayType() && mAudioPlayView != null && pageOnLive(activity)) {
            mAudioPlayView.onOrientationChange(activity.getRequestedOrientation());
            // The larger of the media duration and the player's duration is used, so a player
            // that has not reported one of them yet still gives a usable value. For example,
            // max(0, 3600) = 3600.
            int vipRemainSeconds = Math.max(mVideoPlayerPresenter.getMediaDuration(),
                    mVideoPlayerPresenter.getDuration());
            if (mAudioProbationViewModel.probation()) {
                mAudioProbationViewModel.updateProbationEnd(mAudioProbationEndView, activity.getRequestedOrientation()
                        , vipRemainSeconds);
            }
        }
    }

    public void retryPlayAudio() {
        // Retries audio through changePlayType.
        changePlayType(VideoPlayType.AUDIO);
    }

    private void goneAudioControlViews() {
        // Hides the resolution layout for audio playback.
        mResolutionRl.setVisibility(View.GONE);
    }

    // 屏转亮色主题
    private boolean isEnjoyUser() {
        // SVIP or audio-video card holders get the tinted theme.
        return AccountPrivilegeManager.isSVip() || AudioVideoCardKt.isAudioVideoCardUser(AccountPrivilegeManager.INSTANCE);
    }

    /**
     * Without a VideoPlayerActivity nothing changes.
     */
    @Override
    public void onConverting(@NotNull VideoPlayType playType, boolean closeByVip) {
        VideoPlayerActivity videoActivity = getVideoActivity();
        if (videoActivity == null) {
            return;
        }
        // Tips, loading and pending feedback are cleared before the switch.
        hideCartonTip();
        hideProgressView();
        mVideoFeedbackPresent.onReportFinished();
        // Audio hides the quality controls and applies the tint. Video restores the online or
        // local controls and the theme colours.
        if (playType.isAudioType()) {
            goneAudioControlViews();
            qulitiyBtn.setVisibility(View.GONE);
            BusinessColorHelper.tintViews(new View[]{videoSeekBar, mBigCurrpostion});
        } else {
            mAudioPlayView.onGone();
            mAudioProbationEndView.setVisibility(View.GONE);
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
                BusinessColorHelper.tintProgressDrawable(videoSeekBar.getProgressDrawable(), progressColor);
            }
        }
        // The host gets the same conversion event.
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
        // Both trial views are hidden first and shown again only for an audio trial.
        mAudioTrailBuyGuideView.setVisibility(View.GONE);
        mAudioProbationEndView.setVisibility(View.GONE);
        if (playType.isAudioType()) {
            // UI处理
            onLoadingEnd();
            initAudioPlayView(videoPlayInfo);
            // In the trial, the end marker uses the larger of the two durations, and tapping the
            // buy guide starts the VIP flow.
            if (mAudioProbationViewModel.probation()) {
                int vipRemainSeconds = Math.max(mVideoPlayerPresenter.getMediaDuration(),
                        mVideoPlayerPresenter.getDuration());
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
                        if (getActivity() == null) {
                            return null;
                        }
                        FragmentActivity activity = getActivity();
                        OpenVipProxy.openVip(activity, 87, new OpenVipResultHandler() {
                            @Override
                            public void onResult(int resultCode) {
                                // After the purchase, privileges are refreshed. A card holder is
                                // then sent to the error activity with code G2 and the player
                                // closes.
                                MemberPrivilegeUtil.refreshAccountPrivilege(new RefreshAccountCallback() {
                                    @Override
                                    public void complete() {
                                        if (AudioVideoCardKt.isAudioVideoCardUser
                                                (AccountPrivilegeManager.INSTANCE)) {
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
        // A successful conversion logs and resets the retry count.
        if (mClickErrorRetryTimes > 0) {
            UBCStatistics.onEventStatistics("2090", "video", "clk", "", "retry_bnt" + mClickErrorRetryTimes, "");
            mClickErrorRetryTimes = 0;
        }
        VideoPlayerActivity videoActivity = getVideoActivity();
        if (videoActivity == null) {
            return;
        }
        videoActivity.onConvertSuccess(videoPlayInfo, playType);
    }

    private void onAudioProbationEnd() {
        // Disables the controls and pauses playback at the trial end.
        setVideoPlayerPanelViewEnable(false);
        mVideoPlayerPresenter.pauseVideo();
        if (mSoundPool == null) {
            // A single-stream pool on the music stream.
            mSoundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        }
        mSoundPool.load(getContext(), R.raw.video_to_audio_trial_end_tip,1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                // Plays the tip once at full volume, then shows the end view and moves the bar to
                // the end.
                soundPool.play(i, 1, 1, 1, 0, 1);
                mAudioProbationEndView.setVisibility(View.VISIBLE);
                if (mVideoPlayerView != null) {
                    mVideoPlayerView.videoAudioProbationEnd();
                }
                updateAudioSeekBarAndPlayProgress(mVideoPlayerPresenter.getMediaDuration(), true);
            }
        });

        // Shows the audio conversion guide with request 10001.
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
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // initValues resets the manual flag before the new value is stored. Playback is paused if
        // it is running.
        initValues();
        isFeedBackManual = isManual;
        if (mVideoPlayerPresenter != null && mVideoPlayerPresenter.isPlaying()) {
            pauseOrPlay();
        }
        // Brings the dialog to the front and hides the host's other views and controls.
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
        // Resets the detail permission, selection and manual flag each time the dialog opens.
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
        // Places the feedback page fragment in the grid and sets up the cancel, privacy and submit
        // handlers.
        feedBackDialog = mRootView.findViewById(R.id.video_feedback_dialog);
        VideoFeedbackPage page = new VideoFeedbackPage(getActivity());
        Fragment fragment = page.createFragment();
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
                        // Playback resumes on cancel only when the dialog was opened by hand.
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
                        // Toggles the permission and its icon.
                        canFeedbackDetailInfo = !canFeedbackDetailInfo;
                        mRootView.findViewById(R.id.video_feedback_private_icon).setSelected(
                                canFeedbackDetailInfo);
                    }
                });
        mRootView.findViewById(R.id.video_feedback_commit_btn).setOnClickListener(
                new VideoPlayerPanelFragment$15(this, config));
    }

    final void hideFeedbackDialog() {
        // The controls return unless the error overlay is up, and the item selection is reset
        // through a local broadcast.
        feedBackDialog.setVisibility(View.GONE);
        if (mVideoPlayerView != null) {
            if (!isNeedShowErrorView) {
                mVideoPlayerView.onControlViewStateChanged(true);
            }
            mVideoPlayerView.onFeedBackDialogShow(false);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_INIT"));
    }

    /**
     * 设置跳转到视频的某个时间点播放
     *
     * @param time
     *            从视频时间轴的哪个位置开始播放
     */
    public void setVideoProgressInitialized(int time) {
        // Stores the requested start position.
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
        // The error view flag.
        return isNeedShowErrorView;
    }

    @Override
    public void onSyncError(boolean isP2pError, int iQueryPlayInfoError) {

    }

    public int getCurrentPlayPosition() {
        // Current position from the presenter.
        return mVideoPlayerPresenter.getProgress();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
    }
}
