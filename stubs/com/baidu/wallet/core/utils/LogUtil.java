/*
 * Stand-in for the wallet SDK's log helper: writes to the Android log.
 */
package com.baidu.wallet.core.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
