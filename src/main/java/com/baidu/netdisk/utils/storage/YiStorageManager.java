/*
 * Storage helper backed by YiStorageHelper: mounted means its state equals "mounted" ignoring
 * case, and the directory comes from YiStorageHelper.getStorageDirectory. Exceptions are logged
 * and turned into false or null. getPath and needsRelocation both derive from getDirectory.
 */
package com.baidu.netdisk.utils.storage;

import com.baidu.netdisk.kernel.KernelLog;

import java.io.File;

public class YiStorageManager extends StorageHelper {

    public static final String TAG = "YiDeviceStorageManager";

    @Override
    public boolean isMounted() {
        boolean isMounted = false;
        try {
            String storageState = YiStorageHelper.getStorageState();
            if (storageState != null && "mounted".equalsIgnoreCase(storageState)) {
                isMounted = true;
            }

        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return isMounted;
    }

    @Override
    public File getDirectory() {
        File file = null;
        try {
            file = YiStorageHelper.getStorageDirectory();
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
        return file;
    }

    @Override
    public String getPath() {
        File file = getDirectory();
        if (file != null) {
            return file.getAbsolutePath();
        }
        return null;
    }

    @Override
    public boolean needsRelocation() {
        File file = getDirectory();
        if (file == null) {
            return false;//当为null时，不进行报错
        }
        // Relocation is needed when the directory differs from getDefaultPath; a null directory
        // already returned false above.
        return !file.getAbsolutePath().equals(getDefaultPath());
    }
}
