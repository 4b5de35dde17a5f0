/*
 * Wraps a video player view to show an ad, passing player events to an IVastViewCallback keyed by
 * this view's id and running an ad countdown on a background thread. initVastView must run first:
 * it sets the id, fetches the stats recorder, creates the AdProgressPresenter and registers every
 * listener. setAdInfo supplies the timing values that start hands to the presenter before it
 * launches a polling loop that repeats every 100 ms. That loop reads the volatile loading flags
 * set through setLoadingVideoStatus and reports countdown, completion or skip to
 * IAdProgressCallback until it returns or stopTimerProgress removes it.
 */
package com.baidu.netdisk.ui.preview.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.preview.video.presenter.AdProgressPresenter;
import com.baidu.netdisk.ui.preview.video.stats.VideoStatsRecorder;
import com.baidu.vast.IPlayer;
import com.baidu.vast.VastView;

/**
 * 播放广告类
 *
 */
public class AdVastView extends VastView {
    public static final String TAG = "AdVastView";
    /**
     * Starts at 1 and gains one for each loop restart the player reports, so it counts plays
     * rather than repeats; it is reported through onAdProgress when the countdown completes.
     */
    public int mLoopTimes = 1;
    /**
     * Taken from the view callback in initVastView; the three stats listeners use it without a
     * null check, so they rely on that call having happened first.
     */
    public VideoStatsRecorder mVideoStatsRecorder;
    public IVastViewCallback mVastViewCallback;
    public AdProgressPresenter mAdProgressPresenter;
    public Handler mTimerHandle;     // 计时器Handle
    public Runnable mTimerRunable;   // 计时器Runable
    public HandlerThread mHandlerThread; // 异步线程类HandlerThread
    public IAdProgressCallback mAdProgressCallback; // 广告播放进度回调
    /**
     * Volatile because setLoadingVideoStatus writes these flags from the caller's thread while the
     * timer runnable reads them on the HandlerThread.
     */
    public volatile boolean isLoadingVideoDone = false; // 视频加载结果，用于通知广告播放进度模块
    public volatile boolean isLoadingVideoSuccess = false;
    /**
     * Both values are copied into the presenter only when start runs, so changing them after start
     * does not affect the running countdown.
     */
    public int mAdTime = 0; // 广告播放时间配置值
    public int mAdOverTime = 60; // 广告播放超时配置值
    /**
     * 片源准备完毕回调
     */
    public IPlayer.IPreparedListener mPreparedListener = new IPlayer.IPreparedListener() {
        // Readiness is passed on as onProgressChanged with this view's id.
        @Override
        public void onPrepared(IPlayer iPlayer) {
            KernelLog.d(TAG, "adview onPrepared");
            if (mVastViewCallback != null) {
                mVastViewCallback.onProgressChanged(getId());
            }
        }
    };
    /**
     * 网络缓冲状态监听回调
     */
    public IPlayer.IBufferingStatusListener mBufferingStatusListener = new IPlayer.IBufferingStatusListener() {
        @Override
        public void onBufferingStatus(IPlayer iPlayer, int status, int begin) {
            KernelLog.d(TAG, "adview onBufferingStatus");
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastViewBufferingStatus(getId(), status, begin);
            }
        }
    };
    /**
     * 缓冲进度更新回调
     */
    public IPlayer.IBufferingUpdateListener mBufferingUpdateListener = new IPlayer.IBufferingUpdateListener() {
        // Passes the player's second and percent values through unchanged, without logging.
        @Override
        public void onBufferingUpdate(IPlayer iPlayer, int second, int percent) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onVastViewLoadingPercent(getId(), second, percent);
            }
        }
    };
    /**
     * 广告播放完毕回调
     */
    public IPlayer.ICompletionListener mCompletionListener = new IPlayer.ICompletionListener() {
        // Player completion is passed on as onBitrateChanged with this view's id.
        @Override
        public void onCompletion(IPlayer iPlayer) {
            KernelLog.d(TAG, "adview onCompletion");
            if (mVastViewCallback != null) {
                mVastViewCallback.onBitrateChanged(getId());
            }
        }
    };
    /**
     * 播放错误监听器，如果播放出错，会有这个错误回调
     */
    public IPlayer.IErrorListener mErrorListener = new IPlayer.IErrorListener() {
        // Only the first error code reaches the callback, as onPlayStateChange; arg2 is dropped,
        // and the method returns false in every case.
        @Override
        public boolean onError(IPlayer iPlayer, int arg1, int arg2) {
            if (mVastViewCallback != null) {
                mVastViewCallback.onPlayStateChange(getId(), arg1);
            }
            return false;
        }
    };
    /**
     * 开始循环播放，记录播放次数
     */
    public IPlayer.IPlayNextLoopListener mPlayNextLoopListener = new IPlayer.IPlayNextLoopListener() {
        @Override
        public void onPlayNextLoop(IPlayer iPlayer, int i) {
            KernelLog.d(TAG, "onPlayNextLoop " + i);
            // Example: if the player restarts the ad twice, mLoopTimes goes 1 → 2 → 3.
            ++mLoopTimes;
        }
    };

    /**
     * 广告显示统计信息监听器
     */
    public IPlayer.IFrameShowStatsListener mFrameShowStatsListener = new IPlayer.IFrameShowStatsListener() {
        @Override
        public void onFrameShowStats(IPlayer iPlayer, String showStats) {
            KernelLog.d(TAG, "   frameShow =: " + showStats);
            // Stored under the ad_source_frame_show key; the play-error and user-number listeners
            // follow the same pattern with their own keys.
            mVideoStatsRecorder.addFrameShowInfo("ad_source_frame_show", showStats);
        }
    };
    /**
     * 播放错误统计信息回调
     */
    public IPlayer.IPlayErrorStatsListener mPlayErrorStatsListener = new IPlayer.IPlayErrorStatsListener() {
        @Override
        public void onPlayErrorStats(IPlayer iPlayer, String playError) {
            KernelLog.d(TAG, "   playError =: " + playError);
            mVideoStatsRecorder.addPlayError("ad_source_play_error", playError);

        }
    };
    /**
     * 用户数统计信息回调
     */
    public IPlayer.IUserNumberStatsListener mUserNumberStatsListener = new IPlayer.IUserNumberStatsListener() {
        @Override
        public void onUserNumberStats(IPlayer iPlayer, String userNumber) {
            KernelLog.d(TAG, "   userNumber =: " + userNumber);
            mVideoStatsRecorder.addUserNumber("ad_source_user_number", userNumber);
        }
    };

    public AdVastView(Context context) {
        super(context);
    }

    public AdVastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdVastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdVastView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * vast view初始化,包括player初始化,播放监听器初始化
     *
     * @param adviewId           广告控件的id
     * @param vastViewCallback   广告控件的回调
     * @param adProgressCallback 广告播放进度回调
     */
    public void initVastView(int adviewId, IVastViewCallback vastViewCallback, IAdProgressCallback adProgressCallback) {
        // This id is what every listener passes to the view callback through getId().
        setId(adviewId);
        mVastViewCallback = vastViewCallback;
        // vastViewCallback must be non-null because it is dereferenced here at once.
        mVideoStatsRecorder = mVastViewCallback.getVideoStatsRecorder();
        mVideoStatsRecorder.addClientTime("ad_vast_view_create", System.currentTimeMillis());
        mAdProgressCallback = adProgressCallback;
        // A new presenter is created on each call; start dereferences it, so initVastView must
        // come before start.
        mAdProgressPresenter = new AdProgressPresenter();
        // Resets the loading flags so a reused view does not carry over an earlier load result.
        isLoadingVideoDone = false;
        isLoadingVideoSuccess = false;
        // 初始化播放器
        initPlayer();
        // 初始化广告监听器
        addListener(mPreparedListener);
        addListener(mBufferingStatusListener);
        addListener(mBufferingUpdateListener);
        addListener(mCompletionListener);
        addListener(mErrorListener);
        addListener(mPlayNextLoopListener);
        addListener(mUserNumberStatsListener);
        addListener(mPlayErrorStatsListener);
        addListener(mFrameShowStatsListener);
    }

    /**
     * 设置广告和视频播放配置
     */
    public void setAdVastViewSetting() {
        // 设置广告视频循环播放-1表示无限循环播放
        setPlayLoop(-1);
        // 关闭视频卡顿统计
        setVideoStutterStatsEnable(false);
        // 开启播放错误数据回传监听
        setPlayErrorEnable(true);
        // 开启帧显示统计
        setFrameShowStatsEnable(true);
    }

    /**
     * 启动计时器
     */
    private void startTimeHandler() {
        // 初始化线程
        mHandlerThread = new HandlerThread("AdVastView-handler");
        // The thread has to be started before getLooper can supply the looper the Handler is built
        // on.
        mHandlerThread.start();
        mTimerHandle = new Handler(mHandlerThread.getLooper());
        mTimerRunable = new Runnable() {
            @Override
            public void run() {
                // Timeout is checked before anything else, so a timed-out ad ends with
                // onAdComplete, and the runnable stops reposting itself without sending another
                // countdown update.
                if (mAdProgressPresenter.isTimedOut()) {
                    // 超时
                    if (mAdProgressCallback != null) {
                        mAdProgressCallback.onAdComplete();
                    }
                    return;
                } else if (isPaused()) {
                    // When the view is neither paused nor playing, the presenter is left untouched
                    // for this tick.
                    mAdProgressPresenter.freeze();
                } else if (isPlaying()) {
                    mAdProgressPresenter.scheduleSegments();
                }
                // The countdown is reported on every tick, including the last one, and it arrives
                // on the HandlerThread rather than the UI thread.
                int secondLeftBeforeSkip = mAdProgressPresenter.getProgress();
                if (mAdProgressCallback != null) {
                    mAdProgressCallback.onAdCountdown(secondLeftBeforeSkip);
                }
                // 广告播放结束时通知回调并停止计时
                if (mAdProgressPresenter.isComplete() && mAdProgressCallback != null) {
                    // On completion the callback gets onAdStart and the loop count, then
                    // onAdComplete if the video did not load successfully or onAdSkip if it did;
                    // returning here ends the polling.
                    mAdProgressCallback.onAdStart();
                    mAdProgressCallback.onAdProgress(mLoopTimes);
                    if (!isLoadingVideoSuccess) {
                        mAdProgressCallback.onAdComplete();
                    } else {
                        mAdProgressCallback.onAdSkip();
                    }
                    return;
                }
                // 100ms后再次执行
                if (isLoadingVideoDone) {
                    // Once loading is done, each later tick calls beginFinishing again until the
                    // presenter reports completion or timeout.
                    mAdProgressPresenter.beginFinishing();
                }
                // Reposting this runnable keeps the loop going every 100 ms; the first tick is
                // scheduled 10 ms after start.
                mTimerHandle.postDelayed(this, 100);
            }
        };
        mTimerHandle.postDelayed(mTimerRunable, 10);
    }

    /**
     * 设置广告播放信息，调用start之前调用
     *
     * @param adTime     广告播放时间
     * @param adOverTime 广告播放超时时间
     */
    public void setAdInfo(int adTime, int adOverTime) {
        // Must be called before start, since only start passes these values to the presenter.
        mAdTime = adTime;
        mAdOverTime = adOverTime;
    }

    @Override
    public int start() {
        // The player starts before the countdown does, and this method returns 0 whatever
        // super.start returned.
        super.start();
        // 启动计时器
        mAdProgressPresenter.start(mAdTime, mAdOverTime);
        startTimeHandler();
        return 0;
    }

    @Override
    public int stop() {
        super.stop();
        // Tears down the timer every time, which requires start to have created it first.
        stopTimerProgress();
        return 0;
    }

    public void setLoadingVideoStatus(boolean loadingVideoDone, boolean videoSuccess) {
        // The next timer tick reads both flags: done turns on beginFinishing, and success picks
        // onAdSkip over onAdComplete at completion.
        isLoadingVideoDone = loadingVideoDone;
        isLoadingVideoSuccess = videoSuccess;
    }

    public boolean end() {
        // Reports the presenter's completion state, not whether the player itself has stopped.
        return mAdProgressPresenter.isComplete();
    }

    /**
     * 停止计时器
     */
    public void stopTimerProgress() {
        // mTimerHandle and mHandlerThread exist only after start. Removing the runnable stops it
        // from being reposted, and quit then ends the looper thread, so a later start builds a
        // fresh thread.
        mTimerHandle.removeCallbacks(mTimerRunable);
        mHandlerThread.quit();
    }
}
