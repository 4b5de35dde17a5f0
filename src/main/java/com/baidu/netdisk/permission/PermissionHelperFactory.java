/*
 * Picks the permission helper for the running Android version: the runtime-permission
 * implementation on API 23 (M) and later, the pre-M one otherwise.
 */
package com.baidu.netdisk.permission;

import android.os.Build;

public class PermissionHelperFactory {

    public static final String TAG = "PermissionHelperFactory";

    public static IPermissionHelper createHelper(OnPermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new PermissionHelperOnM(callback);
        } else {
            return new PermissionHelperUnderM(callback);
        }
    }

    /**
     * Builds a helper with no callback.
     */
    public static IPermissionHelper getHelper() {
        return createHelper(null);
    }
}
