/*
 * Final trial state, which decides whether the speed-up met the purchase thresholds and reports
 * the verdict to listeners. Thresholds come from extras at construction and on each updateData,
 * and measurements come from the IEffectCalculator set by the caller. The first report made with a
 * calculator caches rate, speeds and verdict, and later reports reuse them. finish hands the
 * enabled flag to the unusable state and makes it current.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EndState extends BaseProbationaryState {

    public static final String TAG = "EndState";

    public static final int STATE_VALUE = 3;

    /**
     * speedupRatioLimit is a percent taken as given; the two limits below are the configured
     * values times 1024, so 2048 becomes 2097152.
     */
    public int speedupRatioLimit;
    public long fileSizeLimit;
    public long speedLimit;
    public int ratePercent;
    public long highestSpeed;
    public long beforeSpeed;
    public boolean purchaseSatisfy;
    public IEffectCalculator effectCalculator;

    public EndState(ProbationaryManager manager, Collection<OnProbationaryListener> listeners, Bundle data) {
        super(manager, listeners, data);
        loadConfig();

        // -1 marks the cached result as not yet computed, and only the constructor sets it, so
        // updateData keeps a result that is already computed.
        ratePercent = -1;
    }

    @Override
    public void updateData(Bundle data) {
        super.updateData(data);
        loadConfig();
    }

    private void loadConfig() {
        // Without extras the limits keep their previous values, which are 0 on first construction.
        if (extras == null) {
            return;
        }
        fileSizeLimit = extras.getLong("com.baidu.netdisk.transfer.extra.AFTER_FILE_SIZE_LB", 0L) * 1024L;
        speedLimit = extras.getLong("com.baidu.netdisk.transfer.extra.AFTER_DOWNLOAD_SPEED", 0L) * 1024L;
        speedupRatioLimit = extras.getInt("com.baidu.netdisk.transfer.extra.AFTER_SPEEDUP_RATIO_LB", 0);
    }

    @Override
    public void stop() {
        super.stop();
        if (listeners != null) {
            // Listeners are called on a copy, so a listener that adds or removes listeners during
            // its callback does not change this loop.
            for (OnProbationaryListener probationaryListener : new ArrayList<OnProbationaryListener>(listeners)) {
                probationaryListener.onFinished(false);
            }
        }
    }

    @Override
    public void finish(boolean status) {
        super.finish(status);
        if (listeners != null) {
            for (OnProbationaryListener probationaryListener : new ArrayList<OnProbationaryListener>(listeners)) {
                // finish always reports true, whatever status it was given.
                probationaryListener.onFinished(true);
            }
        }

        // The flag is copied before the switch, so the notification from setCurrentState already
        // sees it.
        IProbationaryState state = manager.getUnusableState();
        if (state instanceof UnusableState) {
            ((UnusableState) state).setEnabled(enabled);
        }
        manager.setCurrentState(manager.getUnusableState());
    }

    @Override
    public void notifyListener(OnProbationaryListener listener) {
        reportResult(listener);
    }

    @Override
    public void notifyListeners() {
        if (listeners == null) {
            return;
        }
        List<OnProbationaryListener> listenerList = new ArrayList<OnProbationaryListener>(listeners);
        for (OnProbationaryListener listener : listenerList) {
            reportResult(listener);
        }
    }

    private void reportResult(OnProbationaryListener listener) {
        // Caching depends on ratePercent becoming non-negative; if the calculator returns a
        // negative rate, it is asked again on the next report.
        if (effectCalculator != null && ratePercent < 0) {
            ratePercent = effectCalculator.getRatePercent();

            purchaseSatisfy = checkPurchaseSatisfy(effectCalculator, ratePercent);
            highestSpeed = effectCalculator.getSpeed();
            beforeSpeed = effectCalculator.getBeforeSpeed();
            DebugLog.d(TAG, "ratePercent " + ratePercent + " purchaseSatisfy " + purchaseSatisfy);
            DebugLog.d(TAG, "before speed " + beforeSpeed + " after speed " + highestSpeed);
        }
        DebugLog.d(TAG, "mPurchaseSatisfy:" + purchaseSatisfy);
        extras.putBoolean("com.baidu.netdisk.transfer.extra.AFTER_PURCHASE_SATISFY", purchaseSatisfy);
        extras.putLong("com.baidu.netdisk.transfer.extra.AFTER_HIGHEST_SPEED", highestSpeed);
        // A negative rate is reported as 0, and the verdict and highest speed travel in extras.
        listener.onEnd2(extras, Math.max(ratePercent, 0));
    }

    // 文件大小、速度和提速比率都达到下限时才满足购买条件
    private boolean checkPurchaseSatisfy(IEffectCalculator calculator, int ratePercent) {
        long fileSize = calculator.getFileSize();
        if (fileSize < fileSizeLimit) {
            DebugLog.d(TAG, fileSize + "小于文件下限：" + fileSizeLimit);
            return false;
        }

        long speed = calculator.getSpeed();
        if (speed < speedLimit) {
            DebugLog.d(TAG, speed + "速度不够：" + speedLimit * 1024L * 1024L);
            return false;
        }

        // The ratePercent >= 0 test rejects a negative rate even when the limit is 0.
        if (ratePercent >= 0 && ratePercent >= speedupRatioLimit) {
            return true;
        }

        DebugLog.d(TAG, ratePercent + "提速比率不足：" + speedupRatioLimit);
        return false;
    }

    public void setEffectCalculator(IEffectCalculator effectCalculator) {
        this.effectCalculator = effectCalculator;
    }

    /**
     * run2, cancel and error have no effect in this state.
     */
    @Override
    public void run2() {
        //do nothing
    }

    @Override
    public void cancel() {
        //do nothing
    }

    @Override
    public void error() {
        //do nothing
    }

    @Override
    public int getValue() {
        return STATE_VALUE;
    }

}
