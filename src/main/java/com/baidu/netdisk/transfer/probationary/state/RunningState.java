/*
 * Counts down a timed privilege trial on its own HandlerThread and reports the remaining time to
 * listeners until it runs out. notifyListeners starts the clock once and posts this Runnable. run
 * then reports to every listener and reposts itself at a pace set by the time left, and at zero
 * hands the manager to its end state along with the effect calculator. stop quits the thread and
 * returns the manager to the unusable state, while error goes back to the pre-begin state. A start
 * time of -1 marks an idle countdown, and the timer, listener and stop paths lock on this
 * instance.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 权益体验中状态
 */
public class RunningState extends BaseProbationaryState implements Runnable {
    
    public static final String TAG = "RunningState";

    public static final int RUNNING_VALUE = 2;

    public static final long INTERVAL = 1000L;

    /**
     * Trial length in milliseconds, loaded from the extras.
     */
    public volatile long mTimeout;

    /**
     * Elapsed-realtime start of the countdown, or -1 while no countdown is active; run and
     * notifyListener do nothing while it is -1.
     */
    public volatile long mStartTime;
    
    public boolean mIsSpeedTry;

    public IEffectCalculator effectCalculator;

    public Handler mHandler;

    public HandlerThread thread;

    public RunningState(ProbationaryManager manager, Collection<OnProbationaryListener> listeners, Bundle data){
        super(manager, listeners, data);
        loadTimeout();
        mStartTime = -1;
        // Each instance starts its own looper thread, so the periodic checks run off the caller's
        // thread.
        thread = new HandlerThread("RunningState-Thread");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }
    
    @Override
    public void updateData(Bundle data) {
        super.updateData(data);
        loadTimeout();
    }
    
    private void loadTimeout(){
        // The duration extra is treated as seconds, falling back to the configured speed time; for
        // example 300 becomes 300000 ms. extras is read without a null check, so the Bundle passed
        // in must not be null.
        mTimeout = extras.getLong("com.baidu.netdisk.transfer.extra.DURATION", SystemLimitConfig.getInstance().upDownloadSpeedTime) * 1000;
        mIsSpeedTry = extras.getBoolean("com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_IS_SPEED_TRY", false);
        DebugLog.d(TAG, "mTimeout:" + mTimeout);
    }

    @Override
    public void run2() {
    }

    @Override
    public void stop() {
        // Clearing the start time and removing pending callbacks keeps any later run from
        // reporting; then the thread is quit and the manager moves to the unusable state.
        synchronized (this) {
            super.stop();
            DebugLog.d(TAG, "turnOff");
            mStartTime = -1;
            mHandler.removeCallbacks(this);
            thread.quit();
            manager.setCurrentState(manager.getUnusableState());
            DebugLog.d(TAG, "cancel");
        }
    }
    
    @Override
    public void cancel() {
        synchronized (this) {
            
        }
    }

    @Override
    public void notifyListener(OnProbationaryListener listener) {
        synchronized (this) {
            if (mStartTime == -1){
                return;
            }
            listener.onReport(extras, getLeftTime(), mIsSpeedTry, privilegeId, mSourceType);
        }
    }

    @Override
    public void notifyListeners() {
        synchronized (this) {
            // Only the first call starts the countdown; while a start time is set, later calls
            // return without posting another timer.
            if (mStartTime > 0){
                return;
            }
            mStartTime = SystemClock.elapsedRealtime();
            mHandler.postDelayed(this, INTERVAL);
            DebugLog.d(TAG, "mStartTime:" + mStartTime);
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (mStartTime == -1){
                return;
            }
            // Reports go out only while time remains; once getLeftTime clamps to zero, the
            // countdown ends.
            long leftTime = getLeftTime();
            DebugLog.d(TAG, "getLeftTime:" + leftTime);
            if (leftTime > 0){
                if (listeners != null) {
                    // Iterating a copy lets listeners add or remove themselves during onReport
                    // without disturbing this loop.
                    Collection<OnProbationaryListener> tmp = new ArrayList<OnProbationaryListener>(listeners);
                    Iterator<OnProbationaryListener> iterator = tmp.iterator();
                    while (iterator.hasNext()) {
                        OnProbationaryListener l = iterator.next();
                        l.onReport(extras, leftTime, mIsSpeedTry, privilegeId, mSourceType);
                    }
                }
                mHandler.postDelayed(RunningState.this, getCheckInterval(leftTime));
            } else {
                // Resetting the start time first makes any run still queued return at once; if the
                // manager has no end state, the countdown simply stops here.
                mStartTime = -1;
                IProbationaryState endState = manager.getEndState();
                if (endState == null) {
                    DebugLog.d(TAG, "endState not init");
                    return;
                }
                if (endState instanceof EndState){
                    ((EndState) endState).setEffectCalculator(effectCalculator);
                }
                manager.setCurrentState(endState);
            }
        }
    }

    public void setEffectCalculator(IEffectCalculator effectCalculator) {
        synchronized (this) {
            this.effectCalculator = effectCalculator;
        }
    }

    /**
     * Remaining time is the timeout minus the time elapsed since the start, clamped at zero; with
     * a 60000 ms timeout and 15000 ms elapsed it returns 45000.
     */
    private long getLeftTime(){
        long now = SystemClock.elapsedRealtime();
        DebugLog.d(TAG, "now:" + now + ",start:" + mStartTime + ",(now-start):" + (now - mStartTime));
        long result = mTimeout - (now - mStartTime);
        return result >= 0 ? result : 0;
    }

    @Override
    public void error() {
        // All queued runs are dropped and the countdown is cleared before the pre-begin state
        // receives the calculator, is told about the error and becomes current.
        mHandler.removeCallbacksAndMessages(null);
        mStartTime = -1;
        IProbationaryState preBeginState = manager.getPreBeginState();
        if (preBeginState == null) {
            DebugLog.d(TAG, "preBeginState not init");
            return;
        }
        if (preBeginState instanceof PreBeginState){
            ((PreBeginState) preBeginState).setEffectCalculator(effectCalculator);
        }
        preBeginState.error();
        manager.setCurrentState(preBeginState);
    }
    
    /**
     * Polls hourly while more than an hour is left, every minute while more than five minutes are
     * left, and every second in the last five; for example, 10 minutes left gives a 60000 ms wait.
     */
    private long getCheckInterval(long left) {
        if (left > 60 * 60 * 1000) {
            return 60 * 60 * 1000;
        } else if (left > 5 * 60 * 1000){
            return 60 * 1000;
        } else {
            return 1000;
        }
    };

    @Override
    public int getValue() {
        return RUNNING_VALUE;
    }

}
