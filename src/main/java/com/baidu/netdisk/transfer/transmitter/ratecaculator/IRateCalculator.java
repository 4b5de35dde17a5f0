package com.baidu.netdisk.transfer.transmitter.ratecaculator;

/** Measures a transfer's speed, in bytes per second. */
public interface IRateCalculator {

    /** The speed of bytes moved in timeMs; the bytes also count towards the limited rate. */
    long calculateRate(long bytes, long timeMs);

    /** The speed of the bytes counted since reset over timeMs, at most threshold when it is set. */
    long calculateLimitedRate(long timeMs, long threshold);

    void reset();
}
