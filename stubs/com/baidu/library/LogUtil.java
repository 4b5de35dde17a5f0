/*
 * Stand-in for the P2P SDK's plain logger.
 */
package com.baidu.library;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "P2PSDK";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.w(TAG, "exception", e);
    }
}
