/*
 * Stand-in for the AB-test SDK's constants: where its statistic files live. Events are written to
 * the log directory and moved to ".bak" files there; the poster uploads the ".bak" files of the
 * same directory.
 */
package com.baidu.abtest.utils;

import android.content.Context;

import java.io.File;

public final class Constants {

    /** Stored as the last upload time until the first upload. */
    public static final long NO_UPLOAD_TIME = -1L;
    public static final long DEFAULT_LAST_UPLOAD_TIME = NO_UPLOAD_TIME;

    public static final String DEFAULT_CLIENT_ID = "0";

    private Constants() {
    }

    public static File getLogDir(Context context) {
        return new File(context.getFilesDir(), "abtest/log");
    }

    public static File getCacheDir(Context context) {
        return getLogDir(context);
    }

    public static File getRecordDir(Context context) {
        return new File(context.getFilesDir(), "abtest/record");
    }

    public static String getDefaultClientId() {
        return DEFAULT_CLIENT_ID;
    }
}
