/*
 * Stand-in for the feedback (UFO) SDK's logger.
 */
package com.baidu.ufosdk.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d("UfoSDK", msg);
    }
}
