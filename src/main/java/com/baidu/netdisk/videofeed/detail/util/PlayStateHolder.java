/*
 * Process-wide static play state: a start time stamped on first use, a counter that starts at 1,
 * and an active flag, each read and reset through static accessors without an instance.
 */
package com.baidu.netdisk.videofeed.detail.util;

public class PlayStateHolder {
    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;

    public static final int MODE_NONE   = 0;
    public static final int MODE_ACTIVE = 1;

    public static long startTime = 0;
    public static long counter = 1;
    public static boolean active = false;

    public static long getStartTime() {
        // 0 means unset: the first call stamps the current time, and later calls return that stamp
        // until resetStartTime overwrites it.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        return startTime;
    }

    public static void resetStartTime() {
        startTime = System.currentTimeMillis();
        return;
    }

    public static long getCounter() {
        return counter;
    }

    public static void resetCounter() {
        // Restores the initial value 1, not 0.
        counter = 1;
    }

    public static void incrementCounter() {
        counter++;
        return;
    }

    public static void setActive(boolean active) {
        PlayStateHolder.active = active;
    }

    public static boolean isActive() {
        return active;
    }
}
