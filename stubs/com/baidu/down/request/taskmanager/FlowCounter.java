/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

import java.util.concurrent.atomic.AtomicLong;

/** Counts the bytes all tasks bring, per interval. */
public class FlowCounter {
    public static long sFlowInterval = 1000L;
    private final AtomicLong mBytes = new AtomicLong();
    private volatile boolean mRunning;
    private long mInterval;

    public void start(long interval) {
        mInterval = interval;
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void add(long bytes) {
        if (mRunning) {
            mBytes.addAndGet(bytes);
        }
    }

    public long getBytes() {
        return mBytes.get();
    }
}
