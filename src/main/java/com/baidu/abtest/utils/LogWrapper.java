/*
 * Static forwarding to android.util.Log at the debug, error, warn and verbose levels, holding no
 * state besides a constant tag.
 */
package com.baidu.abtest.utils;

import android.util.Log;

/**
 * Logs through android.util.Log under the caller's tag; the short forms hand on to the long ones.
 */
public class LogWrapper {
    /**
     * Constant default tag; every method here logs under the tag its caller passes, not this one.
     */
    public final static String TAG = "auncel";

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    /**
     * v has no long-named form and calls Log.v directly.
     */
    @Deprecated
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Deprecated
    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * No debug overload takes a Throwable, so this one calls Log.d itself.
     */
    @Deprecated
    public static void d(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    @Deprecated
    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    @Deprecated
    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    @Deprecated
    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    @Deprecated
    public static void w(String tag, String msg, Throwable e) {
        warn(tag, msg, e);
    }

    private LogWrapper(){}
}
