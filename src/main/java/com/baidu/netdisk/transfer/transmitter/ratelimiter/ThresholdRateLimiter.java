package com.baidu.netdisk.transfer.transmitter.ratelimiter;

import android.util.Pair;

/**
 * Holds transfers to the speed the server allows (its x-bs-sl header). Without a threshold every
 * rate passes; over it the transfer is held back.
 */
public class ThresholdRateLimiter implements IRateLimitable {

    private volatile long mThreshold;

    @Override
    public Pair<State, Long> applyLimit(long rate, boolean isUpload, boolean isBackground) {
        long threshold = mThreshold;
        if (threshold <= 0 || rate <= threshold) {
            return Pair.create(State.UNLIMITED, threshold);
        }
        return Pair.create(State.LIMITED, threshold);
    }

    @Override
    public void setThreshold(long threshold) {
        mThreshold = threshold;
    }
}
