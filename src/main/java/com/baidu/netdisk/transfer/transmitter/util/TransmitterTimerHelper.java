package com.baidu.netdisk.transfer.transmitter.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task again and again, every delay milliseconds, on the main thread, from startTimer until
 * cancelTimer.
 */
public class TransmitterTimerHelper {

    private final long mDelay;
    private final TransmitterTaskBase mTask;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mTask.runTask();
            mHandler.postDelayed(this, mDelay);
        }
    };

    public TransmitterTimerHelper(long delay, TransmitterTaskBase task) {
        mDelay = delay;
        mTask = task;
    }

    /** Starts (or restarts) the timer: the task runs first after one delay. */
    public void startTimer() {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, mDelay);
    }

    public void cancelTimer() {
        mHandler.removeCallbacks(mRunnable);
    }
}
