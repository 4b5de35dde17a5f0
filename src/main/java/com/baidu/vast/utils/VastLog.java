/*
 * Filters Android log output against one static threshold shared by every caller in the process.
 * Each method logs only when the threshold's numeric value is at or below the value of that
 * method's own level, and otherwise drops the message. The Throwable overloads apply the same
 * check and pass the throwable on to android.util.Log.
 */
package com.baidu.vast.utils;

import android.util.Log;

import com.baidu.vast.ISettingConstant;

/**
 * 日志打印类
 * 
 * 
 */
public class VastLog {
    /**
     * Defaults to LT_ERROR, so e calls pass. Whether d, i or w calls pass depends on how their
     * numeric values compare with LT_ERROR's.
     */
    public static ISettingConstant.LogLevel LOG_LEVEL = ISettingConstant.LogLevel.LT_ERROR;

    /**
     * logLevel must not be null, because each log method calls valueOf on it. The change takes
     * effect for every caller at once.
     */
    public static void setLogLevel(ISettingConstant.LogLevel logLevel) {
        LOG_LEVEL = logLevel;
    }

    public static void d(String tag, String msg) {
        if (LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_DEBUG.valueOf()) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_DEBUG.valueOf()) {
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_INFO.valueOf()) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_INFO.valueOf()) {
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_WARNING.valueOf()) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_WARNING.valueOf()) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_ERROR.valueOf()) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (LOG_LEVEL.valueOf() <= ISettingConstant.LogLevel.LT_ERROR.valueOf()) {
            Log.e(tag, msg, tr);
        }
    }

}
