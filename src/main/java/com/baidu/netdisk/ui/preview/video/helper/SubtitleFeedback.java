/*
 * Measures how long a video has actually played and, once more than half an hour has built up,
 * asks FileSystemServiceHelper to send a subtitle feedback request with the given callback.
 * startTime marks when the current timed stretch began and playedTime sums the stretches already
 * finished. Pause and seek calls add the running stretch and stop counting, while resume calls
 * only restart the clock without adding anything, so a pause must come before its resume for time
 * to be kept.
 */
package com.baidu.netdisk.ui.preview.video.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.debug.DebugUtil;
import com.baidu.netdisk.service.FileSystemServiceHelper;
import com.baidu.netdisk.utils.DateFormatUtils;

/**
 * 向服务器发送字幕的反馈
 */

public class SubtitleFeedback {
    public Context mContext;

    public static final String TAG = "SubtitleFeedbackHelper";

    public static final long MIN_PLAY_MS = 30 * 60 * 1000; //只有观看超过30分钟才算一次有效反馈

    public long startTime; //每次开始计时时，赋值为当前时间
    public long playedTime; //开始播放到这次反馈过程中的播放的毫秒数

    /**
     * True between a pause or seek and the next resume; startTiming does not clear it.
     */
    public boolean paused; //标记是否处于暂停计时状态

    public SubtitleFeedback(Context context) {
        mContext = context;
        startTime = 0;
        playedTime = 0;
        paused = false;
    }

    /**
     * 获取开始时间
     */
    public long getStartTime() {
        return startTime;
    }

    private void sendFeedback(String callback) {
        // Both checks are needed: startTime is 0 until timing first starts, and playedTime must
        // exceed 1,800,000 ms, so exactly 30 minutes is not enough.
        if (startTime > 0 && playedTime > MIN_PLAY_MS) {
            if (!TextUtils.isEmpty(callback)) {
                FileSystemServiceHelper.requestSubtitleFeedback(mContext, callback);
                DebugUtil.d(TAG, "send subtitle feed back: " + callback);
            } else {
                DebugUtil.d(TAG, "send subtitle fail by callback is null");
            }
        } else {
            DebugUtil.d(TAG, "send subtitle fail by timesub: " + playedTime);
        }
    }

    private void startTiming() {
        startTime = DateFormatUtils.currentTimeMillis();
        playedTime = 0;
    }

    private void accumulateTime() {
        playedTime += DateFormatUtils.currentTimeMillis() - startTime;
    }

    private void pauseTiming() {
        // Skipping accumulation when already paused keeps a second pause from adding the paused
        // gap: pausing at 20 min and pausing again 10 min later still leaves 20 min.
        if (!paused) {
            accumulateTime();
        }
        paused = true;
    }

    private void resumeTiming() {
        // Only the start point moves, so time spent paused is never counted while playedTime keeps
        // its sum.
        startTime = DateFormatUtils.currentTimeMillis();
        paused = false;
    }

    public void onPlayStateChanged(boolean isPlaying, String callback) {
        // A stop-playing change only restarts the count; a start-playing change first adds any
        // running stretch, tries to send, then restarts from zero.
        if (!isPlaying) {
            // 为变量赋初值
            startTiming();
        } else {
            if (!paused) {
                accumulateTime();
            }
            // 发送字幕反馈请求
            sendFeedback(callback);
            // 为变量赋初值
            startTiming();
        }
    }

    /**
     * Example: 20 min played, paused 10 min, resumed and played 15 min gives playedTime 35 min,
     * over the limit, so feedback is sent.
     */
    public void stopAndSend(String callback){
        if(!paused){
            accumulateTime();
        }
        sendFeedback(callback);
    }

    public void resume() {
        // 继续累加时间
        resumeTiming();
    }

    public void pause() {
        // 停止累加时间
        pauseTiming();
    }

    public void pauseForSeek() {
        pauseTiming();
    }

    public void resumeFromSeek() {
        resumeTiming();
    }

}
