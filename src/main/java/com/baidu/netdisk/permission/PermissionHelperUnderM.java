/*
 * Pre-Android-6.0 helper, where no runtime permission dialog is shown. requestPermissions reports
 * each permission at once as undeclared, declined or pre-granted, then signals onRequestDoneByApi.
 * The settings path only opens the settings page and signals completion on request code 2.
 * Rationale always reads false, while the battery and permission checks always read true.
 */
package com.baidu.netdisk.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.Arrays;

/**
 * 6.0以下
 */
public class PermissionHelperUnderM extends BasePermissionHelper {
    public static final String TAG = "PermissionHelperUnderM";
    public PermissionHelperUnderM(@NonNull OnPermissionCallback callback) {
        super(callback);
    }

    @Override
    public void requestPermissionsBySetting(@NonNull Activity activity, @NonNull String[] permissions) {
        KernelLog.d(TAG, "Permission-NetDisk -> " + Arrays.toString(permissions));
        // Unlike the M helper, this records no permissions and clears no callback data, so
        // onSettingResult has nothing to re-check.
        openSettingPage(activity);
    }

    @Override
    public void setPermissions(@NonNull String[] permissions) {
    }

    @Override
    public void onSettingResult(@NonNull Activity activity, int requestCode) {
        if (requestCode == 2 && callback != null) {
            callback.onRequestDoneBySetting();
        }
    }

    @Override
    public void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions) {
        KernelLog.d(TAG, "Permission-NetDisk -> " + Arrays.toString(permissions));
        if (callback != null) {
            // 清空数据
            callback.onClearCatch();
        }

        for (String permission : permissions) {
            if (permissionUtil.isPermissionDeclaredInManifest(permission, activity)) {   // Is it registered in the manifest
                // shouldShowRationale is overridden below to return false, so in this class each
                // declared permission is reported pre-granted.
                if (shouldShowRationale(activity, permission)) {
                    if (callback != null) {
                        callback.onPermissionDeclined(new String[]{permission});
                    }
                } else if (callback != null) {
                    callback.onPermissionPreGranted(new String[]{permission});
                }
            } else {
                if (callback != null) {
                    // It's not registered in the manifest
                    callback.onNoPermissionInManifest(new String[]{permission});
                }
            }
        }
        if (callback != null) {
            callback.onRequestDoneByApi();
        }
    }

    @Override
    public void onPermissionsResult(@NonNull Activity activity, int requestCode,
                                    @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public boolean shouldShowRationale(@NonNull Context context, @NonNull String permission) {
        return false;
    }

    @Override
    public boolean checkIgnoringBatteryOptimizations(@NonNull Context context) {
        return true;
    }

    @Override
    public boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        return true;
    }
}
