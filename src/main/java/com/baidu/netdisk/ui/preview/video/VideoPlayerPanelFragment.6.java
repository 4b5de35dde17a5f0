package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.storage.config.AlertTextInfo;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VideoError;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.preview.video.error.VideoErrorResolver;
import com.baidu.netdisk.ui.preview.video.helper.SubtitleFeedback;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.ui.preview.video.view.CountdownChoiceView;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.uiframe.containerimpl.autoplay.PageContainerExtra;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.ToastHelper;
import java.util.ArrayList;

public class VideoPlayerPanelFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>, OnVipStatusChangeListener,
        SafeHandler.IHandlerHost, IAdvertiseView, IAVEnjoyView, ISubtitleView,
        IVideoPlayerPanelView, ChangeOrientationListener {

    /* ********************************* 成员变量 ************************************/
    public RelativeLayout mVideoErrorView;
    public View mVideoErrorViewBg;

    //流量播放等播放错误
    public TextView mVideoErrorMsgText;
    public TextView mVideoErrorNoText;
    public TextView mVideoErrorFeedBackBtn;
    public TextView mVideoErrorRetryBtn;

    public LinearLayout mReloadLayout;

    public TextView mFreeISPTipText;

    public TextView mBindSingKil;
    public View mFreeISPTipGap;

    public View mFreeISPTipLayout;

    public LinearLayout mPlayNextMiddleLayout;
    public LinearLayout replayMiddleLayout;

    public View mRootView;

    public Context context;

    public VideoPlayerPresenter mVideoPlayerPresenter;

    public IVideoPlayerView mVideoPlayerView;

    public UiHandler mUIHandler;

    public boolean isLocalVideoFromAlbum;

    public boolean isNeedShowErrorView;

    public boolean isLandscape;
    public boolean userSetupOrientation;

    // 字幕反馈处理器
    public SubtitleFeedback mFeedBackHelper;

    /**
     * 播放进度条
     */
    public SeekBar videoSeekBar;

    public LinearLayout transToast;

    /** 是否处于滑动手势中 */
    public boolean mIsInScrollingGesture;

    public int errorCodeToUpdate;

    public String mAlertMsg;

    public TextView mAudioTrailBuyGuideView;

    public static final int result = 1;

    /** 声音播放情况下使用的view */
    public AudioPlayView mAudioPlayView;

    public Handler mSeekHandler;

    public ArrayList<Integer> mVibratorList;

    public int mBtnCount;

    /**
     * 错误提示时，判断是否为禁止播放的错误
     */
    private boolean isForbiddenError(int errorCode) {
        // Math.abs makes both signs of the code match, so -31391 and 31391 both select the
        // forbidden-play view.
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
        // The auto-play setting defaults to on when unset. It is turned off only in audio mode
        // with a countdown choice of VIDEO_END; a null audio view or a non-audio type leaves it
        // on.
        return PersonalConfig.getInstance().getBoolean(
                PageContainerExtra.AUTO_PLAY_NEXT.getKey(), true)
                && (mAudioPlayView == null || !isAudioPlayType() || mAudioPlayView
                .getCurrentCountdownChoice() != CountdownChoiceView.CountdownChoice.VIDEO_END);
    }

    /**
     * 播放完成后，处理重新播放或自动播放下一个的逻辑
     */
    private void checkAutoPlayNextWhenComplete() {
        if (mVideoPlayerView == null) {
            return;
        }

        // At the last item there is nothing to advance to. Only album-local videos get a replay
        // button, and neither auto-play nor the audio view's playComplete runs.
        if (mVideoPlayerView.isLast()) {
            /** 队列的最后一个 */
            if (isLocalVideoFromAlbum) {
                /** 本地视频，显示重新播放按钮 */
                replayMiddleLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        // The middle play-next button shows only when auto-play is off, so the user still has a
        // manual way forward.
        mPlayNextMiddleLayout.setVisibility(isAutoPlayNextOpend() ? View.GONE : View.VISIBLE);

        // Short content only refreshes the auto-play-next view. Longer content closes that view
        // and plays the next item at once, unless auto-play is off or the user closed the view.
        if (this.mVideoPlayerPresenter.isShortProgress(this.mVideoPlayerPresenter.lastPositionRecord.getDuration())) {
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
            mVideoPlayerView.onScreenLockStateChanged(false);
            mVideoPlayerView.onControlViewStateChanged(!isError);
        }

        if (null != mUIHandler) {
             // Drop any queued what=1 message so one sent before completion is not handled after
             // playback has ended.
             mUIHandler.removeMessages(1);
        }
        // On error the bar goes back to 0 and the presenter is stopped. On normal completion the
        // bar jumps to the end and auto-play is checked only if the record reports the play as
        // completed.
        if (isError) {
            setVideoProgress(0);
            setVideoSecondDuration(this.mVideoPlayerPresenter.lastPositionRecord.getSecondDuration());
            this.mVideoPlayerPresenter.stopPlay();
        } else if (this.mVideoPlayerPresenter.lastPositionRecord.isPlayCompleted()) {
            setVideoProgress(this.mVideoPlayerPresenter.lastPositionRecord.getDuration());
            checkAutoPlayNextWhenComplete();
        }
        onPlayButtonStateChange(true);// 设置播放按钮为播放状态
        // On normal completion the wake lock is released only at the last item, so it is kept
        // while the queue moves on. On error it is released whenever requested, and the next-panel
        // control is re-enabled.
        if (!isError) {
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
        Message message = new Message();
        message.what = 15;
        message.arg1 = length;
        mUIHandler.sendMessage(message);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onAdStateChanged(length > 0);
            // The trial buy guide is hidden while an ad plays; nothing here shows it again when
            // length is 0.
            if (length > 0) {
                mAudioTrailBuyGuideView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPreloadProgress(int timeInSecond) {
        Message message = new Message();
        message.what = 16;
        message.arg1 = timeInSecond;
        mUIHandler.sendMessage(message);
    }

    @Override
    public void onPreloadTimeout() {
        Message message = new Message();
        message.what = 17;
        mUIHandler.sendMessage(message);
    }

    @Override
    public boolean isPaused() {
        return !isResumed();
    }

    /**
     * 免流提示：展示Singkil专属文案，隐藏绑定按钮
     */
    @Override
    public void showSingkilTip() {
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
        mFreeISPTipLayout.setVisibility(View.GONE);
    }

    /**
     * 免流提示：展示购买按钮
     */
    @Override
    public void showBuySingKilTip() {
        mFreeISPTipLayout.setVisibility(View.VISIBLE);
        mFreeISPTipText.setText(R.string.videoplayer_singkil_bind_prompt);
        mBindSingKil.setText(R.string.buy_singkil_now_btn_text);
    }

    @Override
    public void onError(VideoPlayerConstants.VideoInfoError info, int errorCode) {
        // The flag and the end of playback are applied before the isAdded check, so playback state
        // is reset even when the fragment is detached. Only the overlay needs an attached fragment
        // and a context.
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

        VideoErrorResolver errorResolver = new VideoErrorResolver(context);
        VideoError videoError = errorResolver.findErrorGroup(errorCode);
        String errorMessage = videoError.getErrorMessage();

        // Audio failures get a toast and a convert-error callback; the overlay is never shown for
        // them.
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

        this.errorCodeToUpdate = errorCode;

        mVideoErrorMsgText.setText(errorMessage);
        mVideoErrorNoText.setText(context.getResources().getString(R.string.video_play_error_no, errorCode));

        // The current size in px is passed back to showNormalErrorView, which sets it in px;
        // showForbiddenView sets 16 dip instead.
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
        ToastHelper.showToast(resId);
    }

    @Override
    public void showSuccess(int resId) {
        ToastHelper.showToast(resId);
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
        mUIHandler.sendEmptyMessage(10);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onPrepared();
        }
    }

    @Override
    public void onComplete(boolean releaseWakeLock) {
        // The flag travels in the bundle under "releaseWakeLock"; that key must match whatever
        // handles what=7.
        Message message = mUIHandler.obtainMessage();
        message.what = 7;
        Bundle bundle = new Bundle();
        bundle.putBoolean("releaseWakeLock", releaseWakeLock);
        message.setData(bundle);
        mUIHandler.sendMessage(message);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onComplete();
        }
    }

    @Override
    public void onVideoPause() {
        onPlayButtonStateChange(true);
        if (isLoadingSubtitle()) {
            mFeedBackHelper.pauseSubtitleLoading();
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
            mFeedBackHelper.resumeSubtitleLoading();
        }
        if (mAudioPlayView != null && isAudioPlayType()) {
            mAudioPlayView.resumePlayAnimation();
        }
    }

    @Override
    public void onStartForbid() {
        mUIHandler.sendEmptyMessage(12);
    }

    @Override
    public void onLoadingStart() {
        mUIHandler.sendEmptyMessage(4);
    }

    @Override
    public void onLoadingEnd() {
        mUIHandler.sendEmptyMessage(5);
    }

    @Override
    public void onLoadingStartWithText(int percentage) {
        // getResources() needs an attached fragment, so return early once the activity is gone or
        // the fragment is no longer added.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        String text;
        // When primary and secondary progress are equal, the video_second_laoding text is used;
        // otherwise video_loading is used.
        if (videoSeekBar.getProgress() == videoSeekBar.getSecondaryProgress()) {
            text = getResources().getString(R.string.video_second_laoding, percentage);
        } else {
            text = getResources().getString(R.string.video_loading, percentage);
        }
        Message message = new Message();
        message.what = 13;
        Bundle bundle = new Bundle();
        bundle.putString("loading_key", text);
        message.setData(bundle);
        mUIHandler.sendMessage(message);

    }

    @Override
    public void onSeekComplete() {
        mBtnCount = 0;
        if (null != mUIHandler) {
            mUIHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onErrorCompletion(int errorCode) {
        Message message = new Message();
        message.what = 8;
        VideoPlayerConstants.VideoInfoError videoError;
        // Only 31426 maps to FORBIDDEN_PLAY_VIDEO. The server alert text replaces mAlertMsg only
        // when valid, otherwise the previous message stays. Every other code becomes UNKNOW_ERROR.
        if (errorCode == 31426) {
            videoError = VideoPlayerConstants.VideoInfoError.FORBIDDEN_PLAY_VIDEO;
            AlertTextInfo alertTextInfo = new AlertTextInfo(
                    ServerConfigKey.getConfig(ServerConfigKey.ConfigType.ALERT_TEXT_INFO));
            if (alertTextInfo.isValid) {
                this.mAlertMsg = alertTextInfo.alertText;
            }
        } else {
            videoError = VideoPlayerConstants.VideoInfoError.UNKNOW_ERROR;
        }
        // The enum travels as its ordinal, so reordering VideoInfoError constants changes what the
        // what=8 receiver decodes.
        message.arg1 = videoError.ordinal();
        message.arg2 = errorCode;

        mUIHandler.sendMessage(message);
    }

    /* ********************下面是播放操作总结(同级的播放视频在一起)*************************** */
    /* ****************起始点********************* */

    public void onGestureBegin() {
        this.mVideoPlayerPresenter.lastPositionRecord.onGestureBegin();
    }

    public void onGestureCancel() {
        mIsInScrollingGesture = false;
        mVibratorList.clear();
    }

    public void onGestureComplete() {
        mIsInScrollingGesture = false;
        mVibratorList.clear();
    }

    /* ****************某个时间点********************* */
    public void speedVideoTime(boolean isRight, boolean performAction) {
        // The gesture is marked in progress even when performAction is false.
        mIsInScrollingGesture = true;

        int timeToSeek = this.mVideoPlayerPresenter.lastPositionRecord.getGestureSeekTime(isRight, 5);
        // Only times strictly below the second duration move the bar. No seek is issued here; the
        // presenter seek happens in seekVideoWhenScroll from the pending seek.
        if (performAction && timeToSeek < this.mVideoPlayerPresenter.lastPositionRecord.getSecondDuration()) {
            // 可以seek
            videoSeekBar.setProgress(timeToSeek);
            showVideoCurrentTime(true);
        }
    }

    public void seekVideoWhenScroll() {
        int position = this.mVideoPlayerPresenter.lastPositionRecord.getPendingSeek();
        // A pending seek of -9 means there is nothing to do, so return without logging or seeking.
        if (position == -9) {
            return;
        }
        // The step is negative for backward seeks, for example 40 from 100 gives -60, and is
        // logged as a string.
        int step = position - this.mVideoPlayerPresenter.getProgress();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_slide_video_seek_step", true, String.valueOf(step));
        seekValidate(position);
    }

    private void seekValidate(int timeToSeek) {
        // seek的大小超过进度条上限
        if ((timeToSeek > this.mVideoPlayerPresenter.lastPositionRecord.getSecondDuration())) {
            showSeekToast();
            this.mVideoPlayerPresenter.lastPositionRecord.resetSeekProgress(videoSeekBar.getProgress());
        } else {
            this.mVideoPlayerPresenter.seekToSecond(timeToSeek);
            setVideoProgress(timeToSeek);
        }
    }

    final void showSeekToast() {
        if (transToast == null) {
            return;
        }
        //换清晰度的提示
        if (null != mVideoPlayerView) {
            mVideoPlayerView.hideChangeQualityHint();
        }

        // Clearing everything queued on mSeekHandler restarts the 3-second hide timer, so a toast
        // shown again at 2 s stays until 5 s.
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
        // Flings move in steps of 30, against 5 for scroll gestures; -9 again means no seek.
        int timeToSeek = this.mVideoPlayerPresenter.lastPositionRecord.getFlingSeekTime(
                flingRight, 30);
        if (timeToSeek == -9) {
            return;
        }

        int step = timeToSeek - this.mVideoPlayerPresenter.getProgress();
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("vast_fling_video_seek_step", true, String.valueOf(step));
        seekValidate(timeToSeek);
    }

    /**
     * 恢复初始播放
     */
    private void resumeVideo() {
        if (mVideoPlayerPresenter == null) {
            return;
        }

        // 如果是付费失败，则播放原视频
        DebugLog.d("VideoPlayerPanelView", "付费失败，播放原视频");

        // If the current vast view is paused, the current-view message is not resent.
        if (null != this.getCurrentVastView() && getCurrentVastView().isPaused()) {
            return;
        }
        mVideoPlayerPresenter.sendCurrentViewMessage();
    }

}
