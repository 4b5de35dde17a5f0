/*
 * Debug helpers that change behavior with VideoFeedFlags.enabled: when it is set, they log call
 * sites and let runtime exceptions propagate, and otherwise throwables are only printed.
 */
package com.baidu.netdisk.videofeed.detail.util;

import android.util.Log;

public class DebugLog {
    public static void logCalled(String tag) {
        if (VideoFeedFlags.enabled) {
            // Never thrown; it only carries the caller's stack trace into the warning log.
            RuntimeException rte =
                    new RuntimeException("here");
            rte.fillInStackTrace();
            Log.w(tag, "Called: ", rte);
        }
    }

    public static void handleThrowable(Throwable tr) {
        if (tr == null) {
            return;
        }
        if (VideoFeedFlags.enabled) {
            if (tr instanceof RuntimeException) {
                throw (RuntimeException) tr;
            }
        }
        // Reached for every non-runtime throwable, and for runtime ones only when the flag is off.
        tr.printStackTrace();
    }
}
