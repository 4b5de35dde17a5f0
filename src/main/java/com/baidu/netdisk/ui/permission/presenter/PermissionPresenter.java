/*
 * Wraps an IPermissionHelper from PermissionHelperFactory so screens can check Android runtime
 * permissions and ask for them in one of three ways: the system prompt directly, the helper's
 * rationale flow, or PermissionDialogActivity. The request and dialog methods read the Activity
 * from a weak reference. They do nothing when that Activity is gone or finishing, and they skip
 * the request when every permission is already granted. The check methods use the application
 * Context instead. showBatteryOptimizationDialog shows a one-time dialog that leads to the battery
 * optimization settings, and a flag in GlobalConfig records that it was shown.
 */
package com.baidu.netdisk.ui.permission.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.permission.IPermissionHelper;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.permission.PermissionUtil;
import com.baidu.netdisk.plugins.share.intent.ActivityLauncher;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.permission.view.PermissionDialogActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class PermissionPresenter {
    public static final String TAG = "PermissionPresenter";

    /**
     * Values returned by getPermissionState; NONE also serves as the default requestCode that
     * showPermissionDialog forwards.
     */
    public static final int NONE = 0;
    public static final int GRANTED = 1;
    public static final int DECLINED = 2;

    public static final int REALLY_DECLINED = 3;
    public static final int NOT_IN_MANIFEST = 4;

    /**
     * Application Context, so the check methods work without a live Activity.
     */
    public Context mContext;
    /**
     * Held weakly so the presenter does not keep a closed Activity alive.
     */
    public WeakReference<Activity> mActivityReference;
    public IPermissionHelper mPermissionHelper;

    public PermissionPresenter(@NonNull Activity param) {
        mActivityReference = new WeakReference<Activity>(param);
        mContext = param.getApplicationContext();
        mPermissionHelper = PermissionHelperFactory.getHelper();
    }

    /**
     * Sets no Activity reference, so on an instance built this way only the check methods
     * (isPermissionGranted, shouldShowRationale, areAllPermissionsGranted, getPermissionState) can
     * be used.
     */
    public PermissionPresenter(@NonNull Context context) {
        mContext = context.getApplicationContext();
        mPermissionHelper = PermissionHelperFactory.getHelper();
    }

    /**
     * 绕过权限页，直接弹出系统权限申请框
     */
    public void requestPermissions(String[] permissionsNeeded) {
        Activity activity = mActivityReference.get();
        if (activity != null && !activity.isFinishing()) {
            // Asks only when at least one permission is missing, so a fully granted set produces
            // no prompt.
            if (!mPermissionHelper.isAllPermissionsGranted(activity, permissionsNeeded)) {
                mPermissionHelper.requestPermissions(
                        activity, permissionsNeeded);
            }
        }
    }

    /**
     * 先弹百度网盘自己说明的权限申请页，再弹出系统权限申请框
     */
    public void requestPermissionsWithRationale(String[] permissionsNeeded) {
        Activity activity = mActivityReference.get();
        if (activity != null && !activity.isFinishing()) {
            if (!mPermissionHelper.isAllPermissionsGranted(activity, permissionsNeeded)) {
                mPermissionHelper.requestPermissionsWithRationale(
                        activity, permissionsNeeded);
            }
        }
    }

    /**
     * 弹出权限申请页
     * @param permissionRequestCode 权限申请页ID
     */
    public boolean showPermissionDialog(String[] permissionsNeeded, int permissionRequestCode) {
        return showPermissionDialogForResult(permissionsNeeded, permissionRequestCode, NONE);
    }

    /**
     * Returns true only when PermissionDialogActivity was started, which needs a live Activity and
     * at least one permission not yet granted; false tells the caller nothing was shown.
     * requestCode goes to the dialog activity unchanged.
     */
    public boolean showPermissionDialogForResult(String[] permissionsNeeded, int permissionRequestCode, int requestCode) {
        DebugLog.i(TAG, "requestPermissions = " + Arrays.toString(permissionsNeeded));
        Activity activity = mActivityReference.get();
        if (activity != null && !activity.isFinishing()) {
            if (!mPermissionHelper.isAllPermissionsGranted(activity, permissionsNeeded)) {
                PermissionDialogActivity.startPermissionDialogActivity(
                        activity, permissionsNeeded, permissionRequestCode,requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * 从外面被拉起
     * @param activityStarter
     */
    public boolean showPermissionDialogFromPlatform(String[] permissionsNeeded,
                                                    int permissionRequestCode,
                                                    ActivityLauncher activityStarter) {
        // Same checks and return value as showPermissionDialogForResult, but the dialog activity
        // is started through the given ActivityLauncher.
        Activity activity = mActivityReference.get();
        if (activity != null && !activity.isFinishing()) {
            if (!mPermissionHelper.isAllPermissionsGranted(activity, permissionsNeeded)) {
                PermissionDialogActivity.startPermissionDialogActivityFromPlatform(
                        activity, permissionsNeeded, permissionRequestCode, activityStarter);
                return true;
            }
        }

        return false;
    }

    public boolean isPermissionGranted(String permission) {
        return mPermissionHelper.isPermissionGranted(mContext, permission);
    }

    /**
     * Answers from shouldShowRationale on the helper.
     */
    public boolean shouldShowRationale(String permission) {
        return mPermissionHelper.shouldShowRationale(mContext, permission);
    }

    public boolean areAllPermissionsGranted(String[] permissions) {
        return mPermissionHelper.isAllPermissionsGranted(mContext, permissions);
    }

    public boolean requestStoragePermission() {
        return requestStoragePermissionForCode(0);
    }

    public boolean requestStoragePermissionForCode(int requestCode) {
        // Passes 11 as the permissionRequestCode for the storage set; requestStoragePermission
        // supplies 0 as the result requestCode.
        return showPermissionDialogForResult(IPermission.STORAGE_PERMISSIONS,
                11, requestCode);
    }

    /**
     * 只弹一次，如果已经在忽略列表则不弹
     */
    public void showBatteryOptimizationDialog() {
        // Each check returns early: the Activity must be alive, the app must not already be exempt
        // from battery optimization, the dialog must not have been shown before, and a settings
        // screen must exist to open.
        final Activity activity = mActivityReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mPermissionHelper.checkIgnoringBatteryOptimizations(mContext)) {
            return;
        }

        boolean showed = GlobalConfig.getInstance().getBoolean("is_battery_optimization_show", false);
        if (showed) {
            return;
        }

        // With no activity that handles the ignore-battery-optimization settings action, the OK
        // button would have nothing to open, so the dialog is skipped and the flag stays unset,
        // which lets a later call try again.
        if (!hasIgnoreBatteryOptimizationActivity(activity)) {
            return;
        }

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "netdisk_doze_dialog_show");

        DialogBuilder builder = new DialogBuilder();
        builder.showTwoButtonDialog(activity,
                activity.getString(R.string.battery_optimization_dialog_title),
                activity.getString(R.string.battery_optimization_dialog_content),
                activity.getString(R.string.result_permission_dialog_confirm),
                activity.getString(R.string.result_permission_dialog_cancel));

        builder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                new PermissionUtil().openBatteryOptimizationSettings(activity);
            }

            // Cancel adds no action here; the flag below is still written, so the dialog is not
            // offered again.
            @Override
            public void onCancelBtnClick() {
            }
        });

        builder.setCancelable(false);
        // The flag is written as soon as the dialog is built, whichever button is later pressed,
        // so the dialog appears at most once while the stored flag persists.
        GlobalConfig.getInstance().putBoolean("is_battery_optimization_show", true);
        GlobalConfig.getInstance().commit();
    }

    private boolean hasIgnoreBatteryOptimizationActivity(Activity activity) {
        PackageManager manager = activity.getPackageManager();
        if (manager == null) {
            return false;
        }

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // A non-empty list of activities that resolve the intent means the settings screen can be
        // launched.
        return manager.queryIntentActivities(intent, 0).size() > 0;
    }

    /**
     * Example: a granted permission gives GRANTED (1); a permission that is not granted but for
     * which the helper says to show a rationale gives DECLINED (2); anything else gives NONE (0).
     */
    public int getPermissionState(String permission) {
        if (mPermissionHelper.isPermissionGranted(mContext, permission)) {
            return GRANTED;
        }
        if (mPermissionHelper.shouldShowRationale(mContext, permission)) {
            return DECLINED;
        }
        return NONE;
    }
}
