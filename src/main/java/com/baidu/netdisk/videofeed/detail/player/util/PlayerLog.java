/*
 * Wraps android.util.Log so that debug, info, warning and error output is written only while
 * debugEnabled is true. Messages go under the default HKPlayer tag or under a tag the caller
 * gives.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

import android.util.Log;

import com.baidu.netdisk.videofeed.detail.util.VideoFeedFlags;

public final class PlayerLog {
    public static final String TAG = "HKPlayer";
    /**
     * Takes its starting value from VideoFeedFlags.enabled when the class initialises. setDebug
     * overrides it for every later call, error logs included.
     */
    public static boolean debugEnabled = VideoFeedFlags.enabled;

    private PlayerLog() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);

    }

    public static void e(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }

    /**
     * Passes the throwable to Log.e so its stack trace is logged, still only while debug output is
     * on.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (debugEnabled) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (debugEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
    }
}
