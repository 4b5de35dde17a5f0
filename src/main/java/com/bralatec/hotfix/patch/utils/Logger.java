package com.bralatec.hotfix.patch.utils;

import android.util.Log;

import com.bralatec.hotfix.patch.BuildConfig;

/**
 * 补丁模块的日志，仅在调试包中输出
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg, tr);
        }
    }
}
