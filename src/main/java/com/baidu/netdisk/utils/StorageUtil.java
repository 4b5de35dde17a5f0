/*
 * Wraps the Environment external-storage queries and, through the Context stored by init, the
 * app's external files and cache directories. init must run before getAppExternalFilesDir or
 * getExternalCacheDir.
 */
package com.baidu.netdisk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    public static Context sContext;

    public static void init(final Context context) {
        sContext = context;
    }

    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    public static File getAppExternalFilesDir() {
        return sContext.getExternalFilesDir("");
    }

    public static File getExternalCacheDir() {
        return sContext.getExternalCacheDir();
    }

}
