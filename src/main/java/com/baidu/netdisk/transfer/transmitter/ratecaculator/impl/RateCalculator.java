package com.baidu.netdisk.transfer.transmitter.ratecaculator.impl;

import com.baidu.netdisk.transfer.transmitter.ratecaculator.IRateCalculator;

/** Bytes over time, with the bytes since the last reset kept for the limited rate. */
public class RateCalculator implements IRateCalculator {

    private long mBytesSinceReset;

    @Override
    public synchronized long calculateRate(long bytes, long timeMs) {
        mBytesSinceReset += bytes;
        return timeMs > 0 ? bytes * 1000 / timeMs : 0;
    }

    @Override
    public synchronized long calculateLimitedRate(long timeMs, long threshold) {
        long rate = timeMs > 0 ? mBytesSinceReset * 1000 / timeMs : 0;
        return threshold > 0 ? Math.min(rate, threshold) : rate;
    }

    @Override
    public synchronized void reset() {
        mBytesSinceReset = 0;
    }
}
