/*
 * Drives a smoothed secondary buffering bar. Each buffering update records the real percent, and a
 * Handler then raises a fake percent by one every 50 ms until it reaches that value, reporting
 * each step to the listener. Playback position updates go straight to the same listener. The play
 * state gates buffering updates, and the idle state resets the fake percent to zero.
 */
package com.baidu.netdisk.videofeed.detail.player.manager;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * @Description: 缓冲进度管理器
 */
public class ProgressBufferManager {
    public Handler mHandler;
    // 缓冲进度增加间隔，时间越短看到的进度变化越快
    public static final int PROGRESS_INTERVAL_MS = 50;
    // 进度移动的消息
    public static final int MSG_PROGRESS_TICK = 101;
    // 当前播放状态
    public int mCurPlayState;
    // 该状态下重置假进度
    public static final int STATE_IDLE = 1;
    // 缓冲进度
    public int bufferPercent;
    // 当前假进度
    public int fakeProgress;
    // 进度监听器
    public IProgressListener progressListener;

    /**
     * 用于展示缓冲进度的监听器
     */
    public interface IProgressListener {
        /**
         * 进度回调
         *
         * @param currentPosition 当前播放位置
         * @param duration        总时长
         */
        void onProgress(long currentPosition, long duration);

        /**
         * 假缓冲进度变化回调
         *
         * @param percent 0 ~ 100之间
         */
        void onSecondProgress(int percent);
    }

    public ProgressBufferManager() {
        // Handler() binds to the Looper of the constructing thread, so the manager must be created
        // on a thread with a Looper, and ticks and listener callbacks run there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                if (msg.what == MSG_PROGRESS_TICK) {
                    // Each tick adds one percent, and updateProgress then posts the next tick.
                    // Example: fake 10 and buffer 13 give 11, 12 and 13 over about 100 ms, after
                    // which scheduleTick posts nothing.
                    if (fakeProgress < bufferPercent) {
                        fakeProgress++;
                        updateProgress();
                    }
                }
            }
        };
    }

    /**
     * 更新播放状态，状态为 STATE_IDLE 时重置假进度
     *
     * @param playState 播放状态
     */
    public void onPlayStateChanged(int playState) {
        mCurPlayState = playState;
        // IDLE时重置缓冲进度变量
        if (playState == STATE_IDLE) {
            fakeProgress = 0;
        }
    }

    /**
     * 回调 progressListener 的播放进度
     *
     * @param position 当前播放位置
     * @param duration 总时长
     */
    public void onProgress(long position, long duration) {
        if (progressListener != null) {
            progressListener.onProgress(position, duration);
        }
    }

    /**
     * 更新系统缓冲，并让假进度逐步追上缓冲进度
     *
     * @param percent 缓冲百分比 0 ~ 100
     */
    public void onBufferingUpdate(int percent) {
        // State 0 (never set), the idle state and a zero percent are ignored. Removing pending
        // ticks before posting an immediate one keeps only one tick chain running. A percent at or
        // below the fake value posts nothing.
        if (mCurPlayState != 0
                && mCurPlayState != STATE_IDLE
                && percent != 0) {
            // 先保存下最新的系统缓冲
            bufferPercent = percent;
            mHandler.removeMessages(MSG_PROGRESS_TICK);
            scheduleTick(0);
        }
    }

    private void scheduleTick(long delayMillis) {
        synchronized (this) {
            if (fakeProgress < bufferPercent) {
                mHandler.sendEmptyMessageDelayed(MSG_PROGRESS_TICK, delayMillis);
            }
        }
    }

    private void updateProgress() {
        // 进度达到95及以上时直接显示100
        int percent = fakeProgress >= 95 ? 100 : fakeProgress;
        notifySecondProgress(percent);
        scheduleTick(PROGRESS_INTERVAL_MS);
    }

    private void notifySecondProgress(int fakePercent) {
        if (progressListener != null) {
            progressListener.onSecondProgress(fakePercent);
        }
    }

    public void setProgressListener(IProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
