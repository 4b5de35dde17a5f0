package com.bralatec.hotfix.patch.utils;

import android.util.Log;

import com.bralatec.hotfix.patch.BuildConfig;

/**
 * 补丁加载的调试日志：只在调试构建（BuildConfig.DEBUG）时写到 logcat。
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg, Throwable throwable) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg), throwable);
        }
    }
}
