package com.baidu.abtest.utils;

// All logging calls are no-ops.
@Deprecated
public class LogWrapper {
    /**
     * Every method discards its message and throwable, so failures reported through this class
     * leave no trace.
     */
    public final static String TAG = "auncel";

    @Deprecated
    public static void v(String tag, String msg) {
    }

    @Deprecated
    public static void d(String tag, String msg) {
    }

    @Deprecated
    public static void d(String tag, String msg, Throwable e) {
    }

    @Deprecated
    public static void e(String tag, String msg) {
    }

    @Deprecated
    public static void e(String tag, String msg, Throwable t) {
    }

    @Deprecated
    public static void w(String tag, String msg) {
    }

    @Deprecated
    public static void w(String tag, String msg, Throwable e) {
    }

    private LogWrapper(){}
}
