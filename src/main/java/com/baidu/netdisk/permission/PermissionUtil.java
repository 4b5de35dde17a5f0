/*
 * Stateless Android helpers that open settings screens through intents and check this app's
 * manifest. Settings screens are the app-details page, opened directly or for a result, and the
 * battery-optimization list.
 */
package com.baidu.netdisk.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.baidu.netdisk.kernel.KernelLog;

public class PermissionUtil {
	
	public static final String TAG = "PermissionUtil";
	
    public void openAppSettings(@NonNull Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details screen at this app rather than the general settings
        // list.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public void openBatteryOptimizationSettings(@NonNull Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        try {
            // A device without this screen throws ActivityNotFoundException, which is logged and
            // ignored, so the call then does nothing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            KernelLog.d(TAG, "", ex);
        }
    }

    /**
     * 打开应用的设置界面
     */
    public void openAppSettingsForResult(@NonNull Activity activity, @NonNull int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            // The outcome returns to the activity's onActivityResult with this requestCode; the
            // helpers' onSettingResult acts on code 2.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            KernelLog.e(TAG, "", ex);
        }
    }

    /**
     * 检查通知权限
     */
    public boolean isNotificationEnabled(@NonNull Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * Check if a permission registered in the Manifest
     */
    public boolean isPermissionDeclaredInManifest(@NonNull String permission, @NonNull Context context) {
        try {
            // GET_PERMISSIONS fills requestedPermissions with the manifest's requested permission
            // names, and a match must be exact. Any exception, such as a missing package, is
            // logged and yields false.
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests no permissions, which also
            // gives false.
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (p.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            KernelLog.e(TAG, "", ex);
        }
        return false;
    }
}
