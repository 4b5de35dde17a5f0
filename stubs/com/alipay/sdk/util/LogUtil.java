/*
 * Stand-in for the Alipay SDK's logger: writes to the Android log.
 */
package com.alipay.sdk.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "msp";

    public static void log(String tag, Throwable e) {
        Log.w(tag, e);
    }

    public static void log(Throwable e) {
        log(TAG, e);
    }
}
