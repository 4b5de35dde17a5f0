/*
 * Stand-in for the device maker's storage helper (YiStorageHelper) that YiStorageManager calls on
 * that maker's phones: it reports the shared external storage that Android gives every app.
 */
package com.baidu.netdisk.utils.storage;

import android.os.Environment;

import java.io.File;

public final class YiStorageHelper {

    private YiStorageHelper() {
    }

    public static String getStorageState() {
        return Environment.getExternalStorageState();
    }

    public static File getStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
