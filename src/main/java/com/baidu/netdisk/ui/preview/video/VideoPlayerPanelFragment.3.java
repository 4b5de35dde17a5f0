package com.baidu.netdisk.ui.preview.video;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.display.DisplayUtils;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.businessplatform.enjoy.BusinessColorHelper;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.presenter.AVEnjoyGuidePresenter;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.source.IVideoOperation;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoToAudioProbationViewModel;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.util.OrientationUtils;

public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, OnVipStatusChangeListener, SafeHandler.IHandlerHost,
        IAdvertiseView, IAVEnjoyView, ISubtitleView, IVideoPlayerPanelView, ChangeOrientationListener {
    public static final int result = 1;
    public boolean isNeedShowErrorView;
    public ImageView mAudioProbationEndView;
    public VideoToAudioProbationViewModel mAudioProbationViewModel;
    public SafeHandler mAutoPlayNextHandler;
    public TextView mBigCurrpostion;
    public LinearLayout mCartonSuccessTip;
    public LinearLayout mCartonTip;
    public TextView mCartonTipBuySvip;
    public AVEnjoyGuidePresenter mEnjoyGuidePresenter;
    public AdvertiseLoader mFloatAdvertise;
    public OrientationDetector mOrientationDetector;
    public IVideoSource mSource;
    public SpeedUpPresent mSpeedUpPresent;
    public UIHandler mUIHandler;
    public FrameLayout mVastViewLayout;
    public RelativeLayout mVideoContinuityTipView;
    public RelativeLayout mVideoErrorView;
    public View mVideoErrorViewBg;
    public VideoPlayerPresenter mVideoPlayerPresenter;
    public IVideoPlayerView mVideoPlayerView;
    public VideoStatsRecorder mVideoStatsRecorder;
    public ImageView playNextBtn;
    public TextView selectBtn;
    public TextView tvPlayNextDelayTime;
    public TextView tvPlayNextTitle;
    public SeekBar videoSeekBar;
    public int mBtnCount;
    public boolean mIsInScrollingGesture;
    public int mClickErrorRetryTimes;
    public int mAutoPlayType;
    public boolean mIsFullScreenMode;
    public boolean mLastFullScreenMode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().getIntent();

        if (getActivity() instanceof IVideoPlayerView) {
            mVideoPlayerView = (IVideoPlayerView) getActivity();
            mVideoPlayerView.onFragmentViewCreated();
        }

        if (!mVideoPlayerView.isSupportSelect()) {
            selectBtn.setVisibility(View.GONE);
        }
        // 设置标记按钮
        refreshMarkButton();
        // The source and stats recorder must be read before the presenter is built, because the
        // presenter takes the source.
        mSource = mVideoPlayerView.getCurrSource();
        mVideoStatsRecorder = mVideoPlayerView.getVideoStatsRecorder();
        mVideoStatsRecorder.addClientTime("fragment_create_view", System.currentTimeMillis());

        if (mVideoPlayerView.isLast()) {
            playNextBtn.setImageResource(R.drawable.video_play_next_pressed);
        }
        if (mVideoPlayerView.isOnlyOne()) {
            playNextBtn.setVisibility(View.GONE);
        }
        mVideoPlayerPresenter = new VideoPlayerPresenter(getActivity(), (IVideoPlayerView) getActivity(),
                this, mSource, mSource instanceof IVideoOperation ? (IVideoOperation) mSource : null);
        mVideoPlayerPresenter.initPlayer();
        ActivityPresents.setVideoPresent(getActivity(), mVideoPlayerPresenter);
        mEnjoyGuidePresenter = new AVEnjoyGuidePresenter(getActivity(), this, 1);
        // 设置总时长
        setVideoDuration(mVideoPlayerPresenter.getMediaDuration());
        initFeedBackReport();
    }

    private void initSpeedBtn(View view) {
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.initSpeedButton(view);
        }
    }

    @Override
    public void setCartonTipText() {
        if (mCartonTipBuySvip == null) {
            return;
        }
        String tipText = randomCartonTip();
        DebugLog.d("VideoPlayerPanelView", "设置卡顿toast文案" +tipText);
        // A null or empty tip keeps the text already on the view.
        if (!TextUtils.isEmpty(tipText)) {
            mCartonTipBuySvip.setText(tipText);
        }
    }

    private String randomCartonTip() {
        // Returns null when detached or finishing, because string resources cannot be read then.
        // The caller keeps the existing text.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return null;
        }
        String[] cartonArray = new String[] {
                getResources().getString(R.string.network_carton_text_one),
                getResources().getString(R.string.network_carton_text_two),
                getResources().getString(R.string.network_carton_text_three)
        };
        // Math.random() is in [0, 1), so the cast index is always 0, 1 or 2.
        double random = Math.random() * 3;
        return cartonArray[(int) random];
    }

    @Override
    public void showCartonTip() {
        // The stall tip is not shown for audio playback.
        if (isAudioPlayType() == true) {
            return;
        }
        showView(mCartonTip, 5000L);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_show_carton_to_svip");
    }

    public void hideCartonTip() {
        hideView(mCartonTip);
    }

    public void showCartonPaySuccess() {
        showView(mCartonSuccessTip, 2000L);
    }

    private void showView(View view, long delayTime) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);

            // The Handler binds to the calling thread's looper. The hide is never cancelled, so
            // showing the same view again within the delay still hides it at the first deadline.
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
        if (getSpeedUpPresent() != null) {
            mSpeedUpPresent.refreshSpeedUpStatus();
            mSpeedUpPresent.refreshSpeedUpView();
        }
        acquireWakeLock();
        if (mOrientationDetector != null) {
            mOrientationDetector.enable();
        }
        if (isEnjoyUser()) {
            setEnjoyTheme();
        }
    }

    private void setEnjoyTheme() {
        BusinessColorHelper.tintViews(new View[]{videoSeekBar, mBigCurrpostion});
    }

    @Override
    public void onPause() {
        super.onPause();
        // In audio play mode the wake lock and orientation detector stay active while paused, so
        // playback can continue in the background.
        if (isAudioPlayType()) {
            return;
        }
        releaseWakeLock();
        mFloatAdvertise = null;
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
    }

    public boolean isPlayerPaused() {
        if (mVideoPlayerPresenter != null) {
            return mVideoPlayerPresenter.isPaused();
        }
        // Reports not paused before the presenter exists.
        return false;
    }

    @Override
    public void pausePlayer() {
        mVideoPlayerPresenter.pauseVideo();
    }

    public boolean isAudioPlayType() {
        // False when the presenter is not created yet.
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
        // During a scrolling gesture the progress is not overwritten, so the user's drag is not
        // disturbed, but the tick is still rescheduled so refreshing resumes once the gesture
        // ends.
        if (mIsInScrollingGesture) {
            DebugLog.d("VideoPlayerPanelView",
                    "Return refreshUIProgress method during scrolling gesture.");
            if (mUIHandler != null) {
                // Removing pending message 1 before re-sending keeps at most one tick queued,
                // however many paths reschedule it.
                mUIHandler.removeMessages(1);
                mUIHandler.sendEmptyMessageDelayed(1, 200);
            }
            return;
        }

        long refreshUIProgressStartTime = System.currentTimeMillis();

        //处理全屏幕模式
        if (mLastFullScreenMode != mIsFullScreenMode) {
            if (mVideoPlayerView != null) {
                mVideoPlayerView.onControlViewStateChanged(!mIsFullScreenMode);
            }
            mLastFullScreenMode = mIsFullScreenMode;
        }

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
        int currPostion = mVideoPlayerPresenter.getProgress();
        final int secondPosition = mVideoPlayerPresenter.lastPositionRecord.getSecondDuration();
        // A zero duration means none has been recorded yet. It is fetched lazily and stored in the
        // record. Without speed-up, the second duration is set to the full length.
        if (duration == 0) {
            duration = mVideoPlayerPresenter.getDuration();
            mVideoPlayerPresenter.lastPositionRecord.setDuration(duration);
            setVideoDuration(duration);
            if (!mVideoPlayerPresenter.isSpeedUpEnabled()) {
                mVideoPlayerPresenter.lastPositionRecord.setSecondDuration(duration);
                setVideoSecondDuration(duration);
            }
        }
        // While an ad plays, the stored position is left alone, so it keeps the main video's
        // position rather than the ad's.
        if (mVideoPlayerPresenter.isPlayingAd() == false) {
            mVideoPlayerPresenter.lastPositionRecord.setPosition(currPostion);
        }

        if (mVideoPlayerPresenter.isPlaying() == false) {
            DebugLog.d("VideoPlayerPanelView", "Video Player is not playing.");
            DebugLog.d("VideoPlayerPanelView", "RefreshUIProgress method took time: " + (System.currentTimeMillis() - refreshUIProgressStartTime));
            if (mUIHandler != null) {
                mUIHandler.removeMessages(1);
                mUIHandler.sendEmptyMessageDelayed(1, 200);
            }
            return;
        }
        // Ads show their own position and duration on the seek bar. The return skips the
        // record-based progress, auto-play-next and probation handling below.
        if (mVideoPlayerPresenter.isPlayingAd()) {
            DebugLog.d("VideoPlayerPanelView", "Video player is playing Ad: " + currPostion);
            setVideoProgress(currPostion);
            setVideoDuration(mVideoPlayerPresenter.getDuration());
            if (mUIHandler != null) {
                mUIHandler.removeMessages(1);
                mUIHandler.sendEmptyMessageDelayed(1, 200);
            }
            return;
        }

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
        // secondPosition was read before this tick's updates, so the second duration is only
        // rewritten when the player duration has changed.
        if (secondPosition != mVideoPlayerPresenter.getDuration() && !mVideoPlayerPresenter.isPlayingAd() && mVideoPlayerPresenter.isSpeedUpEnabled()) {
            int duration1 = mVideoPlayerPresenter.getDuration();
            mVideoPlayerPresenter.lastPositionRecord.setSecondDuration(duration1);
            setVideoSecondDuration(duration1);
            DebugLog.d("VideoPlayerPanelView", "更新转码进度" + duration1);
        }

        setVideoProgress(mVideoPlayerPresenter.lastPositionRecord.getPosition());
        if (mUIHandler != null) {
            mUIHandler.removeMessages(1);
            mUIHandler.sendEmptyMessageDelayed(1, 200);
        }

        if (mVideoPlayerPresenter.isAutoPlayNextTime(duration,
                currPostion)) {
            // The remaining time is duration minus position, e.g. 100000 - 95000 = 5000.
            refreshAutoPlayNextView(1, duration
                    - currPostion);
        }

        mEnjoyGuidePresenter.updatePosition(currPostion);
        DebugLog.d("VideoPlayerPanelView", "RefreshUIProgress method took time: " + (System.currentTimeMillis() - refreshUIProgressStartTime));

        // 试看相关
        if (isAudioPlayType() && mAudioProbationViewModel.probation()) {
            Activity activity = getActivity();
            boolean end = mAudioProbationViewModel.isProbationEnd(currPostion);
            if (end) {
                onAudioProbationEnd();
            }
            if (pageOnLive(activity)) {
                mAudioProbationViewModel.updateProbationEnd(mAudioProbationEndView, activity.getRequestedOrientation(), duration);
            }
        } else {
            // Outside audio probation the probation end view is always hidden, so it cannot linger
            // after the play type changes.
            mAudioProbationEndView.setVisibility(View.GONE);
        }
    }

    private boolean isPlayNextRootViewVisible() {
        return mVideoContinuityTipView.getVisibility() == View.VISIBLE;
    }

    /**
     * type 为自动播放下一个的类型，time 为剩余时间
     */
    private void refreshAutoPlayNextView(int type, int time) {

        if (!isAutoPlayNextOpend()) {
            return;
        }

        if (mVideoPlayerPresenter.isUserCloseAutoPlayNextView()) {
            return;
        }

        // Once the tip view is showing, later calls only update its remaining-time text. The type
        // is not changed and the presenter is not asked again.
        if (isPlayNextRootViewVisible()) {
            showAutoPlayNextViewDelayTime(time);
            return;
        }
        mAutoPlayType = type;
        mVideoPlayerPresenter.showAutoPlayNext(type,time);
    }

    private RelativeLayout.LayoutParams getRootViewMarginBottomRp(boolean isTipViewVisible,View rootView){
        RelativeLayout.LayoutParams autoPlayNextRelativeParam = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        Activity activity = getActivity();
        // When detached, the layout params are returned unchanged, since dip2px needs a live
        // activity.
        if (activity == null || activity.isFinishing() || !isAdded()){
            return autoPlayNextRelativeParam;
        }
        // Right margin is always 26 dp. Bottom is 70 dp when the tip view is visible, otherwise 12
        // dp in landscape or 8 dp in portrait.
        if (isTipViewVisible){
            autoPlayNextRelativeParam.setMargins(0,0, DisplayUtils.dip2px(getActivity(),26.0),DisplayUtils.dip2px(activity,70.0));
        } else {
            double dip = OrientationUtils.isLandscape(activity) ? 12.0 : 8.0;
            autoPlayNextRelativeParam.setMargins(0,0,DisplayUtils.dip2px(getActivity(),26.0),DisplayUtils.dip2px(getActivity(), dip));
        }
        return autoPlayNextRelativeParam;
    }

    private void showAutoPlayNextRootView(){
        mVideoContinuityTipView.setVisibility(View.VISIBLE);
    }

    public void hideAutoPlayNextRootView(){
        mVideoContinuityTipView.setVisibility(View.GONE);
    }

    private void sendRemovePlayNextDelayTimeMessage(){
        if (mAutoPlayNextHandler != null) {
            // Null removes every callback and message on this handler, not only the countdown.
            mAutoPlayNextHandler.removeCallbacksAndMessages(null);
        }

    }

    private void sendPlayNextDelayTimeMessage(int delayendTime){
        if (mAutoPlayNextHandler != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = delayendTime;
            // What 1 with arg1 as the countdown value, delivered one second later.
            mAutoPlayNextHandler.sendMessageDelayed(message, 1000);
        }
    }

    private void showAutoPlayNextViewDelayTime(int delayendTime) {
        // Negative values leave the previous text in place.
        if (delayendTime >=0){
            tvPlayNextDelayTime.setText(getString(R.string.video_delay_playnext, delayendTime));
        }
    }

    @Override
    public void startShowAutoPlayNextView(int type, int delayendTime, CloudFile file) {
        showAutoPlayNextRootView();
        showAutoPlayNextViewDelayTime(delayendTime);
        showAutoPlayNextViewTitle(file);
        showAutoPlayNextViewImage(file);
        if (type == 2){
            sendRemovePlayNextDelayTimeMessage();
            // Type 2 runs its own countdown. Pending messages are cleared first so two countdowns
            // never overlap. The message carries the next value, e.g. 5 is shown now and 4 arrives
            // one second later. Type 1 gets its countdown text from refreshUIProgress instead.
            sendPlayNextDelayTimeMessage(delayendTime-1);
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "autoplay", "short", "");
        } else if(type == 1){
            UBCStatistics.onEventStatistics("1462", "videoplay", "display", "autoplay", "long", "");
        }
    }

    @Override
    public void hideVideoErrorView() {
        // Clearing the flag keeps the error view from being shown again later.
        isNeedShowErrorView = false;
        mVideoErrorView.setVisibility(View.GONE);
        mVideoErrorViewBg.setVisibility(View.GONE);
    }

    @Override
    public int getErrorRetryNumber() {
        return mClickErrorRetryTimes;
    }

    public void stopShowAutoPlayNextView() {
        if (isPlayNextRootViewVisible()){
            hideAutoPlayNextRootView();
            // The countdown messages are only cleared when the tip view was visible.
            sendRemovePlayNextDelayTimeMessage();
        }
    }

    private void showAutoPlayNextViewTitle(CloudFile fileBean) {
        if (fileBean != null) {
            tvPlayNextTitle.setText(fileBean.getFileName());
        }
    }
}
