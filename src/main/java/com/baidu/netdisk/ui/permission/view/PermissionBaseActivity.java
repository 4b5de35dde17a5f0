/*
 * Base activity that gathers the outcome of Android runtime permission requests into five lists.
 * onCreate builds the helper from PermissionHelperFactory, and both onRequestPermissionsResult and
 * onActivityResult hand their results to that helper. The OnPermissionCallback methods here each
 * append the reported permission names to one list. The two done callbacks log all five lists, and
 * onClearCatch empties them, so the lists keep growing across rounds until a clear. Subclasses
 * also get two methods that log one statistics event per recognised permission name.
 */
package com.baidu.netdisk.ui.permission.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.permission.IPermissionHelper;
import com.baidu.netdisk.permission.OnPermissionCallback;
import com.baidu.netdisk.permission.PermissionHelperFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.permission.PermissionNameHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限Activity的父类 requestPermissions()所请求权限的回掉
 */
public abstract class PermissionBaseActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback, OnPermissionCallback {
    public static final String TAG = "PermissionBaseActivity";

    public static final String KEY_ALL_PERMISSION_GRANTED = "key_all_permission_granted";

    public static final String KEY_PERMISSION_FROM = "key_permission_from";
    public static final String KEY_PERMISSION_RESULT_FROM = "key_permission_result_from";

    public static final String KEY_PERMISSION_ARRAY = "key_permission_array";

    public static final String KEY_REQUEST_PERMISSION_TYPE = "key_request_permission_type";

    public static final int ACTIVITY_REQUEST_CODE = 1000;
    public static final int GRANTED = 1;
    public static final int DECLINED = 2;
    public static final int REALLY_DECLINED = 3;
    public static final int NOT_IN_MANIFEST = 4;

    public int mType;

    /***
     * 用来处理各种权限情况的帮助类
     */
    public IPermissionHelper mPermissionHelper;

    /**
     * 权限名称帮助类
     */
    public PermissionNameHelper mPermissionContentHelper;
    /***
     * 请求权限
     */
    public String[] mRequestPermissions;

    /***
     * 最终被拒绝、只能从系统设置中开启的权限
     */
    public List<String> mReallyDeniedPermissions = new ArrayList<>();

    /***
     * 已授予的权限
     */
    public List<String> mGrantedPermissions = new ArrayList<>();

    /***
     * 被拒绝的权限
     */
    public List<String> mDeclinedPermissions = new ArrayList<>();

    /***
     * 已经拿到的权限
     */
    public List<String> mPreGrantedPermissions = new ArrayList<>();

    /***
     * The permissions not in the manifest
     */
    public List<String> mNotInManifestPermissions = new ArrayList<>();

    public boolean isCoverInstall = false;

    public String mFrom;

    public PermissionBaseActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first and the helpers are created only after it, so
        // mPermissionHelper stays null until onCreate has run; both result callbacks below
        // dereference it.
        super.onCreate(savedInstanceState);
        // 创建帮助处理类
        mPermissionHelper = PermissionHelperFactory.createHelper(this);
        // 创建权限名称帮助类
        mPermissionContentHelper = new PermissionNameHelper(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debug(TAG, "onActivityResult");
        // Every request code is forwarded without filtering; the helper receives this activity
        // together with the code.
        mPermissionHelper.onSettingResult(this, requestCode);
    }

    /**
     * 申请权限回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        DebugLog.debug(TAG, "onRequest PermissionsResult");
        // super.onRequestPermissionsResult is not called; the helper gets the arrays as the system
        // delivered them, where grantResults[i] belongs to permissions[i].
        mPermissionHelper.onPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 权限被授予时回调
     */
    @Override
    public void onPermissionGranted(String[] permissions) {
        // addAll appends without removing duplicates, so a permission reported in two rounds
        // appears twice in the list until onClearCatch runs.
        mGrantedPermissions.addAll(Arrays.asList(permissions));
        DebugLog.debug(TAG, "Permissions " + Arrays.toString(permissions) + " Granted");
    }

    /**
     * 权限被拒绝时回调
     */
    @Override
    public void onPermissionDeclined(String[] permissions) {
        mDeclinedPermissions.addAll(Arrays.asList(permissions));
        DebugLog.debug(TAG, "Permissions " + Arrays.toString(permissions) + " Declined");
    }

    /**
     * 权限已经预先拿到，不需要进行请求
     */
    @Override
    public void onPermissionPreGranted(String[] permissions) {
        // Pre-granted names are kept apart from mGrantedPermissions, so counting every held
        // permission means combining both lists.
        mPreGrantedPermissions.addAll(Arrays.asList(permissions));
        DebugLog.debug(TAG, "Permissions " + Arrays.toString(permissions) + " PreGranted");
    }

    /**
     * 权限只能从系统设置中开启时回调
     */
    @Override
    public void onPermissionReallyDeclined(String[] permissions) {
        mReallyDeniedPermissions.addAll(Arrays.asList(permissions));
        DebugLog.debug(TAG, "Permissions " + Arrays.toString(permissions)
                + " can only be granted from settingsScreen");
    }

