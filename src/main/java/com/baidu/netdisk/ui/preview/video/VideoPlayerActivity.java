/*
 * Runs the full-screen video player page. A caller stores the media list in the static
 * mMediaSourceInfo through startVideoPlayerActivity. onCreate wraps that list in a
 * VideoSourceHelper, picks the starting source and adds VideoPlayerPanelFragment, which this page
 * drives for pausing, seeking, resolution, quality and decode changes. It also implements the
 * IVideoPlayerView, IAVConvertView and gesture callbacks that bring state back in. The page owns
 * the surrounding chrome: title bar, lock button, hints, ad slots, and a sliding panel whose info,
 * quality, resolution, share, episode and speed-up sections show one at a time. The shared flags
 * mIsInAd, mHasPrepared, mIsScreenLocked, mOperatPanelShow and mIsShowFeedBackDialog decide which
 * touches act, while timed hints and guide changes go through UiMessageHandler.
 */
package com.baidu.netdisk.ui.preview.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AudioVideoCardKt;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.advertise.service.AdvertiseServiceLauncher;
import com.baidu.netdisk.appeal.IAppealUp;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.appeal.model.AppealInfoResponse;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigVideoQualitySettings;
import com.baidu.netdisk.base.storage.config.FileAppealSettings;
import com.baidu.netdisk.base.storage.config.VideoSpeedUpConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.SecondPwdCaller;
import com.baidu.netdisk.main.caller.VipStatusCaller;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.FileAppealActivity;
import com.baidu.netdisk.ui.advertise.IAdvertiseShowable;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.loader.FloatAdvertiseAdapter;
import com.baidu.netdisk.ui.advertise.loader.ImageAdvertiseAdapter;
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseCloseable;
import com.baidu.netdisk.ui.advertise.manager.IAdvertiseShowManageable;
import com.baidu.netdisk.ui.advertise.manager.IOnAdvertiseShowListener;
import com.baidu.netdisk.ui.advertise.presenter.AdvertisePresenter;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.ui.preview.common.IActivtyViewPresent;
import com.baidu.netdisk.ui.preview.common.speedup.ISpeedUpView;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.ui.preview.video.domain.common.DeleteVideoMarkUseCase;
import com.baidu.netdisk.ui.preview.video.domain.UseCaseChain;
import com.baidu.netdisk.ui.preview.video.domain.common.CleanScreenshotUseCase;
import com.baidu.netdisk.ui.preview.video.domain.common.GetVideoMarksUseCase;
import com.baidu.netdisk.ui.preview.video.domain.common.UpdateVideoMarkUseCase;
import com.baidu.netdisk.ui.preview.video.domain.common.VideoScreenshotUseCase;
import com.baidu.netdisk.ui.preview.video.domain.common.VipGuideVideoMarkUseCase;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayRecordHelper;
import com.baidu.netdisk.ui.preview.video.helper.VideoSourceHelper;
import com.baidu.netdisk.ui.preview.video.presenter.VideoOperationPresenter;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.ui.preview.video.source.NormalVideoSource;
import com.baidu.netdisk.ui.preview.video.view.IAVConvertView;
import com.baidu.netdisk.ui.preview.video.view.IUserSurveyView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.preview.video.view.MoreOperationAppealListener;
import com.baidu.netdisk.ui.preview.video.view.MoreOperationDeleteListener;
import com.baidu.netdisk.ui.preview.video.view.MoreOperationFeekBackVisibleListener;
import com.baidu.netdisk.ui.preview.video.view.VideoMarkEntranceView;
import com.baidu.netdisk.ui.preview.video.view.VideoMoreOperationView;
import com.baidu.netdisk.ui.preview.video.view.VideoPlayType;
import com.baidu.netdisk.ui.preview.video.view.VideoSpeedUpView;
import com.baidu.netdisk.ui.preview.video.view.VideoToAudioTipsView;
import com.baidu.netdisk.ui.preview.video.viewmodel.UseCaseRouter;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModelFactory;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.ui.widget.VideoGestureObserve;
import com.baidu.netdisk.uiframe.containerimpl.autoplay.AutoPlayContainer;
import com.baidu.netdisk.util.OrientationUtils;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.DateFormatUtils;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.ScreenBrightnessUtils;
import com.baidu.netdisk.videoservice.VideoRecentFragmentFactory;
import com.baidu.vast.VastView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.bralatec.themeskin.utils.BarColorUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;
import java.util.ArrayList;

/**
 * 视频播放Activity
 */
