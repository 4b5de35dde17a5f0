package com.baidu.netdisk.ui.preview.video;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ConfigVideoPreload;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.preview.presenter.AVEnjoyGuidePresenter;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.util.ToastHelper;

/**
 * 播放器控制view
 *
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        OnVipStatusChangeListener, SafeHandler.IHandlerHost, IAdvertiseView, IAVEnjoyView,
        ISubtitleView, IVideoPlayerPanelView, ChangeOrientationListener {

    public static final int result = 1;

    public ImageView playBtn;

    public ImageView playNextBtn;

    public TextView qulitiyBtn;

    public View mCenterTimeInfo;

    public SeekBar videoSeekBar;

    public TextView videoDurationTV;

    public TextView mBigDuration;

    public View mController;

    public ProgressBar mPbFullScreen;

    public IVideoSource mSource;

    public IVideoPlayerView mVideoPlayerView;

    public VideoPlayerPresenter mVideoPlayerPresenter;

    public AVEnjoyGuidePresenter mEnjoyGuidePresenter;

    public boolean mIsOnlinePlay = false;

    public View mBackgroundView;

    public AudioPlayView mAudioPlayView;

    public TextView mAudioTrailBuyGuideView;

    public int totalTime;

    public boolean isLandscape;

    public boolean isDefaultVertical;

    public Animation mLoadAnimationRotate;

    public boolean mIsFullScreenMode;

    public boolean mLastFullScreenMode;

    public boolean mIsStart;

    public UiHandler mUIHandler;
    public boolean isLocalVideoFromAlbum;

    public AdvertiseLoader mFloatAdvertise;

    public OrientationDetector mOrientationDetector;

    public View mProcessTimeBackgroundView;

    public LinearLayout mPlayNextMiddleLayout;

    public LinearLayout replayMiddleLayout;

    public RelativeLayout mAdLayout;//整个广告功能区域

    public View mPromotionLayout;

    public TextView mLoadPercent;

    public TextView mProgressHint;

    public LinearLayout mReloadLayout;

    public ImageView mLoadStatus;

    public View mAdTimeoutLayout;

    public TextView mBuyVip;

    public TextView mPromotionText;

    public RelativeLayout mAdErrBg;

    public ImageView mAdErrImage;

    public View videoLoadingBoxSvip;

    public View videoLoadingBoxNotSvip;

    public RelativeLayout mVideoContinuityTipView;

    /**
     * 视频播放重试次数
     */
    public int mClickErrorRetryTimes;

    /**
     * 是否显示正在加载界面
     */
    public boolean mShowLoading;

    public void setVideoDuration(int duration) {
        // Returns early while the fragment is detached or any of these three views is unbound, so
        // totalTime and both bar maxima keep their previous values.
        if (!isAdded() || videoSeekBar == null || videoDurationTV == null || mBigDuration == null) {
            return;
        }
        videoSeekBar.setMax(duration);
        mPbFullScreen.setMax(duration);
        videoDurationTV.setText(formatTime(duration));
        mBigDuration.setText(NetDiskApplication.getInstance().getString(R.string.video_center_duration,
                formatTime(duration)));
        totalTime = duration;
        if (mEnjoyGuidePresenter != null) {
            mEnjoyGuidePresenter.setDuration(duration);
        }
        // 播放时长大于10分钟
        if (duration > 600) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_play_more_than_ten_minutes_user");
        }

        final FragmentActivity activity = getActivity();
        // Control operations reach the host activity only when the duration is positive, the page
        // is alive, the activity implements IVideoPlayerView and the source implements
        // IVideoOperation; otherwise nothing is pushed.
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
        // Asks the seek bar to lay out again after its max and the duration text have changed.
        videoSeekBar.requestLayout();
    }

    public void setVideoSecondDuration(int progress) {
        if (!isAdded() || videoSeekBar == null) {
            return;
        }
        // Uses the same units as the max set in setVideoDuration.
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

        // The hint is hidden only when the high-speed channel is off and the non-SVIP loading box
        // is gone; otherwise it keeps its visibility.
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
        // Without a context the fragment is detached and the network check is skipped.
        if (getContext() == null) {
            return;
        }
        NetworkUtil networkUtil = NetworkUtil.getInstance();
        boolean available = networkUtil.isConnectedToAnyNetwork(getContext());
        // The toast appears only with no network connection and speed-up enabled.
        if (!available && mVideoPlayerPresenter != null && mVideoPlayerPresenter.isSpeedUpEnabled()) {
            ToastHelper.showAppResToast(R.string.probationary_net_error);
        }
    }

    /**
     * 只有在线播放时才能切换码率
     */
    @Override
    public void setQualityBtnEnable(boolean enabled) {
        // Outside online play the enabled state is left unchanged.
        if (qulitiyBtn != null && mIsOnlinePlay) {
            qulitiyBtn.setEnabled(enabled);
        }
    }

    /**
     * 判断是否在切换视频码率
     */
    public boolean isSwitchingQuality() {
        // Detection depends only on the hint text matching one of two string resources; any other
        // text, including empty, gives false.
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

        hideVideoLoading();
        // The play icon is refreshed only if a loading box is still visible after
        // hideVideoLoading.
        if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE || videoLoadingBoxNotSvip.getVisibility() == View
                .VISIBLE) {
            updatePlayButtonState();
        }
        mVideoPlayerView.showBackButton(false);
    }

    private void allowVideoSwitch() {
        // Does nothing when no orientation detector is attached.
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
        // isPause true means not playing, because updatePlayButtonState passes !isPlaying. The
        // next and replay overlays are cleared only when playing.
        if (isPause) {
            playBtn.setImageResource(R.drawable.video_stop);
        } else {
            playBtn.setImageResource(R.drawable.video_play_playing_icon);
            mPlayNextMiddleLayout.setVisibility(View.GONE);
            replayMiddleLayout.setVisibility(View.GONE);
        }
    }

    public void setVideoPlayerPanelViewEnable(boolean isEnable) {
        // Views may not be bound yet; the exception is logged and dropped, so the enabled state
        // stays unchanged.
        try {
            videoSeekBar.setEnabled(isEnable);
            playBtn.setEnabled(isEnable);
        } catch (NullPointerException e) {
            DebugLog.e("VideoPlayerPanelView", e.getMessage(), e);
        }
    }

    public void setVideoPlayerNextPanelViewEnable(boolean isEnable) {
        try {
            playNextBtn.setEnabled(isEnable);
        } catch (NullPointerException e) {
            DebugLog.e("VideoPlayerPanelView", e.getMessage(), e);
        }
    }

    public void setUserCloseAutoPlayNextView(boolean isAutoCloseNextVideo) {
        mVideoPlayerPresenter.setUserCloseAutoPlayNextView(isAutoCloseNextVideo);
    }

    /**
     * UI根据全屏或者竖屏切换至对应的显示
     */
    public void fullScreenMode(boolean isFullScreen) {
        if (getActivity() == null) {
            return;
        }

        // Stored before the branches so later reads see the new mode; in normal mode the lock
        // state picks the controller or the thin progress bar.
        this.mIsFullScreenMode = isFullScreen;
        boolean isLock = mVideoPlayerView.isScreenLocked();

        if (!isFullScreen) {
            mController.setVisibility(isLock ? View.GONE : View.VISIBLE);
            mPbFullScreen.setVisibility(isLock ? View.VISIBLE : View.GONE);
            if (mFloatAdvertise != null && !isLock) {
                showFloatAdvertise(mFloatAdvertise);
            }
        } else {
            mController.setVisibility(View.GONE);
            mCenterTimeInfo.setVisibility(View.GONE);
            mPbFullScreen.setVisibility(View.GONE);
            hideFloatLayout();
        }
        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.fullScreen(mIsFullScreenMode);
        }

        // Bottom margins of the tip views depend on the controller visibility set above, so this
        // must come after the branches.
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

        // The middle overlays show only when the last record completed, playback is stopped, the
        // screen is unlocked, the activity is alive and the right bar is not about to show. The
        // cast requires a VideoPlayerActivity host.
        if (mVideoPlayerPresenter.lastPositionRecord.isCompleted() && !mVideoPlayerPresenter.isPlaying()
                && !isLock && getActivity() != null && !getActivity().isFinishing()
                && !((VideoPlayerActivity) getActivity()).isRightBarGoingShow()) {
            // Play-next is offered when this is not the last video; replay only for the last one
            // from the album. The background shows in both cases, even when neither overlay does.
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
        boolean isPlaying = mVideoPlayerPresenter.isPlaying();
        DebugLog.d("VideoPlayerPanelView", " DBG isPlaying:" + isPlaying);
        onPlayButtonStateChange(!isPlaying);
    }

    /**
     * 更新加载时百分比
     */
    public void updateLoadingPersent(String text) {
        // Null or empty text hides the hint.
        if (!TextUtils.isEmpty(text)) {
            mProgressHint.setText(text);
            mProgressHint.setVisibility(View.VISIBLE);
        } else {
            mProgressHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLoadingText(int resId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            //Activity被销毁，没必要更新UI
            return;
        }
        // A resId of 0 hides the hint instead of loading a string.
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
        if (isShow) {
            mProcessTimeBackgroundView.setVisibility(View.VISIBLE);
            mCenterTimeInfo.setVisibility(View.VISIBLE);
        } else {
            mProcessTimeBackgroundView.setVisibility(View.GONE);
            mCenterTimeInfo.setVisibility(View.GONE);
        }
    }

    public VideoPlayerConstants.VideoPlayQuality getCurrentQuality() {
        return mVideoPlayerPresenter.getCurrentQuality();
    }

    public VideoPlayerConstants.VideoPlayResolution getCurrentResolution() {
        return mVideoPlayerPresenter.getCurrentResolution();
    }

    /**
     * 停止刷新界面
     */
    public void stopRefreshUi() {
        // The retry count is logged only when above zero and is appended to the name, e.g. 3 gives
        // "retry_bnt3".
        if (mClickErrorRetryTimes > 0) {
            UBCStatistics.onEventStatistics("2090",
                    "video", "clk",
                    "", "retry_bnt" + mClickErrorRetryTimes, "");
        }
        if (mUIHandler != null) {
            // Skipped when the handler has not been created.
            mUIHandler.sendEmptyMessage(2);
        }
    }

    private void handleIntoAd(int type) {
        // A type above zero enters the ad state; zero or below leaves it. Type 2 also shows the
        // error background and hides the loading view and promotion.
        if (type > 0) {
            mIsFullScreenMode = true;
            if (null != mVideoPlayerView) {
                mVideoPlayerView.onControlViewStateChanged(false);
            }
            // Copied after forcing full-screen, so the recorded last mode is always true while an
            // ad is shown.
            mLastFullScreenMode = mIsFullScreenMode;
            mAdLayout.setVisibility(View.VISIBLE);
            mPromotionLayout.setVisibility(View.VISIBLE);
            // Slides the promotion in from one full width to the right of its place, over 500 ms.
            TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            slideAnimation.setDuration(500);
            mPromotionLayout.startAnimation(slideAnimation);
            ConfigVideoPreload configVideoPreload = new ConfigVideoPreload(ServerConfigKey
                    .getConfig(ServerConfigKey.ConfigType.VIDEO_PRELOAD));
            if (TextUtils.isEmpty(configVideoPreload.buttonText) || TextUtils.isEmpty
                    (configVideoPreload.actionUrl)) {
                DebugLog.d("VideoPlayerPanelView", "ad button is empty or url is empty, hide promotion layout");
                // INVISIBLE rather than GONE, so the promotion keeps its layout space while hidden
                // when the button text or action URL is empty.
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
            // mIsStart keeps the rotation from restarting on repeated ad calls; it is reset on
            // exit, and checkSwithLandscape relies on that reset.
            if (!mIsStart) {
                mLoadStatus.startAnimation(mLoadAnimationRotate);
                mIsStart = true;
            }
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
            // Orientation switching stays off for the whole ad and is re-enabled on exit before
            // the orientation check runs.
            forbidVideoSwitch();

        } else {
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
        // Runs only when no ad loading animation is active. If the stored isLandscape differs from
        // the current orientation, the screen is toggled once and marked as default vertical.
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
        // No clamping; 45 shows "45%".
        mLoadPercent.setText(percentage + "%");
    }

    /**
     * 处理广告超时
     */
    public void handleAdTimeout() {
        // Keeps the ad area visible but swaps the reload layout for the timeout layout.
        mVideoPlayerPresenter.clearVastViewLayout();
        mAdLayout.setVisibility(View.VISIBLE);
        mAdTimeoutLayout.setVisibility(View.VISIBLE);
        mReloadLayout.setVisibility(View.GONE);
        hideVideoLoading();
        mPromotionLayout.setVisibility(View.INVISIBLE);
    }


}