    /**
     * 因为app中没有包含需要的权限，无法申请权限
     */
    @Override
    public void onNoPermissionInManifest(String[] permissions) {
        mNotInManifestPermissions.addAll(Arrays.asList(permissions));
        DebugLog.debug(TAG, "Permissions " + Arrays.toString(permissions) + " not in Manifest");
    }

    /**
     * 权限请求全部完成的回调（api回调）
     */
    @Override
    public void onRequestDoneByApi() {
        DebugLog.debug(TAG, "Permissions request by api done");
        // Only logs the five lists; nothing is cleared here, so a later round adds to the same
        // lists.
        writeCatchList();
    }

    /**
     * 权限请求全部完成的回调（设置页回调）
     */
    @Override
    public void onRequestDoneBySetting() {
        DebugLog.debug(TAG, "Permissions request by setting done");
        // Same logging as the API path, so both completion routes leave the lists unchanged.
        writeCatchList();
    }

    /**
     * 清除权限状态后调用此方法回调
     */
    @Override
    public void onClearCatch() {
        // The lists are emptied before logging, so the log line marks the empty state.
        clearCatchList();
        DebugLog.debug(TAG, "catch list clean");
    }

    /***
     * 清理list
     */
    private void clearCatchList() {
        // All five lists are emptied here; a new category list has to be added here, in
        // writeCatchList and in its callback, to stay consistent with the others.
        mReallyDeniedPermissions.clear();
        mGrantedPermissions.clear();
        mDeclinedPermissions.clear();
        mNotInManifestPermissions.clear();
        mPreGrantedPermissions.clear();
    }

    /***
     * 打印各权限列表
     */
    private void writeCatchList() {
        // ArrayList.toString prints the elements as [a, b], and an empty list logs as [].
        DebugLog.debug(TAG, "ReallyDeniedPermissions: " + mReallyDeniedPermissions.toString());
        DebugLog.debug(TAG, "mGrantedPermissions: " + mGrantedPermissions.toString());
        DebugLog.debug(TAG, "mDeclinedPermissions: " + mDeclinedPermissions.toString());
        DebugLog.debug(TAG, "mNotInManifestPermissions: " + mNotInManifestPermissions.toString());
        DebugLog.debug(TAG, "mPreGrantedPermissions: " + mPreGrantedPermissions.toString());
    }

    /***
     * 统计授权权限次数
     */
    public void uploadGrantedPermissions(String[] mResultRequestPermissions) {
        // A null or empty array returns without logging any event.
        if (mResultRequestPermissions == null || mResultRequestPermissions.length == 0) {
            return;
        }

        // Each element is matched on its own, so duplicates repeat events: an array holding
        // android.permission.CAMERA twice logs granted_permission_camera twice.
        for (String permission : mResultRequestPermissions) {
            // A switch on a String needs a non-null value, so a null element throws
            // NullPointerException; matching uses equals, so only the exact constant strings hit a
            // case.
            switch (permission) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_read_external_storage");
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_write_external_storage");
                    break;
                case Manifest.permission.SEND_SMS:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_send_sms");
                    break;
                case Manifest.permission.READ_SMS:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_read_sms");
                    break;
                case Manifest.permission.READ_CONTACTS:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_read_contacts");
                    break;
                case Manifest.permission.WRITE_CONTACTS:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_write_contacts");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_access_fine_location");
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_access_coarse_location");
                    break;
                case Manifest.permission.CAMERA:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_camera");
                    break;
                case Manifest.permission.READ_CALL_LOG:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("granted_permission_read_call_log");
                    break;
                // Any permission outside these ten, such as RECORD_AUDIO, logs nothing.
                default:
                    break;
            }
        }
    }

    /***
     * 统计请求权限次数
     */
    public void uploadRequestPermissions(String[] mRequestPermissions) {
        // The parameter shadows the mRequestPermissions field, so this method reads only its
        // argument and never the field.
        if (mRequestPermissions == null || mRequestPermissions.length == 0) {
            return;
        }

        // The same ten names as in uploadGrantedPermissions, with the request_ prefix in place of
        // granted_; adding a permission to one switch without the other makes the two counts stop
        // matching.
        for (String permission : mRequestPermissions) {
            switch (permission) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_read_external_storage");
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_write_external_storage");
                    break;
                case Manifest.permission.SEND_SMS:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_send_sms");
                    break;
                case Manifest.permission.READ_SMS:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_read_sms");
                    break;
                case Manifest.permission.READ_CONTACTS:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_read_contacts");
                    break;
                case Manifest.permission.WRITE_CONTACTS:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_write_contacts");
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_access_fine_location");
                    break;
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_access_coarse_location");
                    break;
                case Manifest.permission.CAMERA:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_camera");
                    break;
                case Manifest.permission.READ_CALL_LOG:
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("request_permission_read_call_log");
                    break;
                default:
                    break;
            }
        }
    }
}
