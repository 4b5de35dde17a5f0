/*
 * Storage helper variant that always reports the fixed /HWUserData directory, counts it as mounted
 * only when that directory exists, and always requests relocation.
 */
package com.baidu.netdisk.utils.storage;

import java.io.File;

public class HuaweiU8800StorageManager extends StorageHelper {

    public static final String TAG = "HuaweiU8800DeviceStorageManager";

    public static final String HW_USER_DATA_PATH = "/HWUserData";

    @Override
    public boolean isMounted() {
        File file = getDirectory();
        return file != null && file.exists();
    }

    @Override
    public boolean needsRelocation() {
        return true;
    }

    @Override
    public File getDirectory() {
        return new File(getPath());
    }

    @Override
    public String getPath() {
        return HW_USER_DATA_PATH;
    }
}
