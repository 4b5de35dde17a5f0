/*
 * Stand-in for the P2P SDK's crash-dump logger; no backup of dumps is kept.
 */
package com.baidu.library;

import android.util.Log;

public final class DumpLogger {
    private static final String TAG = "P2PDump";
    private static final DumpLogger INSTANCE = new DumpLogger();

    private DumpLogger() {
    }

    public static DumpLogger getInstance() {
        return INSTANCE;
    }

    public boolean isBackupEnabled() {
        return false;
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(Throwable e) {
        Log.w(TAG, "error", e);
    }
}
