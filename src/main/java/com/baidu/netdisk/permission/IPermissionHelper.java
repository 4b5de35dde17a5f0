package com.baidu.netdisk.permission;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks for runtime permissions and reports each outcome to its OnPermissionCallback
 * (PermissionHelperFactory picks the helper for the platform level).
 */
public interface IPermissionHelper {
    /** Asks through the system dialog; results come back through onPermissionsResult. */
    void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions);

    /** Opens the app's settings page; the result comes back through onSettingResult. */
    void requestPermissionsBySetting(@NonNull Activity activity, @NonNull String[] permissions);

    /** For permissions declined for good: the settings page is the only way left. */
    void requestPermissionsWithRationale(@NonNull Activity activity, @NonNull String[] permissions);

    /** The permissions that onSettingResult checks. */
    void setPermissions(@NonNull String[] permissions);

    void onSettingResult(@NonNull Activity activity, int requestCode);

    void onPermissionsResult(@NonNull Activity activity, int requestCode,
                             @NonNull String[] permissions, @NonNull int[] grantResults);

    boolean checkIgnoringBatteryOptimizations(@NonNull Context context);

    /**
     * True when the system dialog may still ask for the permission; false once the user declined
     * it for good.
     */
    boolean isPermissionRequested(@NonNull Activity activity, @NonNull String permission);

    /** True while the permission still has to be asked for (it is not granted). */
    boolean shouldShowRationale(@NonNull Context context, @NonNull String permission);

    boolean isPermissionGranted(@NonNull Context context, @NonNull String permission);

    boolean isAllPermissionsGranted(@NonNull Context context, @NonNull String[] permissions);

    /** The permissions of the list that are not granted. */
    String[] filterPermissions(@NonNull Context context, @NonNull String[] permissions);

    /** The permissions of the list that are granted. */
    String[] getGrantedPermissions(@NonNull Context context, @NonNull String[] permissions);
}