public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener, IAdvertiseCloseable, IOnAdvertiseShowListener, IActivtyViewPresent,
        IAVConvertView, IUserSurveyView, IVideoPlayerView, VideoGestureObserve.VideoGestureListener  {
    /**
     * Used as the log tag, and also as the fragment tag that isUserSurveyShow looks up in the
     * support fragment manager.
     */
    public static final String TAG = "VideoPlayerActivity";

    /**
     * When this extra is true, onDestroy reports how many whole seconds the page stayed open.
     */
    public static final String EXTRA_FROM_RECENT = "extra_from_recent";
    /**
     * Read with a default of true, so a launch that omits the extra behaves as a reporting launch.
     */
    public static final String EXTRA_IS_REPORT = "extra_is_report";

    // 是否是从首页流量条进入视频
    public static final String EXTRA_IS_FROM_HOME_PAGE_FLOW_BAR = "extra_is_from_home_page_flow_bar";
    /**
     * Only startVideoPlayerActivityWithProjection sets this extra; onCreate copies it into
     * mProjectionVideoName.
     */
    public static final String EXTRA_PROJECTION_VIDEO_NAME = "extra_projection_video_name";

    /**
     * Upper bound of the volume prompt's progress scale: a volume of 7 out of a stream maximum of
     * 15 becomes 7 * 100 / 15 = 46 in integer division.
     */
    public static final int MAX_PERCENTVALUE = 100;

    /**
     * Delay in milliseconds before the gesture guide overlay becomes clickable, so the guide stays
     * on screen for at least three seconds.
     */
    public static final long GESTURE_SHOWN_MIN_TIME = 3000L;
    /**
     * Hidden by initControls at start; showFullScreenMode makes it visible again when controls
     * come back, unless the screen is locked or audio play is active.
     */
    public ViewGroup mTopTitleBarLayout = null;
    public View mImvBackSingle;
    public TextView mVideoTitle;
    public VideoMoreOperationView mMoreOperationView;
    /**
     * Floating bar beside the player. It is kept GONE in portrait, while locked, in audio mode and
     * in full-screen mode, and shown otherwise.
     */
    public View mRightFLoatBar;
    public VideoMarkEntranceView mMark;
    public View mImvDownload;
    public View mImvSave;
    public View mImvShare;
    public View mImvMore;
    public View mRightBarShare;
    public View mRightSelectionInfo;
    public View mRightBarQuality;
    public View mRightBarResolution;
    public View mRightBarInfo;
    /**
     * Single container for every side-panel section. It is opened and closed by translation: a
     * translation of 0 on the active axis is what isRightBarShow treats as open.
     */
    public ViewGroup mRightBar;
    // Items in video info bar.
    public TextView mTvTitle;
    public TextView mTvUploadTime;
    public TextView mTvSize;
    public TextView mTvFileAppeal;
    /**
     * Volume bar ranging from 0 to the music stream's maximum. Gestures move it with setProgress,
     * and its listener then applies the volume, so the bar is the single path to the AudioManager.
     */
    public SeekBar mSbVoice;
    /**
     * Brightness bar ranging from 0 to 255 (setMax in initRightBarInfo); like the volume bar,
     * gesture code only moves the bar and the listener applies the value.
     */
    public SeekBar mSbBright;
    public RadioGroup mRightBarRgShare;
    // Items in quality bar.
    public RadioGroup mRightBarRgQuality;
    /**
     * These resolution fields are rebound each time initRightBarResolution inflates a new
     * resolution layout, which happens again on every orientation change.
     */
    public RadioGroup mRightBarRgResolution;
    public RadioButton mRightBarResolution360P;
    public RadioButton mRightBarResolution480P;
    public RadioButton mRightBarResolution720P;
    public RadioButton mRightBarResolution1080P;
    public RadioButton mRightBarResolution2K;
    /**
     * Label of the top resolution tier; updateResolutionUI fills it with the highest tier
     * available, and it falls back to the 480P wording.
     */
    public TextView mRightBarOriginTitle;
    public TextView mResolution720PText;
    public TextView mResolution1080PText;
    public TextView mResolution2KText;
    public LinearLayout mResolution1080PLayout;
    public LinearLayout mResolution720PLayout;
    public LinearLayout mResolution2KLayout;
    public LinearLayout mResolution480PLayout;
    public LinearLayout mResolution360PLayout;
    public View mSavePromptView;
    /**
     * One text view shared by the resume-position hint and the last-episode hint; UiMessageHandler
     * swaps its text before animating it.
     */
    public TextView mTipsView;
    public AudioManager audioManage;
    public boolean isFromRecent;
    public boolean isFromHomeFlowBar;
    public boolean isReport;
    /**
     * System.nanoTime taken near the end of onCreate. getEnterTime returns it, and onDestroy
     * subtracts it to get the stay time.
     */
    public long enterTimeStamp;

    // more operation
    public VideoOperationPresenter mVideoOperationPresenter;
    // media controller
    public VideoPlayerPanelFragment mPlayPanelFragment;
    /**
     * Current source set by initSource. getFsid, getBundleUrl, enableMark and the mark click read
     * it without a null check, so they need a successful initSource first.
     */
    public IVideoSource mSource;
    public String mTitle = null;
    public IAdvertiseShowManageable mAdvertiseManager;
    public AdvertisePresenter mAdvertisePresenter;
    public AdvertiseLoader mFloatAdvertise;
    public AdvertiseLoader mPauseAdvertise;
    /**
     * Ad config version captured when an ad is shown; onResume passes it with each stored ad to
     * onCheckAdvertiseValid.
     */
    public String mAdvertiseVersion;
    // full screen Prompt
    public View videoPlayerControlPrompt;
    public ImageView videoPlayerControlPromptIcon;
    public ProgressBar videoPlayerControlPromptProgress;

    public ISpeedUpView mVideoSpeedUpView;
    /**
     * Static and shared by every instance. startVideoPlayerActivity writes it before launching,
     * and onCreate and the init helpers read it; nothing in this class clears it, so a later
     * launch without a new value sees the previous one.
     */
    public static MediaSourceInfo mMediaSourceInfo;
    /**
     * Stays null when mMediaSourceInfo was null at creation; each accessor below checks it and
     * returns a fallback.
     */
    public VideoSourceHelper mVideoSourceHelper;
    /**
     * True while the playback controls are visible. changeFullScreenMode flips it,
     * showFullScreenMode keeps it in step, and touch listeners ignore switches while it is false.
     */
    public boolean mOperatPanelShow = true;
    /**
     * Time of the last accepted tap toggle. Handlers push it 500 ms into the future to block
     * accidental toggles right after a button press.
     */
    public long mLastTouchTime = System.currentTimeMillis();
    // media operation for video download, save and so on
    public IVideoOperation mOperation;
    /**
     * Loading dialog opened by showDialog before an appeal request; the appeal result receiver and
     * dismissDialog close it.
     */
    public Dialog mProgressDialog;
    public VideoStatsRecorder mVideoStatsRecorder;
    // guide view
    public RelativeLayout mGuide;
    public ImageView mGuideScreen;
    public ImageView mGuideLongPress;
    public ImageView mGuideVoice;

    /**
     * Message codes handled by UiMessageHandler; each one selects a delayed or posted UI change.
     */
    public static final int GESTURE_GUIDE_FRESH = 1092;
    public static final int GESTURE_GUIDECLICKABLE = 1093;
    public static final int VIDEO_RECORDER_HINT = 1094;
    public static final int HIDE_PROMPT_MSG = 1095;
    public static final int VIDEO_PLAY_LAST_HINT = 1096;
    public static final int HIDE_QUALITY_CHANGE_HINT = 1097;
    public IAppealUp mVideoAppealManager;

    public int category = 1;

    /**
     * Decides on ACTION_DOWN whether a tap on the original/smooth buttons may switch quality.
     * Returning true consumes the touch, so the RadioButton never toggles itself. Returning false
     * lets the normal click run and check it. The touch is blocked while an ad plays (with a
     * toast), before the player is prepared, for an unknown id, for the button already checked,
     * and while controls are hidden.
     */
    public View.OnTouchListener mQualityOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // check cannot change case
                    if (mIsInAd) {
                        // cannot change player while ad is playing,interaction reasons
                        ToastHelper.showAppTextToast(getString(R.string.video_play_ad_cannot_select_quality));
                        return true;
                    }
                    if (!mHasPrepared) {
                        // cannot change player while video is not prepared
                        return true;
                    }
                    VideoPlayerConstants.VideoPlayQuality quality;
                    switch (view.getId()) {
                        case R.id.video_rb_original:
                            quality = VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
                            break;
                        case R.id.video_rb_smooth:
                            quality = VideoPlayerConstants.VideoPlayQuality.SMOOTH;
                            break;
                        default:
                            return true;
                    }
                    // An enabled button that is already checked means the requested quality is
                    // already current, so the touch is swallowed and no switch starts.
                    if (view.isEnabled() && ((RadioButton) view).isChecked()) {
                        // 切换到相同的quality,不响应
                        return true;
                    }
                    // With controls hidden (mOperatPanelShow false), a tap reaching the bar is
                    // ignored rather than starting a switch.
                    if (!mOperatPanelShow) {
                        // 控件还未显示，不处理
                        return true;
                    }
                    // The switch is requested here but the method still returns false, so the
                    // touched button also checks itself; onQualityUpdate can later re-check the
                    // group to the quality in use.
                    if (quality == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
                        mPlayPanelFragment.switch2Original();
                    } else {
                        mPlayPanelFragment.switch2Smooth();
                    }
                }
            }
            return false;
        }
    };

    /**
     * Same gate as the quality listener, applied to the five resolution buttons. A permitted tap
     * asks the fragment's presenter for the new resolution and returns false so the button handles
     * the click normally.
     */
    public View.OnTouchListener mResolutionOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // check cannot change case
                    if (mIsInAd) {
                        // cannot change player while ad is playing,interaction
                        // reasons
                        ToastHelper.showAppTextToast(getString(R.string.video_play_ad_cannot_select_quality));
                        return true;
                    }
                    if (!mHasPrepared) {
                        // cannot change player while video is not prepared
                        return true;
                    }

                    VideoPlayerConstants.VideoPlayResolution resolution;
                    switch (view.getId()) {
                        case R.id.video_rb_resolution_360p:
                            resolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P;
                            break;
                        case R.id.video_rb_resolution_480p:
                            resolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
                            break;
                        case R.id.video_rb_resolution_720p:
                            resolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P;
                            break;
                        case R.id.video_rb_resolution_1080p:
                            resolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P;
                            break;
                        // The 2K button stands for RESOLUTION_ORIGIN; updateResolutionUI relabels
                        // it as 4K or 2K depending on the tier the source offers.
                        case R.id.video_rb_resolution_2k:
                            resolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN;
                            break;
                        default:
                            return true;
                    }
                    if (view.isEnabled() && ((RadioButton) view).isChecked()) {
                        // 切换到相同的resolution,不响应
                        return true;
                    }
                    if (!mOperatPanelShow) {
                        // 控件还未显示，不处理
                        return true;
                    }
                    // The request goes straight to the fragment's presenter; changeResolutionView
                    // and onResolutionUpdate are the callbacks that show the progress hint and the
                    // checked button.
                    mPlayPanelFragment.mVideoPlayerPresenter.changeResolutionMode(resolution);
                }
            }
            return false;
        }
    };

    /**
     * Swallows touches on the side panel and the audio tips view, so they do not fall through to
     * the gesture layer underneath and trigger taps or seeks. Other views return false and keep
     * their normal handling.
     */
    public View.OnTouchListener mConsumeTouchEventListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (view.getId()) {
                case R.id.video_right_bar:
                case R.id.view_video_to_audio_tips: {
                    return true;
                }
            }
            return false;
        }
    };

    // screen lock
    public boolean mIsScreenLocked = false;
    /**
     * Lock button; its click flips mIsScreenLocked through onScreenLockStateChanged. While locked,
     * gestures and the title bar are suppressed, and a tap shows only this button.
     */
    public ImageButton mScreenLock;

    /**
     * Set by onAdStateChanged. While true, quality, resolution and decode changes, gestures and
     * taps are blocked, and showFullScreenMode refuses to bring controls back.
     */
    public boolean mIsInAd = false;

    /**
     * Lets a gesture log its statistics event once: onGestureBegin sets it, and the first scroll
     * callback or gesture end clears it.
     */
    public boolean mGestureStatisticSwitch = false;

    /**
     * Created during construction with the constructing thread's Looper, and holds the activity
     * only through a WeakReference.
     */
    public Handler mReFreshHandler = new UiMessageHandler(this);

    /**
     * Becomes true in onPrepared and false again in sourceDataChange. Quality, resolution and
     * decode touches, double-tap, single-tap and horizontal gestures all wait for it.
     */
    public boolean mHasPrepared = false;
    /**
     * True between the start and end of a show animation of the side panel; isRightBarGoingShow
     * exposes it.
     */
    public boolean mIsRightBarGoingShow = false;
    /**
     * Decode-mode gate. Once an ad or an unprepared player does not block it, ACTION_DOWN is
     * always consumed, so the radio never checks itself. onChangeDecodeMode is what sets the
     * checked button after the switch.
     */
    public View.OnTouchListener mDecodeModeOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // check cannot change case
                    if (mIsInAd) {
                        return true;
                    }
                    if (!mHasPrepared) {
                        // cannot change player while video is not prepared
                        return true;
                    }
                    // Any id other than hw_decode, including sw_decode, leaves this false and
                    // requests software decoding.
                    boolean isHWDecode = false;
                    switch (view.getId()) {
                        case R.id.hw_decode: {
                            isHWDecode = true;
                            break;
                        }
                        case R.id.sw_decode: {
                            break;
                        }
                    }
                    mPlayPanelFragment.switchDecodeMode(isHWDecode
                            ? VideoPlayerConstants.VideoDecodeMode.HW_DECODE : VideoPlayerConstants.VideoDecodeMode.SW_DECODE);
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Set by onPause when the player was already paused. onResume then skips initPlayer once, so a
     * video the user had paused is not restarted.
     */
    public boolean isPausedOnHome = false;
    public boolean isSupportSelect = false;
    public boolean isSupportMark = false;

    /**
     * 广告下载完成并显示广告
     */
    @Override
    public void onShow(IAdvertiseShowable advertise) {
        if (advertise == null) {
            DebugLog.e(TAG, "onShow advertise is null");
            return;
        }
        // The version read here, with a default of "0", is kept so onResume can check each stored
        // ad against it.
        mAdvertiseVersion = GlobalConfig.getInstance().getString("KEY_ADVERTISES_TAB_VERSION", "0");
        // Float icon ads and pause image ads are kept in separate fields so onHide can clear the
        // matching one; any other adapter type is ignored.
        if (advertise instanceof FloatAdvertiseAdapter) {
            mFloatAdvertise = (FloatAdvertiseAdapter) advertise;
            mAdvertisePresenter.onShowAdvertise(mFloatAdvertise);
        } else if (advertise instanceof ImageAdvertiseAdapter) {
            mPauseAdvertise = (ImageAdvertiseAdapter) advertise;
            mAdvertisePresenter.onShowAdvertise(mPauseAdvertise);
        }
    }

    /**
     * 广告隐藏
     */
    @Override
    public void onHide(String position) {
        // Only the two video positions, or null, get past this check. A null position is not the
        // icon slot, so it clears the pause ad: onHide(null) hides via the presenter and nulls
        // mPauseAdvertise.
        if (position != null &&
                (!"android-videoicon".equalsIgnoreCase(position) &&
                !"android-videopause".equalsIgnoreCase(position))) {
            DebugLog.w(TAG, "onHide advertise : pos is not support yet");
            return;
        }

        mAdvertisePresenter.onHideAdvertise(position);

        if ("android-videoicon".equalsIgnoreCase(position)) {
            mFloatAdvertise = null;
        } else {
            mPauseAdvertise = null;
        }
    }

    @Override
    public IAdvertiseShowManageable getAdvertiseShowManager() {
        return mAdvertiseManager;
    }

    @Override
    public void onClick(View v) {
        // cleanScreenShotView runs before every click handled here, so a pending screenshot
        // preview is cleared for More and Back alike.
        final int viewId = v.getId();
        cleanScreenShotView();
        if (viewId == R.id.imv_more) {
            // More opens the side panel and switches it to the info section; showRightBarInfo
            // hides every other section first.
            showRightBar(true);
            showRightBarInfo(true);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_more_click");

            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "more_butt", "");
        } else if (viewId == R.id.image_title8_arrow) {
            // The title arrow and the single back button both stop UI refresh, report exit stats
            // and finish, through titleBack.
            titleBack();
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "video_back", "");
        } else if (viewId == R.id.view_back_single) {
            titleBack();
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "video_back", "");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.v(TAG, "onCreate()");
        // Starts with the status-bar flag set for visible controls; showFullScreenMode changes it
        // later.
        showStatusBar(true);
        setContentView(R.layout.video_player_main);
        // Registers this page as its own view presenter; onDestroy removes the registration with
        // removeActivityPresents.
        ActivityPresents.setActivityPresent(this, this);
        final Intent intent = getIntent();
        isFromRecent = intent.getBooleanExtra(EXTRA_FROM_RECENT, false);
        isReport = intent.getBooleanExtra(EXTRA_IS_REPORT, true);
        isFromHomeFlowBar = intent.getBooleanExtra(EXTRA_IS_FROM_HOME_PAGE_FLOW_BAR, false);
        mProjectionVideoName = intent.getStringExtra(EXTRA_PROJECTION_VIDEO_NAME);

        // Create time and the current activity stack are recorded first, before any view work, so
        // they reflect the moment of entry.
        mVideoStatsRecorder = new VideoStatsRecorder();
        mVideoStatsRecorder.addClientTime("activity_create_time", System.currentTimeMillis());
        mVideoStatsRecorder.setActivityStacks(getActivityStacksInfo());

        audioManage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Appeal requests from the More menu go through this dispatcher; the result comes back to
        // VideoAppealResultReceiver.
        mVideoAppealManager = new AppealDispatcher();
        // initControls must run before the side-panel setup: initRightBarInfo and the rest rely on
        // views and presenters it binds.
        initControls();
        // mRightBar has to exist before initRightBarResolution, because the resolution layout is
        // inflated into it. mPlayPanelFragment is still null here, so that method's initial
        // resolution sync is skipped on this first call.
        initRightBar();
        initRightBarInfo();
        initRightBarSelection();
        initRightBarQuality();
        initRightBarResolution(true);
        initRightBarShare();
        initRightBarSpeedUp(this);
        // Touches landing on the side panel are consumed so the panel does not pass them to the
        // player gestures.
        mRightBar.setOnTouchListener(mConsumeTouchEventListener);
        // The fragment must be created before the AdvertisePresenter below, which receives it in
        // its constructor.
        initFragment();
        initGesture();
        showGestureGuide();
        initChangeQualityHint();
        initVideoToAudioTipsView();
        mAdvertiseManager = (IAdvertiseShowManageable) getService("advertise_show_service");
        mAdvertisePresenter = new AdvertisePresenter(mPlayPanelFragment, mAdvertiseManager);

        VipStatusCaller.syncStatus();


        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_play_page_create");


        // Episode selection is offered only when the media info carries a non-empty cloudFiles
        // list.
        if (mMediaSourceInfo != null) {
            mVideoSourceHelper = new VideoSourceHelper();
            mVideoSourceHelper.setMediaSourceInfo(mMediaSourceInfo);

            //判断是否需要做剧集选择
            isSupportSelect = !CollectionUtils2.isEmpty(mMediaSourceInfo.cloudFiles);

            // nextSource(false) picks the starting source. A null result toasts and finishes, but
            // finish only schedules closing, so the later steps of onCreate still run with mSource
            // null; initVideoMarkUsecase checks for that.
            if (!initSource(mVideoSourceHelper.nextSource(false))) {
                // 未成功获取videoSource
                ToastHelper.showTextToast(getContext(), getContext().getResources().getString(R.string.video_play_find_no_source));
                finish();
            }
        } else {
            ToastHelper.showTextToast(getContext(), getContext().getResources().getString(R.string.video_play_find_no_source));
            finish();
        }


        // Taken after source setup; onDestroy subtracts this from System.nanoTime for the stay
        // time.
        enterTimeStamp = System.nanoTime();
        // Runs after initSource so the mark ViewModel can be loaded with the current source's
        // fsId.
        initVideoMarkUsecase();

        try {
            if (mMediaSourceInfo != null
                    && mMediaSourceInfo.mSourceType == 2
                    && mMediaSourceInfo.mCursor != null
                    && !mMediaSourceInfo.mCursor.isClosed()
                    && mMediaSourceInfo.mCursor.moveToPosition(mMediaSourceInfo.flags)) {
                final String path = TextUtils.equals(mMediaSourceInfo.mFromType, "3") ?
                        null : mMediaSourceInfo.mCursor.getString(2);
                final boolean isReport = this.isReport;
            }
        } catch (Exception e) {
            DebugLog.d("recent_report", "没有获取 PATH 这一列");
        }

        // When the presenter reports that it showed the permission dialog, the page finishes.
        PermissionPresenter permissionPresenter = new PermissionPresenter(this);
        if (permissionPresenter.showPermissionDialog(IPermission.VIDEO_PLAY_PERMISSIONS, 11)) {
            finish();
        }

        statisticsAutoPlayStatus();
        VastView.setPlayerLogListener(log -> {
        });


        // Saves the time this page was entered, committed asynchronously.
        GlobalConfig.getInstance().putLong("key_last_time_enter_video_play_activity", System.currentTimeMillis());
        GlobalConfig.getInstance().asyncCommit();
    }

    /**
     * Logs one of two statistics events depending on the auto-play setting, which defaults to true
     * when never stored.
     */
    private void statisticsAutoPlayStatus() {
        if (PersonalConfig.getInstance().getBoolean(AutoPlayContainer.Companion.getRecordKey(), true)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_with_auto");
            UBCStatistics.onEventStatistics(
                    "1462",
                    "videoplay",
                    "display",
                    "episode-select",
                    "switchopen",
                    ""
            );
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_with_close_auto");
            UBCStatistics.onEventStatistics(
                    "1462",
                    "videoplay",
                    "display",
                    "episode-select",
                    "switchclose",
                    ""
            );
        }
    }

    /**
     * Called from every onResume. For source type 14 it hides mark, share and download and removes
     * delete from the More menu.
     */
    private void initShowVideoOperation() {
        //如果是我的相册的视频，屏蔽相关操作
        if (mMediaSourceInfo != null && mMediaSourceInfo.mSourceType == 14) {
            mMark.setVisibility(View.GONE);
            mImvShare.setVisibility(View.GONE);
            mImvDownload.setVisibility(View.GONE);
            mMoreOperationView.hideDelete();
        }
    }

    /**
     * Activity-scoped ViewModel for video marks and screenshots; created in initVideoMarkUsecase,
     * and null until then.
     */
    public VideoMarkViewModel mVideoMarkViewModel;

    /**
     * Builds the router that maps action keys 0 to 4 onto use cases. Key 0 loads cached marks, 1
     * takes a screenshot, 2 clears it, 3 runs the VIP guide step and then the mark update as one
     * chain, and 4 deletes a mark. The ViewModel is obtained through ViewModelProvider, so it is
     * tied to this activity's ViewModel store.
     */
    private void initVideoMarkUsecase() {
        UseCaseRouter useCaseRouter = new UseCaseRouter<>();
        useCaseRouter.getOrCreateCaseList(0)
                //fetch data from cache to initialized view
                .addCase(new GetVideoMarksUseCase(this));
        useCaseRouter.getOrCreateCaseList(1)
                .addCase(new VideoScreenshotUseCase());
        useCaseRouter.getOrCreateCaseList(2)
                .addCase(new CleanScreenshotUseCase());
        useCaseRouter.getOrCreateCaseList(3)
                .addCase(new UseCaseChain<VideoMarkViewModel>().addUseCases(
                        new VipGuideVideoMarkUseCase(),
                        new UpdateVideoMarkUseCase(this)));
        useCaseRouter.getOrCreateCaseList(4)
                //delete a mark and update mark list
                .addCase(new DeleteVideoMarkUseCase(this));

        VideoMarkViewModelFactory factory = new VideoMarkViewModelFactory(this, useCaseRouter);
        mVideoMarkViewModel = new ViewModelProvider(this, factory).get(VideoMarkViewModel.class);

        // Marks load only when a source with a non-empty fsId exists; a failed source lookup in
        // onCreate leaves the list uninitialised.
        if (mSource != null && !TextUtils.isEmpty(mSource.getFsId())) {
            mVideoMarkViewModel.initVideoMarks(mSource.getFsId());
        }
    }

    /**
     * Serialises the shared activity stack for diagnostics. Each non-null activity becomes an
     * object with its class name and a string of its fragment class names. An empty or missing
     * stack yields an empty array, and an activity without fragments gets an empty string.
     */
    public static JsonArray getActivityStacksInfo() {
        JsonArray activityStacksJsonArray = new JsonArray();
        Stack<FragmentActivity> activityStacks = getActivityStack();
        if (CollectionUtils2.isEmpty(activityStacks)) {
            return activityStacksJsonArray;
        }

        for (FragmentActivity activity : activityStacks) {
            if (activity == null) {
                continue;
            }
            JsonObject activityJsonObject = new JsonObject();
            activityJsonObject.addProperty("activity_name", activity.getClass().getName());

            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            if (CollectionUtils2.isEmpty(fragments)) {
                activityJsonObject.addProperty("fragments", "");
                activityStacksJsonArray.add(activityJsonObject);
                continue;
            }

            // Fragment names are concatenated in bracket pairs, so fragments A and B give
            // "[A][B]"; null entries are skipped.
            String fragmentsStr = "";
            for (Fragment f : fragments) {
                if (f == null) {
                    continue;
                }
                fragmentsStr += "[" + f.getClass().getName() + "]";
            }

            activityJsonObject.addProperty("fragments", fragmentsStr);
            activityStacksJsonArray.add(activityJsonObject);
        }

        return activityStacksJsonArray;
    }

    /**
     * All eight share buttons share one listener that switches on the view id.
     */
    private void initRightBarShare() {
        mRightBarShare = findViewById(R.id.video_right_bar_share);
        findViewById(R.id.video_share_to_wechat).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_qq).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_qq_zone).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_sina).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.vide_share_to_wechat_circle).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_friend).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_to_link).setOnClickListener(mRightBarShareTypeListener);
        findViewById(R.id.video_share_by_qr_code).setOnClickListener(mRightBarShareTypeListener);
    }

    /**
     * Each known button closes the side panel, then asks the operation presenter for that share
     * type. The share statistics event is logged after the switch for any click, including an id
     * that matches no case.
     */
    public View.OnClickListener mRightBarShareTypeListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.video_share_to_wechat:
                    showRightBar(false);
                    mVideoOperationPresenter.shareVideoType5();
                    break;
                case R.id.video_share_to_qq:
                    showRightBar(false);
                    mVideoOperationPresenter.shareVideoType9();
                    break;
                case R.id.video_share_to_qq_zone:
                    showRightBar(false);
                    mVideoOperationPresenter.shareVideoType10();
                    break;
                case R.id.video_share_to_sina:
                    showRightBar(false);
                    mVideoOperationPresenter.shareVideoType11();
                    break;
                case R.id.vide_share_to_wechat_circle:
                    showRightBar(false);
                    mVideoOperationPresenter.shareVideoType4();
                    break;
                case R.id.video_share_to_friend:
                    showRightBar(false);
                    mVideoOperationPresenter.shareVideoType6();
                    break;
                case R.id.video_share_to_link:
                    showRightBar(false);
                    mVideoOperationPresenter.shareVideoType2();
                    break;
                case R.id.video_share_by_qr_code:
                    showRightBar(false);
                    mVideoOperationPresenter.shareVideoType8();
                    break;
            }
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "share_butt", "");
        }
    };

    /**
     * Both quality buttons go through mQualityOnTouchListener, which decides whether a switch may
     * start.
     */
    private void initRightBarQuality() {
        mRightBarQuality = findViewById(R.id.video_right_bar_quality);
        mRightBarRgQuality = (RadioGroup) findViewById(R.id.video_right_rg_quality);

        findViewById(R.id.video_rb_original).setOnTouchListener(mQualityOnTouchListener);
        findViewById(R.id.video_rb_smooth).setOnTouchListener(mQualityOnTouchListener);
    }

    /**
     * inflate with attachToRoot true returns mRightBar itself, so the following lookups search the
     * whole side panel. A previous resolution layout must already be removed, which
     * onOrientationChange does, or the lookups could bind the old views. The flag picks the
     * side-panel or bottom-panel layout.
     */
    private void initRightBarResolution(boolean isRightBar) {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view;
        if (isRightBar) {
            view = layoutInflater.inflate(R.layout.video_right_bar_resolution, mRightBar, true);
        } else {
            view = layoutInflater.inflate(R.layout.video_bottom_bar_resolution, mRightBar, true);
        }


        mRightBarResolution = view.findViewById(R.id.resolution_root_view);

        mRightBarOriginTitle = (TextView) view.findViewById(R.id.resolution_origin_text);
        // The top-tier label starts with the 480P wording; updateResolutionUI replaces it once the
        // source's tiers are known.
        mRightBarOriginTitle.setText(getResources().getString
                (R.string.resolution_origin_quality_text, getResources().getString(R.string.resolution_480P_text)));

        mRightBarRgResolution = (RadioGroup) view.findViewById(R.id.video_right_rg_resolution);
        mRightBarResolution360P = (RadioButton) view.findViewById(R.id.video_rb_resolution_360p);
        mRightBarResolution480P = (RadioButton) view.findViewById(R.id.video_rb_resolution_480p);
        mRightBarResolution720P = (RadioButton) view.findViewById(R.id.video_rb_resolution_720p);
        mRightBarResolution1080P = (RadioButton) view.findViewById(R.id.video_rb_resolution_1080p);
        mRightBarResolution2K = (RadioButton) view.findViewById(R.id.video_rb_resolution_2k);

        mResolution720PText = (TextView) view.findViewById(R.id.resolution_720p_text);
        mResolution1080PText = (TextView) view.findViewById(R.id.resolution_1080p_text);
        mResolution2KText = (TextView) view.findViewById(R.id.resolution_2k_text);

        mResolution2KLayout = (LinearLayout) view.findViewById(R.id.video_rb_resolution_2k_layout);
        mResolution1080PLayout = (LinearLayout) view.findViewById(R.id.video_rb_resolution_1080p_layout);
        mResolution720PLayout = (LinearLayout) view.findViewById(R.id.video_rb_resolution_720p_layout);
        mResolution480PLayout = (LinearLayout) view.findViewById(R.id.video_rb_resolution_480p_layout);
        mResolution360PLayout = (LinearLayout) view.findViewById(R.id.video_rb_resolution_360p_layout);

        // Re-applies the SVIP text colour to the freshly inflated 360P and 480P buttons.
        setSvipResolutionPressedColor();

        mRightBarResolution360P.setOnTouchListener(mResolutionOnTouchListener);
        mRightBarResolution480P.setOnTouchListener(mResolutionOnTouchListener);
        mRightBarResolution720P.setOnTouchListener(mResolutionOnTouchListener);
        mRightBarResolution1080P.setOnTouchListener(mResolutionOnTouchListener);
        mRightBarResolution2K.setOnTouchListener(mResolutionOnTouchListener);

        // Syncs the checked button with the fragment's current resolution, which matters when the
        // layout is rebuilt after an orientation change.
        if (mPlayPanelFragment != null && mPlayPanelFragment.getCurrentResolution() != null) {
            onResolutionUpdate(mPlayPanelFragment.getCurrentResolution());
        }

    }

    /**
     * The speed-up view attaches its button to the window's decor view rather than to the side
     * panel.
     */
    private void initRightBarSpeedUp(FragmentActivity context) {
        mVideoSpeedUpView = new VideoSpeedUpView(context);
        mVideoSpeedUpView.showSpeedUpButton(context.getWindow().getDecorView());
    }

    // 设置4k2k文字
    private void rightResolutionText() {

        // Picks the labels for the 720P, 1080P and top tiers from server config by account tier.
        // Audio-video card users win over SVIP, SVIP over VIP, and VIP over normal. The config
        // object is rebuilt on every call, and nothing happens if the three label views are not
        // bound.
        ConfigVideoQualitySettings settings = new ConfigVideoQualitySettings(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_QUALITY_CONFIG));

        if (null == mResolution720PText || null == mResolution1080PText || null == mResolution2KText) {
            return;
        }

        String mHighText = null;
        String mSuperText = null;
        String mSH = null;

        if (AudioVideoCardKt.isAudioVideoCardUser(AccountPrivilegeManager.INSTANCE)) {
            if (!TextUtils.isEmpty(settings.highQualityEnjoyCard)) {
                mHighText = settings.highQualityEnjoyCard;
            }

            if (!TextUtils.isEmpty(settings.superQualityEnjoyCard)) {
                mSuperText = settings.superQualityEnjoyCard;
            }

            if (!TextUtils.isEmpty(settings.sHEnjoyCard)) {
                mSH = settings.sHEnjoyCard;
            }

        } else if (AccountPrivilegeManager.isSVip()) {
            if (!TextUtils.isEmpty(settings.highQualitySvip)) {
                mHighText = settings.highQualitySvip;
            }

            if (!TextUtils.isEmpty(settings.superQualitySvip)) {
                mSuperText = settings.superQualitySvip;
            }

            if (!TextUtils.isEmpty(settings.sHSvip)) {
                mSH = settings.sHSvip;
            }

        } else if (AccountPrivilegeManager.isVip()) {
            if (!TextUtils.isEmpty(settings.highQualityVip)) {
                mHighText = settings.highQualityVip;
            }

            if (!TextUtils.isEmpty(settings.superQualityVip)) {
                mSuperText = settings.superQualityVip;
            }

            if (!TextUtils.isEmpty(settings.sHVip)) {
                mSH = settings.sHVip;
            }

        } else {
            if (!TextUtils.isEmpty(settings.highQualityNormal)) {
                mHighText = settings.highQualityNormal;
            }

            if (!TextUtils.isEmpty(settings.superQualityNormal)) {
                mSuperText = settings.superQualityNormal;
            }

            if (!TextUtils.isEmpty(settings.sHNormal)) {
                mSH = settings.sHNormal;
            }
        }

        // Labels are only overridden with non-empty config text; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(mHighText)) {
            mResolution720PText.setText(mHighText);
        }

        if (!TextUtils.isEmpty(mSuperText)) {
            mResolution1080PText.setText(mSuperText);
        }

        if (!TextUtils.isEmpty(mSH)) {
            mResolution2KText.setText(mSH);
        }
    }

    /**
     * Container for the episode list; showRightSelectionInfo puts a fragment into it.
     */
    private void initRightBarSelection() {
        mRightSelectionInfo = findViewById(R.id.video_right_bar_selection);
    }

    /**
     * Order matters: hideRightBarAllContent also hides the speed-up button, so setSpeedBtnVisible
     * must come after it. The speed-up presenter, when registered, refreshes its status and hides
     * its guide. A statistics event is logged when opening during audio play.
     */
    @Override
    public void showSpeedUpContent(boolean isShow) {
        showRightBar(isShow);
        hideRightBarAllContent();
        mVideoSpeedUpView.setSpeedBtnVisible(isShow);
        SpeedUpPresent speedUpPresent = ActivityPresents.getSpeedUpPresent(this);
        if (speedUpPresent != null) {
            speedUpPresent.updateSpeedUpStatus();
            speedUpPresent.hideSpeedUpGuide();
        }

        if (isShow && mPlayPanelFragment != null && mPlayPanelFragment.isAudioPlayType()) {
            UBCStatistics.onEventStatistics("2030", "video", "", "", "", "");
        }
    }

    /**
     * Closes the side panel; shouldPlay has no effect because the panel is being hidden.
     */
    @Override
    public void hideAllActivityView() {
        showRightBar(false, true);
    }

    /**
     * Set by onFeedBackDialogShow. While true, gestures, taps and double taps are ignored, and the
     * panel's end-of-show step leaves controls hidden.
     */
    public boolean mIsShowFeedBackDialog = false;

    /**
     * @param isShow feedback dialog 是否展示
     */
    @Override
    public void onFeedBackDialogShow(boolean isShow) {
        mIsShowFeedBackDialog = isShow;
    }

    @Override
    public long getEnterTime() {
        return enterTimeStamp;
    }

    /**
     * Re-applies the status-bar styling and visibility for the new configuration, then lets the
     * share dialog adapt to the new orientation.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        customStatusBar();
        showStatusBar(mOperatPanelShow);
        mVideoOperationPresenter.refreshShareDialog(newConfig.orientation);
    }

    /**
     * Every showRightBar* method calls this first, so at most one section of the side panel is
     * visible at a time.
     */
    public void hideRightBarAllContent() {
        mRightBarInfo.setVisibility(View.GONE);
        mRightBarQuality.setVisibility(View.GONE);
        mRightBarResolution.setVisibility(View.GONE);
        mRightBarShare.setVisibility(View.GONE);
        mVideoSpeedUpView.setSpeedBtnVisible(false);
        mRightSelectionInfo.setVisibility(View.GONE);
    }

    public static final int APPEAL_ERRNO = 9001;

    public void showRightBarQuality(boolean bShow) {
        hideRightBarAllContent();
        mRightBarQuality.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Opening the resolution section refreshes the tier labels and SVIP colours first, since the
     * account tier may have changed since inflation.
     */
    @Override
    public void showRightBarResolution(boolean bShow) {
        hideRightBarAllContent();
        if (bShow) {
            rightResolutionText();
            setSvipResolutionPressedColor();
        }
        mRightBarResolution.setVisibility(bShow ? View.VISIBLE : View.GONE);

    }

    public void showRightBarInfo(boolean bShow) {
        hideRightBarAllContent();
        mRightBarInfo.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs mVideoSourceHelper, which exists only when media info was present at creation. A new
     * list fragment is built each time with the current index and source and replaces any earlier
     * one; commitAllowingStateLoss lets this run even after state was saved.
     */
    public void showRightSelectionInfo(boolean bShow) {
        hideRightBarAllContent();
        mRightSelectionInfo.setVisibility(bShow ? View.VISIBLE : View.GONE);
        NormalVideoSource source = mVideoSourceHelper.getCurrentSource();
        int sourceAt = mVideoSourceHelper.getIndex();
        List<CloudFile> cloudFiles = mVideoSourceHelper.getMediaSourceInfo().cloudFiles;
        final Fragment fragment = new VideoRecentFragmentFactory().create(getActivity(), cloudFiles, sourceAt, source);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_right_bar_selection, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    /**
     * Only a show request acts; the presenter gets the share section view to work with.
     */
    public void showRightBarShare(boolean bShow) {
        if (bShow) {
            mVideoOperationPresenter.onShareClick(mRightBarShare);
        }
    }

    /**
     * Channel name sent with every appeal request from this page.
     */
    public static final String APPEAL_CHANNEL = "video_play";
    public String mProjectionVideoName;


    /**
     * Offers the appeal item in the More menu unless the source type is 14.
     */
    private void initShowVideoAppealView() {
        boolean isPrivateAlbumVideo = mMediaSourceInfo != null && mMediaSourceInfo.mSourceType == 14;
        if (!isPrivateAlbumVideo) {
            mMoreOperationView.showAppeal();
        } else {
            mMoreOperationView.hideAppeal();
        }
    }

    // 我的相册视频不做软硬解展示
    private void initShowVideoDecodeView() {
        // Same type-14 rule as above, applied to the hardware/software decode selector.
        boolean isPrivateAlbumVideo = mMediaSourceInfo != null && mMediaSourceInfo.mSourceType == 14;
        if (!isPrivateAlbumVideo) {
            mDecodeView.setVisibility(View.VISIBLE);
        } else {
            mDecodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the appeal web page address from fsid, md5, server path and title, with path and
     * title URL-encoded. A null title puts the word null into the query by string concatenation.
     * Returns it in a Bundle under extra_url for FileAppealActivity.
     */
    final Bundle getBundleUrl(boolean hasAppeal) {
        String fsId = mSource.getFsId();
        String md5 = mSource.getVideoMd5(getContext());
        String filePath = mSource.getServerPath();
        String fileTitle = mSource.getTitle();

        String url = "https://pan.baidu.com/wap/videoappeal?from=android&fsid=" + fsId
                + "&md5=" + md5 + "&path=" + URLEncoder.encode(filePath) + "&category=1"
                + "&filetitle=" + (fileTitle == null ? null : URLEncoder.encode(fileTitle))
                + "&ishasappeal=" + hasAppeal;
        DebugLog.d(TAG, url);
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        return bundle;
    }

    /**
     * Receives the appeal request result. BaseResultReceiver passes the activity into each
     * callback, and the mProgressDialog dismissed in every branch is the one onAppeal opened
     * through showDialog.
     */
    static class VideoAppealResultReceiver extends BaseResultReceiver<VideoPlayerActivity> {

        VideoAppealResultReceiver(@NonNull VideoPlayerActivity activity, @NonNull Handler handler) {

            super(activity, handler, null);
        }

        @Override
        public void onSuccess(@NonNull VideoPlayerActivity activity, @Nullable Bundle resultData) {
            super.onSuccess(activity, resultData);
            // Results without the RESULT key are ignored; the loading dialog then stays up.
            if (resultData == null || !resultData.containsKey("com.baidu.netdisk.RESULT")) {
                return;
            }
            activity.mAppealInfoResponse = ((AppealInfoResponse)
                    resultData.getParcelable("com.baidu.netdisk.RESULT"));
            DebugLog.d(TAG, "resultData == " + activity.mAppealInfoResponse);
            // errno 0 opens the appeal page marked as already appealed, closes the loading dialog
            // and finishes the player. Any other errno closes the info section and shows a
            // file-info error toast.
            if (activity.mAppealInfoResponse.errno == 0) {
                FileAppealActivity.startFileAppealActivity(activity, activity.getBundleUrl(true));
                activity.mProgressDialog.dismiss();
                activity.finish();
            } else {
                activity.showRightBarInfo(false);
                ToastHelper.showAppTextToast(activity.getString(R.string.file_info_error));
                activity.mProgressDialog.dismiss();
            }
        }


        @Override
        public boolean onFailed(final @NonNull VideoPlayerActivity activity,
                                @NonNull ErrorType errorType, int progress, @NonNull Bundle resultData) {
            // A network error only toasts and dismisses the loading dialog; the response parsing
            // below is skipped.
            if (resultData.containsKey("com.baidu.netdisk.ERROR_NETWORK")
                    && resultData.getBoolean("com.baidu.netdisk.ERROR_NETWORK")) {
                activity.mProgressDialog.dismiss();
                ToastHelper.showAppResToast(R.string.network_exception_message);
                return super.onFailed(activity, errorType, progress, resultData);
            }
            if (resultData.containsKey("com.baidu.netdisk.RESULT")) {
                activity.mAppealInfoResponse = (AppealInfoResponse)
                        resultData.getParcelable("com.baidu.netdisk.RESULT");
                if (activity.mAppealInfoResponse != null) {
                    // A null response skips every branch below. For errno 3 and 4, the panel's
                    // feedback view shows a toast and then reports onReportFinished. errno 2 and
                    // unknown values toast the generic appeal error.
                    switch (activity.mAppealInfoResponse.errno) {
                        // errno 1 pauses playback and shows the limit dialog. The loading dialog
                        // is left open here; both buttons of that dialog call dismissDialog.
                        case 1:
                            activity.showRightBarInfo(false);
                            activity.mPlayPanelFragment.pausePlayer();
                            activity.showAppealLimitDialog();
                            break;
                        case 2:
                            activity.showRightBarInfo(false);
                            ToastHelper.showAppTextToast(activity.getString(R.string.video_appeal_errno));
                            activity.mProgressDialog.dismiss();
                            break;
                        case 3:
                            activity.showRightBarInfo(false);
                            activity.mPlayPanelFragment.mFeedbackView.showFeedbackOnlyToast();
                            activity.mPlayPanelFragment.mFeedbackView.setContent(activity.getString(R.string.video_appeal_toast_no));
                            activity.mPlayPanelFragment.mFeedbackView.mFeedbackViewCallBack.onReportFinished();
                            activity.mProgressDialog.dismiss();
                            break;
                        case 4:
                            activity.showRightBarInfo(false);
                            activity.mPlayPanelFragment.mFeedbackView.showFeedbackOnlyToast();
                            activity.mPlayPanelFragment.mFeedbackView.setContent(activity.getString(R.string.video_appeal_toast_hasCommit));
                            activity.mPlayPanelFragment.mFeedbackView.mFeedbackViewCallBack.onReportFinished();
                            activity.mProgressDialog.dismiss();
                            break;
                        default:
                            activity.showRightBarInfo(false);
                            ToastHelper.showAppTextToast(activity.getString(R.string.video_appeal_errno));
                            activity.mProgressDialog.dismiss();
                    }

                }
            }
            return super.onFailed(activity, errorType, progress, resultData);
        }
    }

    /**
     * Two-button dialog for the appeal limit. The OK path dismisses the loading dialog and resumes
     * playback with resumePlayer. The cancel path dismisses it and finishes the page.
     */
    private void showAppealLimitDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder();
        Dialog dialog = dialogBuilder.showTwoButtonDialog(this, null,
                getString(R.string.video_appeal_toast_limit),
                getString(R.string.video_appeal_dialog_right),
                getString(R.string.video_appeal_dialog_left));

        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                dismissDialog();
                resumePlayer();
            }

            @Override
            public void onCancelBtnClick() {
                dismissDialog();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Creates the presenter used by the share, delete, save and download handlers and by
     * onConfigurationChanged and onDestroy; those assume it already exists.
     */
    @Override
    public void initView() {
        mVideoOperationPresenter = new VideoOperationPresenter(this);
    }

    /**
     * Visible controls mean not full screen, so the flag is inverted before reaching
     * showFullScreenMode.
     */
    @Override
    public void onControlViewStateChanged(boolean isVisible) {
        showFullScreenMode(!isVisible);
    }

    @Override
    public void addMongoliaView() {
    }

    @Override
    public void onAdStateChanged(boolean isInAd) {
        mIsInAd = isInAd;
    }

    /**
     * Marks the player ready, which unlocks quality, resolution and decode touches and the tap and
     * seek gestures. Screenshot listening is attached only once the mark ViewModel exists.
     */
    @Override
    public void onPrepared() {
        mHasPrepared = true;

        if (mVideoMarkViewModel != null) {
            mVideoMarkViewModel.initScreenShotListener(this);
        }

    }

    /**
     * Fills the info section. Online files use the network upload-time wording and local files the
     * local wording, both with the formatted creation time and the formatted size.
     */
    @Override
    public void onGetInfo(VideoPlayInfo info) {
        mTvTitle.setText(getString(R.string.video_info_title, info.getTitle()));
        if (info.isOnline()) {
            mTvUploadTime.setText(getString(R.string.video_info_time_network,
                    DateUtil.formatDate(info.getmCTime())));
        } else {
            mTvUploadTime.setText(getString(R.string.video_info_time_local,
                    DateUtil.formatDate(info.getmCTime())));
        }
        mTvSize.setText(getString(R.string.video_info_size, FormatUtil.formatSize(info.getmSize())));
    }

    @Override
    public void showShareView() {
        showRightBarShare(true);
    }

    /**
     * 是否处于锁屏状态，true：已锁屏
     */
    @Override
    public boolean isScreenLocked() {
        return mIsScreenLocked;
    }

    /**
     * 处理锁屏状态转换
     */
    @Override
    public void onScreenLockStateChanged(boolean isLocked) {
        // The fragment's gesture detection is told the lock state, and the lock icon switches
        // between its locked and unlocked drawables.
        mIsScreenLocked = isLocked;
        if (mPlayPanelFragment != null) {
            mPlayPanelFragment.setDetector(mIsScreenLocked);
        }
        mScreenLock.setImageResource(mIsScreenLocked ? R.drawable.video_player_lock_selector :
                R.drawable.video_player_unlock_selector);
    }

    /**
     * Anything other than SMOOTH checks the original button.
     */
    @Override
    public void onQualityUpdate(VideoPlayerConstants.VideoPlayQuality quality) {
        if (quality == VideoPlayerConstants.VideoPlayQuality.SMOOTH) {
            mRightBarRgQuality.check(R.id.video_rb_smooth);
        } else {
            mRightBarRgQuality.check(R.id.video_rb_original);
        }
    }

    /**
     * RESOLUTION_ORIGIN maps to the 2K button. A value outside the five listed leaves the current
     * check unchanged.
     */
    @Override
    public void onResolutionUpdate(VideoPlayerConstants.VideoPlayResolution resolution) {
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_360p);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_480p);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_720p);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_1080p);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
            mRightBarRgResolution.check(R.id.video_rb_resolution_2k);
        }
    }

    @Override
    public void showBackButton(boolean show) {
        mImvBackSingle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignored when no source helper exists.
     */
    @Override
    public void setSourceIndex(final int sourceIndex) {
        if (mVideoSourceHelper == null) {
            return;
        }

        mVideoSourceHelper.setIndex(sourceIndex);
    }

    /**
     * Advances to the next source with nextSource(true) and clears mHasPrepared so touches wait
     * for the new source. When episode selection is on and the new source has a non-empty server
     * path, a local broadcast announces that path. A null next source leaves mSource unchanged and
     * is returned as null.
     */
    @Override
    public IVideoSource sourceDataChange() {
        if (mVideoSourceHelper == null) {
            return null;
        }
        final NormalVideoSource videoSource = mVideoSourceHelper.nextSource(true);
        initSource(videoSource);
        mHasPrepared = false;
        if (isSupportSelect) {
            final Intent intent = new Intent("com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_CHANGE_PLAY");
            String str = mVideoSourceHelper.getCurrentSource() != null ? mVideoSourceHelper.getCurrentSource().getServerPath() : null;
            if (!TextUtils.isEmpty(str)) {
                intent.putExtra("DATA_VIDEO_SERVICE_CHANGE_PLAY", str);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
        return videoSource;
    }

    /**
     * Without a helper the page counts as being on its last and only item.
     */
    @Override
    public boolean isLast() {
        return mVideoSourceHelper == null || mVideoSourceHelper.isLast();
    }

    @Override
    public boolean isOnlyOne() {
        return mVideoSourceHelper == null || mVideoSourceHelper.isOnlyOne();
    }

    @Override
    public IVideoSource getCurrSource() {
        return mVideoSourceHelper == null ? null : mVideoSourceHelper.getCurrentSource();
    }

    @Override
    public MediaSourceInfo getMediaSourceInfo() {
        return mVideoSourceHelper == null ? null : mVideoSourceHelper.getMediaSourceInfo();
    }

    /**
     * Returns -1 when there is no source helper.
     */
    @Override
    public int getIndex() {
        return mVideoSourceHelper == null ? -1 : mVideoSourceHelper.getIndex();
    }

    /**
     * Hides or shows the overlay controls and keeps mOperatPanelShow in step. During an ad only
     * hiding is allowed. Showing brings back the lock button and, unless locked, portrait or audio
     * play, the float bar; the title bar follows the lock state, and audio play hides title, lock
     * and float bar together. Hiding removes all three and the status bar. The back button follows
     * the fragment's own rule in both cases.
     */
    public void showFullScreenMode(boolean isFullScreen) {
        if (mIsInAd && !isFullScreen) {
            return;
        }
        mOperatPanelShow = !isFullScreen;
        mPlayPanelFragment.fullScreenMode(isFullScreen);
        if (!isFullScreen) {
            mScreenLock.setVisibility(View.VISIBLE);
            mVideoTitle.requestFocus();
            mRightFLoatBar.setVisibility(mIsScreenLocked || isOrientationPortrait() ? View.GONE : View.VISIBLE);
            if (mPlayPanelFragment.isAudioPlayType()) {
                mTopTitleBarLayout.setVisibility(View.GONE);
                mScreenLock.setVisibility(View.GONE);
                mRightFLoatBar.setVisibility(View.GONE);
            } else {
                mTopTitleBarLayout.setVisibility(mIsScreenLocked ? View.GONE : View.VISIBLE);
            }
            showStatusBar(!mIsScreenLocked);
            mVideoSpeedUpView.showLoading();
        } else {
            mScreenLock.setVisibility(View.GONE);
            mRightFLoatBar.setVisibility(View.GONE);
            mTopTitleBarLayout.setVisibility(View.GONE);
            showStatusBar(false);
        }
        showBackButton(mPlayPanelFragment.isNeedShowBack());
    }

    /**
     * Below Android 6.0 the flags are left alone. Visible mode lets content lay out under a stable
     * status bar while the navigation bar stays hidden. Hidden mode adds FULLSCREEN to hide the
     * status bar as well; both use sticky immersive mode.
     */
    public void showStatusBar(boolean show) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        int options;
        if (show) {
            options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            options = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decor.setSystemUiVisibility(options);
    }

    /**
     * Cuts the text after the last dot, so "trip.part1.mp4" shows as "trip.part1" and a name
     * without a dot stays whole. The shown text is then handed to the presenter as the video name;
     * a null title changes nothing.
     */
    private void setVideoTitle(String title) {

        if (null == title) {
            return;
        }

        if (null != mVideoTitle) {
            int separate = title.lastIndexOf('.');
            if (separate != -1) {
                title = title.substring(0, separate);
                mVideoTitle.setText(title);
            } else {
                mVideoTitle.setText(title);
            }
        }

        if (null != mVideoTitle) {
            mVideoOperationPresenter.setVideoName(mVideoTitle.getText().toString());
        }

    }

    /**
     * Asks the mark ViewModel to clear any screenshot preview; it does nothing before the
     * ViewModel exists.
     */
    final void cleanScreenShotView() {
        if (mVideoMarkViewModel != null) mVideoMarkViewModel.clearScreenshot(this);
    }

    public String getVideoTitle() {
        return mVideoTitle.getText().toString();
    }

    /**
     * Marks need a non-empty fsId. Enabling shows the entry view with the current mark config,
     * sets isSupportMark and lets the fragment refresh its mark button.
     */
    public void enableMark() {
        if (TextUtils.isEmpty(mSource.getFsId())) return;
        mMark.setVisibility(View.VISIBLE);
        mMark.show(mVideoMarkViewModel.getConfigVideoMark());
        isSupportMark = true;
        mPlayPanelFragment.refreshMarkButton();
    }

    /**
     * Back first closes an open side panel and consumes the key; only a second Back reaches the
     * normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isRightBarShow()) {
            showRightBar(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A toggle is accepted only more than 300 ms after the last one. With mLastTouchTime at 1000,
     * a tap at 1200 is ignored and a tap at 1400 toggles. Handlers that set mLastTouchTime to now
     * + 500 therefore block toggles for the next 800 ms.
     */
    private void changeFullScreenMode() {
        if ((System.currentTimeMillis() - mLastTouchTime) > 300) {
            mOperatPanelShow = !mOperatPanelShow;
            showFullScreenMode(!mOperatPanelShow);
            mLastTouchTime = System.currentTimeMillis();
        }
    }

    /** Finishes the open screens of the given class, so a new video page replaces the old one. */
    private static void closeVideoPage(Class<? extends Activity> pageClass) {
        // Iterates a snapshot copy while holding the stack's lock, and finishes every activity of
        // the given class.
        Stack<FragmentActivity> stack = getActivityStack();
        synchronized (stack) {
            for (FragmentActivity activity : new ArrayList<>(stack)) {
                if (pageClass.isInstance(activity)) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Existing player pages are closed before the null check, so a call with a null source still
     * closes them but launches nothing. The broadcast tells listeners that a video is playing, and
     * the source is stored in the static field that onCreate reads before the activity starts.
     */
    public static void startVideoPlayerActivity(Context context, MediaSourceInfo source,
            boolean isFromRecent, boolean isReport) {
        closeVideoPage(VideoPlayerActivity.class);
        if (source == null) {
            return;
        }
        //当前是否播放视频的状态扔给P2P
        Intent playStatusIntent = new Intent("com.baidu.netdisk.p2p.video_play_status_change");
        playStatusIntent.putExtra("extra_is_video_playing", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(playStatusIntent);

        VideoPlayerActivity.mMediaSourceInfo = source;
        final Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_FROM_RECENT, isFromRecent);
        intent.putExtra(EXTRA_IS_REPORT, isReport);
        context.startActivity(intent);
    }

    /**
     * This launch does not write mMediaSourceInfo, so onCreate works with whatever value the
     * static field already holds.
     */
    public static void startVideoPlayerActivityWithProjection(Context context, String videoName) {
        final Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_FROM_HOME_PAGE_FLOW_BAR, true);
        intent.putExtra(EXTRA_PROJECTION_VIDEO_NAME, videoName);
        context.startActivity(intent);
    }

    /**
     * Stops the fragment's UI refresh and reports exit statistics before finishing, the same steps
     * onBackPressed takes.
     */
    private void titleBack() {

        if (mPlayPanelFragment != null) {
            mPlayPanelFragment.stopRefreshUi();
        }

        playInfoForExit();
        finish();
    }

    /**
     * Audio play is left running; only video play is paused.
     */
    public void pausePlayer() {
        if (!mPlayPanelFragment.isAudioPlayType()) {
            mPlayPanelFragment.pausePlayer();
        }
    }

    /**
     * pauseOrPlay toggles, so this resumes only when the player is currently paused, and does
     * nothing in audio play.
     */
    public void resumePlayer() {
        if (!mPlayPanelFragment.isAudioPlayType()) {
            mPlayPanelFragment.pauseOrPlay();
        }
    }

    /**
     * 获取videoData中的fsId
     *
     * @return fsID
     */
    public String getFsid() {
        return mSource.getFsId();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed can throw IllegalStateException; it is logged so Back does not crash
        // the page.
        try {
            if (mPlayPanelFragment != null) {
                mPlayPanelFragment.stopRefreshUi();
            }
            playInfoForExit();
            super.onBackPressed();
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Sends a JSON map of source and play data as the exit event. A source of fsid 123 and size
     * 2048 gives keys fisd, size and type, plus duration and playtime from the fragment when
     * present; HashMap keeps no key order.
     */
    private void playInfoForExit() {
        HashMap<String, String> map = new HashMap<>();
        if (mSource != null) {
            map.put("fisd", mSource.getFsId());
            map.put("size", String.valueOf(mSource.getSize()));
            map.put("type", String.valueOf(mSource.getType()));
        }
        if (null != mPlayPanelFragment) {
            map.put("duration", String.valueOf(mPlayPanelFragment.getTotalTime()));
            map.put("playtime", String.valueOf(mPlayPanelFragment.getVideoDuration()));
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        StatisticsManager.getInstance().getChannel(StatisticsType.JSON).report(
                "video_exit_click", json);
    }

    /**
     * Binds title bar, float bar and More menu views and attaches their listeners. It runs first
     * in onCreate, so views read later by the other init methods are already found here.
     */
    private void initControls() {
        mTopTitleBarLayout = (ViewGroup) findViewById(R.id.title_bar_layout);
        mImvShare = findViewById(R.id.imv_share);
        // more
        mMoreOperationView = (VideoMoreOperationView) findViewById(R.id.view_more_operation);
        // Save.
        mImvSave = findViewById(R.id.imv_save);
        // Download.
        mImvDownload = findViewById(R.id.imv_download);
        mImvMore = findViewById(R.id.imv_more);
        mRightFLoatBar = findViewById(R.id.video_right_float_bar);
        mMark = (VideoMarkEntranceView) findViewById(R.id.fix_point_entrance);
        // Tapping the mark entry pauses video and saves a mark at the seek bar position formatted
        // as time for the current fsId. It then clears the screenshot preview, stores the
        // guide-seen flag and redraws the entry.
        mMark.setOnClickListener(view -> {
            UBCStatistics.onEventStatistics("2395", "video", "clk", "", "", "");
            pausePlayer();
            mVideoMarkViewModel.updateVideoMark(this,
                    DateFormatUtils.formatTime(mPlayPanelFragment.getCurrentSeekbarPos()),
                    mSource.getFsId());
            cleanScreenShotView();
            PersonalConfig.getInstance().putBoolean("key_user_guide_video_mark_new", true);
            mMark.show(mVideoMarkViewModel.getConfigVideoMark());
        });

        mImvMore.setOnClickListener(this);

        mSavePromptView = findViewById(R.id.save_prompt);
        mSavePromptView.setVisibility(View.GONE);
        mTipsView = (TextView) findViewById(R.id.videoplayer_recorder_hint_prompt);
        mImvBackSingle = findViewById(R.id.view_back_single);
        mImvBackSingle.setOnClickListener(this);
        findViewById(R.id.image_title8_arrow).setOnClickListener(this);
        mVideoTitle = (TextView) findViewById(R.id.video_title);
        mTopTitleBarLayout.setVisibility(View.GONE);

        videoPlayerControlPrompt = findViewById(R.id.video_player_control_prompt);
        videoPlayerControlPromptIcon = (ImageView) findViewById(R.id.video_player_prompt_icon);
        videoPlayerControlPromptProgress = (ProgressBar) findViewById(R.id.video_player_prompt_progress);

        // 提示语
        final String mText = getResources().getString(R.string.videoplayer_recorder_prompt);
        mTipsView.setText(mText);

        // 锁屏
        mScreenLock = (ImageButton) findViewById(R.id.video_player_screen_lock);
        mScreenLock.setVisibility(View.GONE);
        mScreenLock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onScreenLockStateChanged(!mIsScreenLocked);
                UBCStatistics.onEventStatistics(
                        "2386", "video", "clk", "video_page",
                        mIsScreenLocked ? "press_lock" : "unlock_butt",
                        ""
                );
            }
        });

        // The appeal item needs the server switch on and a source type other than 11; type 14 is
        // handled again below.
        boolean isAppealExcludedSource = false;
        if (mMediaSourceInfo != null && mMediaSourceInfo.mSourceType == 11) {
            isAppealExcludedSource = true;
        }
        boolean videoAppealEnable = new FileAppealSettings(
                ServerConfigKey.getConfigValue(
                        ServerConfigKey.ConfigType.FILE_APPEAL)).openAppealVideo;
        boolean showAppeal = videoAppealEnable && !isAppealExcludedSource;

        if (showAppeal) {
            mMoreOperationView.showAppeal();
        } else {
            mMoreOperationView.hideAppeal();
        }
        // An appeal first shows the loading dialog, then sends the request with the account
        // credentials; VideoAppealResultReceiver handles the result on a Handler bound to this
        // thread.
        mMoreOperationView.setAppealListener(new MoreOperationAppealListener() {
            @Override
            public void onAppeal() {
                showDialog(getString(R.string.loading));
                mVideoAppealManager.appealVideo(getContext(), APPEAL_CHANNEL, getFsid(),
                        new VideoAppealResultReceiver(VideoPlayerActivity.this, new Handler()),
                        AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
            }
        });
        mMoreOperationView.showFeedBack();
        // While the feedback view is visible, playback pauses; it resumes when the view goes away.
        // The 500 ms push keeps the closing tap from also toggling controls.
        mMoreOperationView.setFeedBackListener(new MoreOperationFeekBackVisibleListener() {
            @Override
            public void onVisible(boolean visible) {
                mLastTouchTime = System.currentTimeMillis() + 500;

                if (visible) {
                    pausePlayer();
                } else {
                    resumePlayer();
                }
            }
        });

        // For source type 14 this re-applies the rule and hides the appeal item, whatever the
        // server switch said above.
        if (mMediaSourceInfo != null && mMediaSourceInfo.mSourceType == 14) {
            initShowVideoAppealView();
        }

    }

    /**
     * Shows and wires one control per requested operation type; a null or empty array changes
     * nothing. Every click handler ignores a null operation.
     */
    @Override
    public void initControlOperation(IVideoOperation.VideoOperationType[] types,
            final IVideoOperation operation, VideoPlayInfo videoPlayInfo) {
        if (types == null || types.length < 1) {
            return;
        }
        for (int i = 0; i < types.length; i++) {
            final IVideoOperation.VideoOperationType type = types[i];
            switch (type) {
                // The hidden-path check reads mOperation, not the operation parameter, so
                // initSource must have set it before this runs.
                case SHARE:
                    // 隐藏功能要求分享按钮隐藏
                    boolean isHiddenPath = SecondPwdCaller.createSecondPwdCheckHelper(getContext()).checkSecondPwd(
                            mOperation.getVideoServerPath());
                    mImvShare.setVisibility(isHiddenPath ? View.GONE : View.VISIBLE);
                    mImvShare.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (operation == null) {
                                return;
                            }
                            mLastTouchTime = System.currentTimeMillis() + 500;
                            mVideoOperationPresenter.initShareController(VideoPlayerActivity.this, operation);
                            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "share_butt", "");
                        }
                    });
                    break;
                // Deletion goes through the presenter with true; the confirmation result returning
                // with request code 351 repeats it with false.
                case DELETE:
                    mMoreOperationView.showDelete();
                    mMoreOperationView.setDeleteListener(new MoreOperationDeleteListener() {
                        @Override
                        public void onDelete() {
                            if (operation == null) {
                                return;
                            }
                            mVideoOperationPresenter.deleteVideo(VideoPlayerActivity.this, operation, true);
                        }
                    });
                    break;
                case SAVE:
                    mImvSave.setVisibility(View.VISIBLE);
                    mImvSave.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (operation == null) {
                                return;
                            }
                            mVideoOperationPresenter.saveVideo(VideoPlayerActivity.this, operation);
                        }
                    });
                    break;
                // Download passes the fragment's current quality so the presenter knows which
                // quality is playing.
                case DOWNLOAD:
                    mImvDownload.setVisibility(View.VISIBLE);
                    mImvDownload.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (operation == null) {
                                return;
                            }
                            mLastTouchTime = System.currentTimeMillis() + 500;
                            mVideoOperationPresenter.downloadVideo(VideoPlayerActivity.this, operation,
                                    mPlayPanelFragment.getCurrentQuality());
                        }
                    });
                    break;
                // The mark entry is shown only when the source lists MARK, through enableMark.
                case MARK:
                    UBCStatistics.onEventStatistics("2395", "video", "display", "", "", "");
                    enableMark();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 视频删除操作
     *
     * @param success 删除成功或失败
     */
    @Override
    public void onVideoDelete(boolean success, int errorCode) {
        // A successful delete closes the page if it is not already closing. Error code 142 shows
        // the no-permission toast, and any other failure the generic failure toast.
        if (success) {
            if (!isFinishing()) {
                finish();
            }
        } else {
            if (142 == errorCode) {
                ToastHelper.showResToast(this, R.string.filemanager_delete_no_operation_permission);
            } else {
                ToastHelper.showResToast(this, R.string.file_delete_failed);
            }
        }
    }

    /**
     * Handler that keeps only a weak link to the page, so pending delayed messages do not keep a
     * finished page alive.
     */
    public static class UiMessageHandler extends Handler {

        public WeakReference<VideoPlayerActivity> activityReference;

        public UiMessageHandler(VideoPlayerActivity activity) {
            activityReference = new WeakReference<VideoPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoPlayerActivity activity = activityReference.get();
            switch (msg.what) {
                // The guide-seen flag is written even when the page is gone, so the guide stays
                // dismissed.
                case GESTURE_GUIDE_FRESH: {
                    GlobalConfig.getInstance().putBoolean(
                            "key_video_long_press_gesture_show", true);
                    GlobalConfig.getInstance().asyncCommit();
                    if (activity != null) {
                        activity.freshGestureGuide();
                    }
                    break;
                }
                case GESTURE_GUIDECLICKABLE: {
                    if (activity != null) {
                        activity.gestureGuideClickable(true);
                    }
                    break;
                }
                // Both hints share mTipsView; only the text differs. The view is shown, animated
                // with anim_hint and hidden when the animation ends. If the animation cannot load,
                // it is hidden after 500 * 4 = 2000 ms.
                case VIDEO_RECORDER_HINT:
                case VIDEO_PLAY_LAST_HINT: {

                    if (activity == null) {
                        return;
                    }

                    if (msg.what == VIDEO_PLAY_LAST_HINT) {
                        activity.mTipsView.setText(R.string.play_next_button_text_last);
                    } else {
                        activity.mTipsView.setText(R.string.videoplayer_recorder_prompt);
                    }

                    final int halfSecond = 500;
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_hint);
                    activity.mTipsView.setAnimation(anim);
                    activity.mTipsView.setVisibility(View.VISIBLE);
                    Animation.AnimationListener listener = new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            activity.mTipsView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    };

                    if (anim != null) {
                        anim.setAnimationListener(listener);
                        anim.startNow();
                    } else {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                activity.mTipsView.setVisibility(View.GONE);
                            }
                        }, halfSecond * 4);
                    }

                    break;
                }
                case HIDE_PROMPT_MSG: {
                    if (activity != null) {
                        activity.showVideoPlayerControlPrompt(false);
                    }
                    break;
                }
                case HIDE_QUALITY_CHANGE_HINT: {
                    if (activity != null) {
                        activity.hideChangeQualityHint();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Request code 351 with RESULT_OK runs the delete again with false; a cancelled result does
     * nothing. Every other request code is passed on to the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 351) {
            if (resultCode == Activity.RESULT_OK) {
                mVideoOperationPresenter.deleteVideo(this, mOperation, false);
            }
        } else {
            mPlayPanelFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * No dialog is opened while the page is finishing; mProgressDialog then keeps its previous
     * value.
     */
    private void showDialog(String msg) {
        if (this.isFinishing()) {
            DebugLog.d(TAG, "context is not topactivity");
            return;
        }
        mProgressDialog = LoadingDialog.show(this, msg);
    }

    /**
     * Dismisses only while the page is not finishing and the dialog is showing.
     */
    final void dismissDialog() {
        if (!isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void showVideoTitle(String name) {
        setVideoTitle(name);
    }

    /**
     * Sent through the handler so the hint animation runs on the handler's thread.
     */
    @Override
    public void showLastPostionRecorderHint() {
        Message msg = mReFreshHandler.obtainMessage();
        msg.what = VIDEO_RECORDER_HINT;
        mReFreshHandler.sendMessage(msg);
    }

    @Override
    public void showPlayLastHint() {
        Message msg = mReFreshHandler.obtainMessage();
        msg.what = VIDEO_PLAY_LAST_HINT;
        mReFreshHandler.sendMessage(msg);
    }

    @Override
    public VideoStatsRecorder getVideoStatsRecorder() {
        return mVideoStatsRecorder;
    }



    public LinearLayout mChangeQualityLayout;
    public TextView mChangeQualityTextView;
    public ImageView mChaneQualityIcon;
    public LinearLayout mDecodeView;

    /**
     * Shows the quality-change hint and hides the controls. Status 10 shows the in-progress text
     * naming the target quality. Status 11 shows success and 12 shows failure, and both post
     * HIDE_QUALITY_CHANGE_HINT after 3000 ms. Other values leave the previous text.
     */
    @Override
    public void changeQualityView(VideoPlayerConstants.VideoPlayQuality qualitySetting, int status) {
        String toStatus;
        if (qualitySetting == VideoPlayerConstants.VideoPlayQuality.ORIGINAL) {
            toStatus = getString(R.string.origin_quality);
        } else {
            toStatus = getString(R.string.low_quality);
        }

        mChangeQualityLayout.setVisibility(View.VISIBLE);
        mChaneQualityIcon.setVisibility(View.GONE);
        showFullScreenMode(true);

        // quality change hint
        switch (status) {
            case 10: {
                mChangeQualityTextView.setText(getString(R.string.quality_changing_hint, toStatus));
                break;
            }
            case 11: {
                mChangeQualityTextView.setText(getString(R.string.quality_change_success));
                mReFreshHandler.sendEmptyMessageDelayed(HIDE_QUALITY_CHANGE_HINT, 3000);
                break;
            }
            case 12: {
                mChangeQualityTextView.setText(getString(R.string.quality_change_error));
                mReFreshHandler.sendEmptyMessageDelayed(HIDE_QUALITY_CHANGE_HINT, 3000);
                break;
            }
            default:
                break;
        }
    }

    /**
     * SVIP accounts get the reversed yellow/white colour list on the 360P and 480P buttons,
     * provided both are bound.
     */
    @Override
    public void setSvipResolutionPressedColor() {
        if (mRightBarResolution360P != null && mRightBarResolution480P != null &&
                AccountPrivilegeManager.isSVip()) {
            mRightBarResolution360P.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.yellow_white_reverse_drawable));
            mRightBarResolution480P.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.yellow_white_reverse_drawable));
        }
    }

    /**
     * Like changeQualityView, but for resolution. The tier icon shows for 720P, 1080P and
     * original. For SVIP, status 10 uses the identity-prefixed text when the target's enum ordinal
     * is at least RESOLUTION_720P's, so this depends on the enum's declared order.
     */
    @Override
    public void changeResolutionView(VideoPlayerConstants.VideoPlayResolution resolution, int status) {

        String toStauts = null;
        if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_360P) {
            toStauts = getString(R.string.resolution_360p_text);
            mChaneQualityIcon.setVisibility(View.GONE);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P) {
            toStauts = getString(R.string.resolution_480p_text);
            mChaneQualityIcon.setVisibility(View.GONE);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P) {
            toStauts = getString(R.string.resolution_720p_text);
            mChaneQualityIcon.setVisibility(View.VISIBLE);
        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_1080P) {
            toStauts = getString(R.string.resolution_1080p_text);
            mChaneQualityIcon.setVisibility(View.VISIBLE);

        } else if (resolution == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN) {
            toStauts = getString(R.string.resolution_origin_text);
            mChaneQualityIcon.setVisibility(View.VISIBLE);
        }

        mChangeQualityLayout.setVisibility(View.VISIBLE);

        showFullScreenMode(true);


        // resolution change hint
        switch (status) {
            case 10: {

                if (AccountPrivilegeManager.isSVip()) {
                    if (resolution.ordinal() >= VideoPlayerConstants.VideoPlayResolution.RESOLUTION_720P.ordinal()) {

                        mChangeQualityTextView.setText(IdentityDisplayInformationKt.addIdentityPrefix(getString(R.string.quality_changing_identity_hint, toStauts)));
                    } else {
                        mChangeQualityTextView.setText(getString(R.string.quality_changing_hint, toStauts));
                    }

                } else {
                    mChangeQualityTextView.setText(getString(R.string.quality_changing_hint, toStauts));
                }
                break;
            }
            case 11: {
                mChangeQualityTextView.setText(getString(R.string.quality_change_success));
                mReFreshHandler.sendEmptyMessageDelayed(HIDE_QUALITY_CHANGE_HINT, 3000);
                break;
            }
            case 12: {
                mChangeQualityTextView.setText(getString(R.string.quality_change_error));
                mReFreshHandler.sendEmptyMessageDelayed(HIDE_QUALITY_CHANGE_HINT, 3000);
                break;
            }
            default:
                break;
        }

    }

    /**
     * 360P and 480P are always shown. 4K and 2K show all three higher rows, relabel the top button
     * and log an event; 1080P shows 720P and 1080P; 720P shows only 720P; anything else hides all
     * three. The top-tier title names the highest tier shown.
     */
    @Override
    public void updateResolutionUI(VideoPlayerConstants.VideoPlayResolutionUI resolutionUI) {
        mRightBarResolution360P.setVisibility(View.VISIBLE);
        mRightBarResolution480P.setVisibility(View.VISIBLE);

        if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K) {
            mResolution720PLayout.setVisibility(View.VISIBLE);
            mResolution1080PLayout.setVisibility(View.VISIBLE);
            mResolution2KLayout.setVisibility(View.VISIBLE);
            mRightBarOriginTitle.setText(getResources().getString
                    (R.string.resolution_origin_quality_text, getResources().getString(R.string.resolution_4K_text)));
            mRightBarResolution2K.setText(R.string.resolution_4k);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_show_4k_resolution");
        } else if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K) {
            mResolution720PLayout.setVisibility(View.VISIBLE);
            mResolution1080PLayout.setVisibility(View.VISIBLE);
            mResolution2KLayout.setVisibility(View.VISIBLE);
            mRightBarOriginTitle.setText(getResources().getString
                    (R.string.resolution_origin_quality_text, getResources().getString(R.string.resolution_2K_text)));
            mRightBarResolution2K.setText(R.string.resolution_2k);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_show_2k_resolution");
        } else if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_1080P) {
            mResolution720PLayout.setVisibility(View.VISIBLE);
            mResolution1080PLayout.setVisibility(View.VISIBLE);
            mResolution2KLayout.setVisibility(View.GONE);
            mRightBarOriginTitle.setText(getResources().getString
                    (R.string.resolution_origin_quality_text, getResources().getString(R.string.resolution_1080P_text)));
        } else if (resolutionUI == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_720P) {
            mResolution720PLayout.setVisibility(View.VISIBLE);
            mResolution1080PLayout.setVisibility(View.GONE);
            mResolution2KLayout.setVisibility(View.GONE);
            mRightBarOriginTitle.setText(getResources().getString
                    (R.string.resolution_origin_quality_text, getResources().getString(R.string.resolution_720P_text)));
        } else {
            mResolution720PLayout.setVisibility(View.GONE);
            mResolution1080PLayout.setVisibility(View.GONE);
            mResolution2KLayout.setVisibility(View.GONE);
            mRightBarOriginTitle.setText(getResources().getString
                    (R.string.resolution_origin_quality_text, getResources().getString(R.string.resolution_480P_text)));
        }
    }

    /**
     * True while the quality or resolution hint is visible.
     */
    public boolean isChangQualityLayout() {
        return mChangeQualityLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The checked button follows the reported mode whether or not the switch worked. A failure
     * toasts only when playback was still allowed.
     */
    @Override
    public void onChangeDecodeMode(VideoPlayerConstants.VideoDecodeMode decodeMode, boolean success, boolean allowPlay) {
        if (decodeMode == VideoPlayerConstants.VideoDecodeMode.SW_DECODE) {
            mRightBarDecodeRadio.check(R.id.sw_decode);
        } else {
            mRightBarDecodeRadio.check(R.id.hw_decode);
        }

        if (!success) {
            if (allowPlay) {
                ToastHelper.showResToast(this, R.string.decode_mode_change_error);
            }
        }
    }

    private void initChangeQualityHint() {
        mChangeQualityLayout = (LinearLayout) findViewById(R.id.change_quality_layout);
        mChangeQualityTextView = (TextView) findViewById(R.id.change_quality_hint_prompt);
        mChaneQualityIcon = (ImageView) findViewById(R.id.change_quality_icon);
    }

    @Override
    public void hideChangeQualityHint() {
        if (mChangeQualityLayout != null) {
            mChangeQualityLayout.setVisibility(View.GONE);
        }
    }

    public Dialog mDlnaDialog;
    public AppealInfoResponse mAppealInfoResponse;

    public RadioGroup mRightBarDecodeRadio;

    /**
     * True only when a fragment tagged with TAG exists, has a view, and that view is VISIBLE.
     */
    public boolean isUserSurveyShow() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        return fragment != null && fragment.getView() != null && fragment.getView().getVisibility() == View.VISIBLE;
    }

    /**
     * Binds the volume and brightness bars and the decode selector. Their listeners start the
     * chain that gestures also reach through setProgress.
     */
    private void initRightBarInfo() {
        mRightBarInfo = findViewById(R.id.video_right_bar_info);
        // Items in video info bar.
        mSbVoice = (SeekBar) findViewById(R.id.video_sb_voice);
        mSbBright = (SeekBar) findViewById(R.id.video_sb_brightness);
        mTvTitle = (TextView) findViewById(R.id.video_tv_title);
        mTvUploadTime = (TextView) findViewById(R.id.video_tv_time);
        mTvSize = (TextView) findViewById(R.id.video_tv_size);
        mSbBright.setMax(255);
        // A saved brightness is restored into the bar only when one was stored; otherwise the bar
        // keeps its layout default.
        if (GlobalConfig.getInstance().has("KEY_SCREEN_BRITNESS")) {
            mSbBright.setProgress(getScreenBritness());
        }
        // Dragging opens the info section and ending the drag closes it. onProgressChanged shows
        // the full-screen prompt only when fromUser is false, which is the case for gesture-driven
        // setProgress calls.
        mSbBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showRightBarInfo(false);
                UBCStatistics.onEventStatistics(
                        "2386",
                        "video",
                        "clk",
                        "video_page",
                        "ori_light",
                        String.valueOf(seekBar.getProgress())
                );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                showRightBarInfo(true);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 手势调节时显示全屏提示
                setScreenBritness(progress, !fromUser);
            }
        });
        // Volume range matches the music stream; the initial position is the current stream
        // volume.
        mSbVoice.setMax(audioManage
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mSbVoice.setProgress(audioManage.getStreamVolume(AudioManager.STREAM_MUSIC));
        mSbVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 手势调节时显示全屏提示
                setVolume(progress, !fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                showRightBarInfo(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showRightBarInfo(false);
                UBCStatistics.onEventStatistics(
                        "2386",
                        "video",
                        "clk",
                        "video_page",
                        "ori_voice",
                        String.valueOf(seekBar.getProgress())
                );
            }
        });

        // Both decode buttons use mDecodeModeOnTouchListener; source type 14 hides the selector.
        mDecodeView = (LinearLayout) findViewById(R.id.decode_view);
        mRightBarDecodeRadio = (RadioGroup) findViewById(R.id.video_right_decode);
        findViewById(R.id.hw_decode).setOnTouchListener(mDecodeModeOnTouchListener);
        findViewById(R.id.sw_decode).setOnTouchListener(mDecodeModeOnTouchListener);

        // 相册视频不显示软硬解
        if (mMediaSourceInfo != null && mMediaSourceInfo.mSourceType == 14) {
            initShowVideoDecodeView();
        }
    }

    private void initRightBar() {
        mRightBar = (ViewGroup) findViewById(R.id.video_right_bar);
    }

    /**
     * Flag 0 changes the music stream volume without the system volume UI.
     */
    final void setVolume(int value, boolean showPrompt) {
        audioManage.setStreamVolume(
                AudioManager.STREAM_MUSIC, value, 0);
        if (showPrompt) {
            showVideoPlayerVoiceControlPrompt(value);
        }
    }

    /**
     * Every brightness change is applied to the window and saved with a synchronous commit, so a
     * drag writes the config once per progress step.
     */
    final void setScreenBritness(int value, boolean showPrompt) {
        ScreenBrightnessUtils.setScreenBrightness(value, VideoPlayerActivity.this);
        saveScreenBritness(value);
        if (showPrompt) {
            showVideoPlayerBrightnessControlPrompt(value);
        }
    }

    /**
     * @param shouldPlay 第一次播放结束调用showRightBar，是否继续播放视频
     */
    public void showRightBar(final boolean isShow, final boolean shouldPlay) {
        // Slides the panel in or out: 0 shows it and the measured size hides it, on the Y axis in
        // portrait and the X axis in landscape. In landscape with a bar 860 px wide, hiding
        // targets translationX 860. A request matching the current state is ignored.
        int xOrY;
        if (isOrientationPortrait()) {
            xOrY = isShow ? 0 : mRightBar.getMeasuredHeight();
        } else {
            xOrY = isShow ? 0 : mRightBar.getMeasuredWidth();
        }
        if (isRightBarShow() == isShow) {
            return;
        }
        ViewPropertyAnimator vPAnim = mRightBar.animate();
        // setListener replaces any listener from an earlier animation of this view, so only the
        // latest request's end steps run.
        vPAnim.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                mIsRightBarGoingShow = isShow;
                if (isShow) {
                    showFullScreenMode(true);
                    // 显示分享菜单隐藏浮层按钮
                    if (mRightBarShare.isShown()) {
                        mRightFLoatBar.setVisibility(View.GONE);
                        mRightBar.requestFocus();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After a show, controls are hidden again: always in landscape, and in portrait
                // only when the window height is MATCH_PARENT. After a hide, a visible tips view
                // and the panel are made INVISIBLE together.
                mIsRightBarGoingShow = false;
                if (isShow) {
                    if (isOrientationPortrait()) {
                        if (getWindow().getAttributes().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                            showFullScreenMode(true);
                        }
                    } else {
                        showFullScreenMode(true);
                    }
                } else {
                    if (mVideoToAudioTipsView.getVisibility() == View.VISIBLE) {
                        mVideoToAudioTipsView.setVisibility(View.INVISIBLE);
                        mRightBar.setVisibility(View.INVISIBLE);
                    }

                }
                // The float bar returns in landscape after any animation; in portrait the lock
                // button is also hidden.
                mRightFLoatBar.setVisibility(isOrientationPortrait() ? View.GONE : View.VISIBLE);
                mPlayPanelFragment.refreshControlOperation();
                if (isOrientationPortrait()) {
                    //竖屏
                    if (mScreenLock.getVisibility() == View.VISIBLE) mScreenLock.setVisibility(View.GONE);
                }
                // Opening through showRightBar(true) passes shouldPlay false, so controls reappear
                // unless the screen is locked or the feedback dialog is open.
                if (isShow && !shouldPlay && !mIsScreenLocked && !mIsShowFeedBackDialog) {
                    showFullScreenMode(false);
                }
            }
        });
        vPAnim.setInterpolator(mRightBarShowInterpolator);
        if (isOrientationPortrait()) {
            vPAnim.translationY(xOrY);
        } else {
            vPAnim.translationX(xOrY);
        }
        vPAnim.start();
    }

    /**
     * Easing shared by every slide of the side panel.
     */
    public Interpolator mRightBarShowInterpolator = new AccelerateDecelerateInterpolator();

    @Override
    public void showRightBar(boolean isShow) {
        showRightBar(isShow, false);
    }

    /**
     * All player gestures come from the root layout's touch listener, with this page as the
     * callback target.
     */
    private void initGesture() {
        ViewGroup mViewGroup = (ViewGroup) findViewById(R.id.video_player_mian);
        if (mViewGroup != null) {
            mViewGroup.setOnTouchListener(new VideoGestureObserve(this, this, 0));
            mViewGroup.setLongClickable(true);
        }
    }

    /**
     * Type-14 and progress flags are set on the fragment before the add. The transaction commits
     * with state loss allowed, so the fragment may attach later, but the field can be used at
     * once.
     */
    private void initFragment() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        mPlayPanelFragment = new VideoPlayerPanelFragment();
        if (mMediaSourceInfo != null && mMediaSourceInfo.mSourceType == 14) {
            mPlayPanelFragment.setLocalVideoFromAlbum(true);
        }
        if (mMediaSourceInfo != null) {
            mPlayPanelFragment.setVideoProgressInitialized(mMediaSourceInfo.mVideoProgressInitialized);
        }
        trans.add(R.id.videoplayer_fragment, mPlayPanelFragment,
                "VideoPlayerPanelView");
        trans.commitAllowingStateLoss();
    }

    /**
     * Each resume refreshes the mark timer and the type-14 visibility. Audio play returns early,
     * which skips the ad checks and the show-listener registration. A player paused before leaving
     * is not restarted; otherwise initPlayer runs.
     */
    @Override
    public void onResume() {
        mLastTouchTime = System.currentTimeMillis();
        DebugLog.d(TAG, "onResume()");
        super.onResume();
        initShowVideoOperation();
        if (mPlayPanelFragment != null) {
            if (mPlayPanelFragment.isAudioPlayType()) {
                return;
            }
            if (isPausedOnHome) {
                isPausedOnHome = false;
            } else {
                mPlayPanelFragment.initPlayer();
            }
        }

        DebugLog.d(TAG, "onResume()   mWakeLock");

        mTipsView.setVisibility(View.GONE);

        mAdvertisePresenter.onCheckAdvertiseValid(mFloatAdvertise, mAdvertiseVersion);
        mAdvertisePresenter.onCheckAdvertiseValid(mPauseAdvertise, mAdvertiseVersion);
        mAdvertiseManager.addOnShowListener(this);
    }

    /**
     * A player that was already paused sets isPausedOnHome so onResume leaves it paused. Otherwise
     * video play is paused, while audio play keeps going. The ad show listener is removed in both
     * cases.
     */
    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() ");
        if (mPlayPanelFragment != null) {
            if (mPlayPanelFragment.isPlayerPaused()) {
                isPausedOnHome = true;
            } else if (mPlayPanelFragment != null && !mPlayPanelFragment.isAudioPlayType()) {
                mPlayPanelFragment.pausePlayer();
            }
        }

        mAdvertiseManager.removeOnShowListener(this);
    }

    /**
     * Reports the stay time for launches from recent, closes dialogs and the share dialog,
     * releases the play record helper, clears expired video ads, destroys the operation, stops
     * panel animation, drops the presenter registration and clears the source helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "onDestroy() ");

        if (isFromRecent) {
            // Nanoseconds divided by 1,000,000,000 with integer division: 95,400,000,000 ns gives
            // 95 seconds.
            long stayTime = (System.nanoTime() - enterTimeStamp) / 1000000000;
            DebugLog.i(TAG, "停留时长:" + stayTime);
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("recent_view_video_time", true, String.valueOf(stayTime));
        }

        mVideoSpeedUpView.showLoading();
        dismissDialog();

        if (mDlnaDialog != null && mDlnaDialog.isShowing()) {
            mDlnaDialog.dismiss();
        }
        mVideoOperationPresenter.dismissShareDialog();

        VideoPlayRecordHelper.getInstance().release();

        //清除过期广告
        AdvertiseServiceLauncher.clearExpiredVideo(this, null);
        if (mOperation != null) {
            mOperation.doDestroy();
        }
        if (mRightBar != null) {
            mRightBar.clearAnimation();
        }


        ActivityPresents.removeActivityPresents(this);

        if (mVideoSourceHelper != null) {
            mVideoSourceHelper.clear();
        }
    }

    /**
     * Makes the status bar translucent over the title bar and pads the single back button by the
     * status bar height so it stays below the bar.
     */
    @Override
    public boolean customStatusBar() {
        BarColorUtils.setTranslucentStatusBar(this, false, mTopTitleBarLayout);
        mImvBackSingle.setPadding(mImvBackSingle.getPaddingLeft(), BarColorUtils.getStatusBarHeight(this),
                mImvBackSingle.getPaddingRight(), mImvBackSingle.getPaddingBottom());
        return true;
    }

    /**
     * Sets a colour value of 0 and dark icons off, and adds the translucent-navigation flag.
     */
    @Override
    public boolean customNavigationBar() {
        BarColorUtils.setNavigationBarColor(this, 0);
        BarColorUtils.setNavigationBarLightMode(this, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        return true;
    }

    public VideoToAudioTipsView mVideoToAudioTipsView;

    /**
     * 初始化视频播放
     *
     * @param source 视频文件信息
     * @return 是否成功设置
     */
    public boolean initSource(IVideoSource source) {
        // A null source returns false and keeps the previous mSource. The operation reference is
        // written inside a lock on the class object.
        DebugLog.d(TAG, "soucre" + source);
        if (source == null) {
            return false;
        }

        mSource = source;
        if (mSource instanceof IVideoOperation) {
            synchronized (VideoPlayerActivity.class) {
                mOperation = (IVideoOperation) mSource;
            }
        }
        return true;
    }

    /**
     * Reads the requested orientation, not the current configuration, so a sensor-driven change
     * counts only if it was requested as portrait or sensor portrait.
     */
    @Override
    public boolean isOrientationPortrait() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    /**
     * The old resolution layout is removed before a new one is inflated, since inflation adds into
     * the same panel. Portrait turns the panel into a bottom sheet and closes it; landscape
     * restores the side panel.
     */
    @Override
    public void onOrientationChange() {
        View view = mRightBar.findViewById(R.id.resolution_root_view);

        if (view != null) {
            mRightBar.removeView(view);
        }

        if (isOrientationPortrait()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_portrait_show");
            setBottomBarUI();
            showRightBar(false);
        } else {
            setRightBarUI();
        }
    }

    /**
     * Landscape layout: the panel hugs the right edge at full height and starts 307 dp off screen
     * to the right. The float bar shows unless in audio play or with controls hidden.
     */
    private void setRightBarUI() {
        if (mPlayPanelFragment.isAudioPlayType() || !mOperatPanelShow) {
            mRightFLoatBar.setVisibility(View.GONE);
        } else {
            mRightFLoatBar.setVisibility(View.VISIBLE);
        }
        mImvMore.setVisibility(View.VISIBLE);
        mPlayPanelFragment.refreshControlOperation();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRightBar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRightBar.setLayoutParams(params);
        mRightBar.setTranslationX(DisplayUtils.dip2px(getContext(), 307.0F));
        mRightBar.setTranslationY(0);
        hideRightBarAllContent();

        initRightBarResolution(true);
    }

    /**
     * Portrait layout: the panel spans the width at the bottom and starts 307 dp below. The float
     * bar, download, save and More are hidden.
     */
    private void setBottomBarUI() {
        mRightFLoatBar.setVisibility(View.GONE);
        mImvDownload.setVisibility(View.GONE);
        mImvSave.setVisibility(View.GONE);
        mImvMore.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRightBar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRightBar.setLayoutParams(params);
        mRightBar.setTranslationX(0);
        mRightBar.setTranslationY(DisplayUtils.dip2px(getContext(), 307.0F));
        hideRightBarAllContent();
        initRightBarResolution(false);
    }

    @Override
    public boolean isSupportSelect() {
        return isSupportSelect;
    }

    /**
     * Marks count as supported only when enabled for this source and the screen is landscape.
     */
    @Override
    public boolean isSupportMark() {
        return isSupportMark && OrientationUtils.isLandscape(getActivity());
    }

    @Override
    public void onComplete() {
        showRightBar(false);
    }

    /**
     * Wires the video/audio switch tips. A successful switch hides title bar, lock button and
     * float bar; retry and switch requests go to the fragment when it exists.
     */
    private void initVideoToAudioTipsView() {
        mVideoToAudioTipsView = (VideoToAudioTipsView) findViewById(R.id.view_video_to_audio_tips);
        mVideoToAudioTipsView.setTipsListener(new VideoToAudioTipsView.VideoToAudioTipsListener() {
            @Override
            public void onSwitchSuccess() {
                mTopTitleBarLayout.setVisibility(View.GONE);
                mScreenLock.setVisibility(View.GONE);
                mRightFLoatBar.setVisibility(View.GONE);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {
            }
        });

        mVideoToAudioTipsView.setVideoToAudioTips(new VideoToAudioTipsView.IVideoToAudioTips() {
            @Override
            public void onRetryPlayAudio() {
                if (mPlayPanelFragment != null) {
                    mPlayPanelFragment.retryPlayAudio();
                }
            }

            @Override
            public void onSwitchPlayType(boolean autoSwich) {
                // The target type is the opposite of the panel's current one.
                if (mPlayPanelFragment != null) {
                    if (mPlayPanelFragment.isAudioPlayType()) {
                        mPlayPanelFragment.changePlayType(VideoPlayType.VIDEO, autoSwich);
                    } else {
                        mPlayPanelFragment.changePlayType(VideoPlayType.AUDIO, autoSwich);
                    }
                }
            }

            @Override
            public void onCancel() {
                mVideoToAudioTipsView.setVisibility(View.GONE);
            }

            @Override
            public void onClose(boolean finished) {
            }
        });

        //提示消费点击，防止穿透。
        //注意：此设置可能会让AudioTipsView的父view设置的点击事件无效。
        mVideoToAudioTipsView.setOnTouchListener(mConsumeTouchEventListener);
    }

    /**
     * Shows the converting state with the headset icon when heading to audio and the video icon
     * otherwise; the end of converting changes nothing here.
     */
    @Override
    public void onConverting(@NotNull VideoPlayType type, boolean isConverting) {
        if (isConverting) {
            if (type.isAudioType()) {
                mVideoToAudioTipsView.onConverting(R.drawable.ic_video_to_audio_voice_headset, false);
            } else {
                mVideoToAudioTipsView.onConverting(R.drawable.ic_audio_to_video_converting, false);
            }
        }
    }

    /**
     * Only failures while switching to audio are shown on the tips view.
     */
    @Override
    public void onConvertError(@NotNull VideoPlayType type) {
        if (type.isAudioType()) {
            mVideoToAudioTipsView.onError();
        }
    }

    /**
     * After a switch to audio, title, lock and float bar are hidden. After a switch to video, they
     * come back only if controls are showing, with the float bar still hidden in portrait.
     */
    @Override
    public void onConvertSuccess(VideoPlayInfo info, @NotNull VideoPlayType type) {
        mVideoToAudioTipsView.onSuccessEnd();
        if (type.isAudioType()) {
            mTopTitleBarLayout.setVisibility(View.GONE);
            mScreenLock.setVisibility(View.GONE);
            mRightFLoatBar.setVisibility(View.GONE);
        } else if (mOperatPanelShow) {
            mTopTitleBarLayout.setVisibility(View.VISIBLE);
            mScreenLock.setVisibility(View.VISIBLE);
            mRightFLoatBar.setVisibility(isOrientationPortrait() ? View.GONE : View.VISIBLE);
        }
    }

    final void showVideoPlayerControlPrompt(boolean show) {
        if (show) {
            videoPlayerControlPrompt.setVisibility(View.VISIBLE);
        } else {
            videoPlayerControlPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stream maximum again and gives up if it is 0, which would divide by zero. The
     * percentage is clamped to 0..100; volume 7 of 15 shows 46.
     */
    private void showVideoPlayerVoiceControlPrompt(int volume) {
        int maxVolume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (maxVolume == 0) {
            DebugLog.e(TAG, "getStreamMaxVolume return 0");
            return;
        }
        int percent = volume * MAX_PERCENTVALUE / maxVolume;
        if (percent > MAX_PERCENTVALUE) {
            percent = MAX_PERCENTVALUE;
        } else if (percent < 0) {
            percent = 0;
        }
        videoPlayerControlPromptIcon.setImageResource(R.drawable.video_large_vioce);
        videoPlayerControlPromptProgress.setProgress(percent);
        showVideoPlayerControlPrompt(true);
    }

    /**
     * Converts 0 to 255 into a percentage by dividing by 2.55: brightness 200 shows 78 after
     * truncation.
     */
    private void showVideoPlayerBrightnessControlPrompt(int brightness) {
        videoPlayerControlPromptIcon.setImageResource(R.drawable.video_large_brigthness);
        // 亮度 0~255 换算为百分比
        videoPlayerControlPromptProgress.setProgress((int) (brightness / 2.55F));
        showVideoPlayerControlPrompt(true);
    }

    /**
     * Logs the brightness gesture once per gesture, then, if vertical gestures are allowed, raises
     * brightness one step.
     */
    @Override
    public void onScrollMoveToUpLeftScreen() {
        if (mGestureStatisticSwitch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_brightness_adjust_by_gesture");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_light", "");
            mGestureStatisticSwitch = false;
        }
        if (cannotVerticalGesture()) {
            return;
        }
        brightenScreen(true);
    }

    /**
     * Starts from the saved brightness when one exists, otherwise from the window's. The step is
     * 11. Brightening 250 gives 261, which is over 255, so the result stays at the 255 ceiling.
     * Darkening 5 gives -6, clamped to 0. The value goes into the brightness bar, whose listener
     * applies it.
     */
    private void brightenScreen(boolean brighten) {
        int brightness = ScreenBrightnessUtils.getScreenBrightness(this);
        if (GlobalConfig.getInstance().has("KEY_SCREEN_BRITNESS")) {
            brightness = getScreenBritness();
        }
        int value = 255;
        if (brighten) {
            int increased = brightness + 11;
            if (increased <= 255) {
                value = increased;
            }
        } else {
            value = brightness - 11;
            if (value < 0) {
                value = 0;
            }
        }
        mSbBright.setProgress(value);
    }

    /**
     * Persisted with a synchronous commit.
     */
    private void saveScreenBritness(int brightness) {
        GlobalConfig.getInstance().putInt("KEY_SCREEN_BRITNESS", brightness);
        GlobalConfig.getInstance().commit();
    }

    /**
     * Defaults to the maximum 255 when nothing was saved.
     */
    private int getScreenBritness() {
        return GlobalConfig.getInstance().getInt("KEY_SCREEN_BRITNESS", 255);
    }

    /**
     * Lowers brightness one step under the same checks as brightening.
     */
    @Override
    public void onScrollMoveToDownLeftScreen() {
        if (mGestureStatisticSwitch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_brightness_adjust_by_gesture");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_light", "");
            mGestureStatisticSwitch = false;
        }
        if (cannotVerticalGesture()) {
            return;
        }
        brightenScreen(false);
    }

    @Override
    public void onScrollMoveToUpRightScreen() {
        if (mGestureStatisticSwitch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_volume_adjust_by_gesture");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_voice", "");
            mGestureStatisticSwitch = false;
        }
        if (cannotVerticalGesture()) {
            return;
        }
        increaseVolume(true);
    }

    /**
     * Moves the music volume one unit, clamped to 0 and the stream maximum, through the volume bar
     * so its listener applies it and shows the prompt.
     */
    private void increaseVolume(boolean increase) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (increase) {
            streamVolume++;
            if (streamVolume > audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                streamVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        } else if (--streamVolume < 0) {
            streamVolume = 0;
        }
        mSbVoice.setProgress(streamVolume);
    }

    @Override
    public void onScrollMoveToDownRightScreen() {
        if (mGestureStatisticSwitch) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_volume_adjust_by_gesture");
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "slide_voice", "");
            mGestureStatisticSwitch = false;
        }
        if (cannotVerticalGesture()) {
            return;
        }
        increaseVolume(false);
    }

    /**
     * Scrolling seeks through the fragment once horizontal gestures are allowed; left goes back
     * and right goes forward.
     */
    @Override
    public void onScrollMoveToLeft() {
        if (cannotHorizontalGesture()) {
            return;
        }
        DebugLog.d(TAG, " VG DBG onScrollMoveToLeft");
        mPlayPanelFragment.speedVideoTime(false, true);
    }

    @Override
    public void onScrollMoveToRight() {
        if (cannotHorizontalGesture()) {
            return;
        }
        DebugLog.d(TAG, " VG DBG onScrollMoveToRight");
        mPlayPanelFragment.speedVideoTime(true, true);
    }

    /**
     * The seek event is logged before the gate, so blocked flings are counted too.
     */
    @Override
    public void onFlingToLeft() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_seek");
        if (cannotHorizontalGesture()) {
            return;
        }
        DebugLog.d(TAG, " VG DBG onFlingToLeft");
        mPlayPanelFragment.seekVideoWhenFling(false);
    }

    @Override
    public void onFlingToRight() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_seek");
        if (cannotHorizontalGesture()) {
            return;
        }
        DebugLog.d(TAG, " VG DBG onFlingToRight");
        mPlayPanelFragment.seekVideoWhenFling(true);
    }

    /**
     * Ends a gesture: clears the statistics switch, lets the fragment finish, hides the prompt and
     * time display, and stops a long-press speed-up if one is running.
     */
    @Override
    public void onGestureComplete() {
        mGestureStatisticSwitch = false;
        mPlayPanelFragment.onGestureComplete();
        DebugLog.d(TAG, " VG DBG onGestureComplete");
        showVideoPlayerControlPrompt(false);
        mPlayPanelFragment.showVideoCurrentTime(false);
        if (mVideoSpeedUpView != null && mVideoSpeedUpView instanceof VideoSpeedUpView) {
            DebugLog.d(TAG, "videoNormalSpeed");
            ((VideoSpeedUpView) mVideoSpeedUpView).onPressSpeedEnd();
        }
    }

    /**
     * Same cleanup as onGestureComplete, except the speed-up is left as it is.
     */
    @Override
    public void onGestureCancel() {
        mGestureStatisticSwitch = false;
        mPlayPanelFragment.onGestureCancel();
        DebugLog.d(TAG, " VG DBG onGestureCancel");
        showVideoPlayerControlPrompt(false);
        mPlayPanelFragment.showVideoCurrentTime(false);
    }

    /**
     * The statistics switch is set before the horizontal gate, so vertical gestures can still log
     * their event.
     */
    @Override
    public void onGestureBegin() {
        mGestureStatisticSwitch = true;
        if (cannotHorizontalGesture()) {
            return;
        }
        DebugLog.d(TAG, " VG DBG onGestureBegin");
        mPlayPanelFragment.onGestureBegin();
    }

    /**
     * Applies the seek built up during the scroll; the seek event is logged even when blocked.
     */
    @Override
    public void onHorizontalScrollComplete() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_seek");
        if (cannotHorizontalGesture()) {
            return;
        }
        DebugLog.d(TAG, " VG DBG onHorizontalScrollComplete");
        mPlayPanelFragment.seekVideoWhenScroll();
    }

    /**
     * Closes an open panel, then toggles play only when no ad, lock, feedback dialog or error view
     * is in the way and the player is prepared.
     */
    @Override
    public void onDoubleClick() {
        if (isRightBarShow()) {
            showRightBar(false);
        }
        if (!mIsInAd && mHasPrepared && !mIsScreenLocked && !mIsShowFeedBackDialog && !isErrorViewShow()) {
            DebugLog.d(TAG, "onDoubleClick");
            mPlayPanelFragment.pauseOrPlay();
            UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "double_clk", "");
        }
    }

    /**
     * Taps while locked are logged. The lock is not part of the toggle condition, so a tap while
     * locked still toggles controls, and showFullScreenMode then shows only the lock button.
     */
    @Override
    public void onSingleTapConfirmed() {
        if (isRightBarShow()) {
            showRightBar(false);
        }
        if (mIsScreenLocked) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_screen_click_in_lock_state");
        }
        if (!mIsInAd && mHasPrepared && !mIsShowFeedBackDialog && !isErrorViewShow()) {
            changeFullScreenMode();
            cleanScreenShotView();
        }
    }

    /**
     * Long press speeds up video play under the vertical gate. It hides the speed-up guide,
     * vibrates for 30 ms and starts the speed-up; audio play is excluded.
     */
    @Override
    public void onLongPress() {
        if (cannotVerticalGesture()) {
            return;
        }
        if (mPlayPanelFragment != null && mPlayPanelFragment.isAudioPlayType()) {
            return;
        }
        SpeedUpPresent speedUpPresent = ActivityPresents.getSpeedUpPresent(this);
        if (speedUpPresent != null) {
            speedUpPresent.hideSpeedUpGuide();
        }
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30L);
        if (mVideoSpeedUpView != null && mVideoSpeedUpView instanceof VideoSpeedUpView) {
            DebugLog.d(TAG, "onLongPress");
            ((VideoSpeedUpView) mVideoSpeedUpView).onPressSpeedStart();
        }
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "press_continue", "");
    }

    /**
     * Vertical gestures are blocked by an ad, the lock, an open panel, portrait, the feedback
     * dialog or the error view.
     */
    private boolean cannotVerticalGesture() {
        return mIsInAd || mIsScreenLocked || isRightBarShow() || isOrientationPortrait() || mIsShowFeedBackDialog
                || isErrorViewShow();
    }

    /**
     * The same blocks as vertical gestures, plus an unprepared player.
     */
    private boolean cannotHorizontalGesture() {
        return mIsInAd || mIsScreenLocked || isRightBarShow() || !mHasPrepared || isOrientationPortrait()
                || mIsShowFeedBackDialog || isErrorViewShow();
    }

    /**
     * Open means zero translation on the axis used by the current orientation; during a slide it
     * reports false until the target is reached.
     */
    public boolean isRightBarShow() {
        if (isOrientationPortrait()) {
            return mRightBar != null && mRightBar.getTranslationY() == 0.0F;
        }
        return mRightBar != null && mRightBar.getTranslationX() == 0.0F;
    }

    public boolean isRightBarGoingShow() {
        return mIsRightBarGoingShow;
    }

    private boolean getGestureGuide() {
        return GlobalConfig.getInstance().getBoolean("key_video_long_press_gesture_show");
    }

    /**
     * The guide shows only while the config flag is unset. The long-press image gets its
     * background only when the speed-up config does not block the device. The overlay becomes
     * clickable after GESTURE_SHOWN_MIN_TIME.
     */
    private void showGestureGuide() {
        mGuide = (RelativeLayout) findViewById(R.id.video_player_control_guide);
        mGuideScreen = (ImageView) findViewById(R.id.video_player_control_guide_screen);
        mGuideLongPress = (ImageView) findViewById(R.id.video_player_control_guide_long_press);
        mGuideVoice = (ImageView) findViewById(R.id.video_player_control_guide_voice);
        if (!getGestureGuide()) {
            mGuide.setVisibility(View.VISIBLE);
            mGuideScreen.setBackgroundResource(R.drawable.video_player_gesture_screen_bg);
            // The long-press image gets its background only when the speed-up config's device
            // check passes; otherwise that image is left as it is.
            if (!VideoSpeedUpConfig.Companion.parseOrDefault(
                    ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_SPEEDUP)).isBrandModelBlocked()) {
                mGuideLongPress.setBackgroundResource(R.drawable.video_player_gesture_long_press_bg);
            }
            mGuideVoice.setBackgroundResource(R.drawable.video_player_gesture_voice_bg);
            mReFreshHandler.sendMessageDelayed(mReFreshHandler.obtainMessage(GESTURE_GUIDECLICKABLE),
                    GESTURE_SHOWN_MIN_TIME);
            UBCStatistics.onEventStatistics("2022", "video", "", "", "", "");
        }
    }

    /**
     * Dismissal is posted as GESTURE_GUIDE_FRESH, which also stores the flag so the guide does not
     * show again.
     */
    public void onClickGestureGuide(View view) {
        DebugLog.d(TAG, "onClickGestureGuide::" + view);
        mReFreshHandler.sendMessage(mReFreshHandler.obtainMessage(GESTURE_GUIDE_FRESH));
    }

    /**
     * Hides the overlay and sets each image's background to 0, so the images stop holding their
     * drawables.
     */
    public void freshGestureGuide() {
        mGuide.setVisibility(View.GONE);
        mGuideScreen.setBackgroundResource(0);
        mGuideLongPress.setBackgroundResource(0);
        mGuideVoice.setBackgroundResource(0);
    }

    public void gestureGuideClickable(boolean clickable) {
        mGuide.setClickable(clickable);
    }

    @Override
    public boolean isActivityDark() {
        return true;
    }

    @Override
    public void onPauseWithUnLogin() {
    }

    /**
     * Without a fragment there is no error view, so gestures are not blocked by it.
     */
    private boolean isErrorViewShow() {
        if (mPlayPanelFragment != null) {
            return mPlayPanelFragment.isVideoErrorViewShow();
        }
        return false;
    }

    /**
     * Returns null before the fragment exists.
     */
    public VastView getCurrentVastView() {
        if (mPlayPanelFragment == null) {
            return null;
        }
        return mPlayPanelFragment.getCurrentVastView();
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onFragmentViewCreated() {

    }

    /**
     * The audio-only trial is over and the panel shows its end marker and buy guide; a locked
     * screen is unlocked so that they can be tapped.
     */
    @Override
    public void videoAudioProbationEnd() {
        if (mIsScreenLocked) {
            onScreenLockStateChanged(false);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
