package com.baidu.netdisk.transfer.transmitter.ratelimiter;

import android.util.Pair;

/**
 * Limits a transfer's speed. A transmitter reports each window's measured rate; the answer says
 * whether it may go on at full speed, read one byte at a time, or pause reading, with the
 * threshold in force (bytes per second, 0 for none).
 */
public interface IRateLimitable {

    enum State {
        UNLIMITED,
        LIMITED_READ,
        LIMITED
    }

    Pair<State, Long> applyLimit(long rate, boolean isUpload, boolean isBackground);

    /** The server's speed limit (its x-bs-sl header), in bytes per second. */
    void setThreshold(long threshold);

    /** A dlink was located, taking the given milliseconds; limiters that weigh the wait hear it. */
    default void onLocated(long locateTime) {
    }
}
