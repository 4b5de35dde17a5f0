/*
 * Runtime-permission flow for API 23 and later, reporting each permission's outcome through the
 * callback. requestPermissions clears callback data, then sorts each permission into one of three
 * outcomes: not in the manifest, reported through onPermissionPreGranted, or sent to the system
 * dialog with request code 1, whose answer comes back through onPermissionsResult. The settings
 * path records the permissions in pendingPermissions and opens the settings page. onSettingResult
 * then re-checks exactly those recorded names when it sees request code 2. Each result method ends
 * with its matching request-done callback whenever a callback is set, whatever the request code.
 */
package com.baidu.netdisk.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelperOnM extends BasePermissionHelper {
    public static final String TAG = "PermissionHelperOnM";
    /**
     * Holds the permissions recorded by requestPermissionsBySetting or setPermissions.
     * onSettingResult evaluates exactly these, so they must be set before the settings page
     * returns.
     */
    public List<String> pendingPermissions = new ArrayList<>();

    public PermissionHelperOnM(@NonNull OnPermissionCallback callback) {
        super(callback);
    }

    @Override
    public void requestPermissionsBySetting(@NonNull Activity activity, @NonNull String[] permissions) {
        KernelLog.d(TAG, "Permission-NetDisk -> " + Arrays.toString(permissions));
        if (callback != null) {
            // 清空数据
            callback.onClearCatch();
        }

        // 记录
        pendingPermissions.clear();
        // The list was cleared above, so it is replaced rather than appended to, and a settings
        // round reports only the permissions asked for in it.
        pendingPermissions.addAll(Arrays.asList(permissions));

        openSettingPage(activity);
    }

    @Override
    public void setPermissions(@NonNull String[] permissions) {
        pendingPermissions.clear();
        // A null array leaves the list empty, so a later onSettingResult fires only the done
        // callback.
        if (permissions != null) {
            pendingPermissions.addAll(Arrays.asList(permissions));
        }
    }

    @Override
    public void onSettingResult(@NonNull Activity activity, int requestCode) {
        // Only request code 2 triggers the per-permission re-check; other codes fall through to
        // onRequestDoneBySetting alone.
        if (requestCode == 2 && callback != null) {
            // 清空数据
            callback.onClearCatch();
            
            for (String permission : pendingPermissions) {
                //确认是否在Manifest中注册
                if (permissionUtil.isPermissionDeclaredInManifest(permission, activity)) {
                    // A true shouldShowRationale counts as not granted. isPermissionRequested then
                    // sends it to onPermissionReallyDeclined when false and onPermissionDeclined
                    // when true. Each permission is reported in its own one-element array.
                    if (shouldShowRationale(activity, permission)) {
                        if (!isPermissionRequested(activity, permission)) {
                            callback.onPermissionReallyDeclined(new String[]{permission});
                        } else {
                            callback.onPermissionDeclined(new String[]{permission});
                        }
                    } else {
                        // 用户同意授权
                        callback.onPermissionGranted(new String[]{permission});
                    }
                } else {
                    // 没有在Manifest中注册
                    callback.onNoPermissionInManifest(new String[]{permission});
                }
            }
        }

        //外部设置完成之后的回调，无论处于那种状态，都回调这个。
        if (callback != null) {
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

        requestPermissionsByApi(activity, permissions);
    }

    /**
     * For example, take [A undeclared, B, C] where only C gets shouldShowRationale true: A goes to
     * onNoPermissionInManifest, B to onPermissionPreGranted, and only C is sent to the system
     * dialog.
     */
    private void requestPermissionsByApi(@NonNull Activity activity, @NonNull String[] permissions) {
        List<String> declinedPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            //确认是否在Manifest中注册
            if (permissionUtil.isPermissionDeclaredInManifest(permission, activity)) {
                if (shouldShowRationale(activity, permission)) {
                    declinedPermissionList.add(permission);
                } else {
                    // 权限已授权
                    if (callback != null) {
                        callback.onPermissionPreGranted(new String[]{permission});
                    }
                }
            } else {
                if (callback != null) {
                    // 清单文件中没有注册，直接回调
                    callback.onNoPermissionInManifest(new String[]{permission});
                }
            }
        }

        // 直接申请权限
        if (!declinedPermissionList.isEmpty()) {
            // Request code 1 is the code onPermissionsResult acts on; the system answer arrives
            // there.
            ActivityCompat.requestPermissions(activity, declinedPermissionList.toArray(
                    new String[declinedPermissionList.size()]), 1);
        } else {
            // 没有需要申请的权限，直接回调
            if (callback != null) {
                // With nothing to request no system result will follow, so the done callback fires
                // here instead.
                callback.onRequestDoneByApi();
            }
        }
    }

    @Override
    public void onPermissionsResult(@NonNull Activity activity, int requestCode,
                                    @NonNull String[] permissions, @NonNull int[] grantResults) {
        KernelLog.d(TAG, "onRequestPermissionsResult");
        // Other request codes skip evaluation but still reach onRequestDoneByApi below.
        if (requestCode == 1) {
            if (allGranted(grantResults)) {
                if (callback != null) {
                    callback.onPermissionGranted(permissions);
                }
            } else {
                // filterPermissions runs only on the partial path, and null entries in its output
                // are skipped below.
                permissions = filterPermissions(activity, permissions);
                List<String> granted = new ArrayList<>();
                List<String> declined = new ArrayList<>();
                for (String permission : permissions) {
                    if (permission != null) {
                        // Permissions for which isPermissionRequested returns false go to the list
                        // passed to onPermissionReallyDeclined, the rest to onPermissionDeclined.
                        // Both callbacks run even when a list is empty.
                        if (!isPermissionRequested(activity, permission)) {
                            granted.add(permission);
                        } else {
                            declined.add(permission);
                        }
                    }
                }
                if (callback != null) {
                    callback.onPermissionDeclined(
                            declined.toArray(new String[declined.size()]));
                    callback.onPermissionReallyDeclined(granted.toArray(new String[granted.size()]));
                }
            }
        }
        if (callback != null) {
            callback.onRequestDoneByApi();
        }
    }

    /**
     * A null or empty result array counts as not all granted. For example, an interrupted request
     * that returns [] takes the declined branch.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults != null && grantResults.length >= 1) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * The API 23 target matches the factory, which builds this class only on API 23 or higher,
     * where isIgnoringBatteryOptimizations exists.
     */
    @Override
    @TargetApi(23)
    public boolean checkIgnoringBatteryOptimizations(@NonNull Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final boolean isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        // The statistics event is sent on a new thread, and only when the app is already exempt;
        // the result is returned without waiting for that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isIgnoringBatteryOptimizations) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_success_add_doze_white_list");
                }
            }
        }).start();
        KernelLog.d(TAG, "Permission-NetDisk -> isIgnoringBatteryOptimizations = " + isIgnoringBatteryOptimizations);
        return isIgnoringBatteryOptimizations;
    }
}
