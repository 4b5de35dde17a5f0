/*
 * Shows one of two permission fragments in R.id.content, picked by the ADVANCE_PERMISSION_CATE
 * extra. Callers start it through one of the two static launchers, and both ask for a result under
 * request code 1000. onCreate reads the extras, shows the chosen fragment and notes whether
 * battery optimization is currently ignored. After a permission request returns, through the
 * system dialog or through settings, it reports the granted subset and then picks the fragment
 * again. onDestroy may log a battery event.
 */
package com.baidu.netdisk.ui.permission.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

/**
 * 权限弹窗界面
 */
public class PermissionListActivity extends PermissionBaseActivity {

    public static final String TAG = "PermissionListActivity";

    /**
     * Values for the ADVANCE_PERMISSION_CATE extra and for switchFragment: 0 selects
     * PermissionAdvanceOneFragment and 1 selects PermissionAdvanceTwoFragment.
     */
    public static final int ADVANCE_PERMISSION_ONE_FRAGMENT = 0;

    public static final int ADVANCE_PERMISSION_TWO_FRAGMENT = 1;

    public static final String ADVANCE_PERMISSION_CATE = "ADVANCE_PERMISSION_CATE";

    /**
     * Category read from the launch intent. It keeps that value when later switches change the
     * visible fragment.
     */
    public int mRequestFragment;

    /**
     * True when battery optimization was not ignored at creation. It is cleared once the success
     * event is logged, so the event is sent at most once per instance.
     */
    public boolean needRecordBatteryOptimization;

    /**
     * Returns without starting anything if the caller is finishing, the array is empty or
     * requestCode is 0 or less. The result reaches the caller's onActivityResult under 1000.
     */
    public static void startPermissionListActivity(@NonNull Activity context, @NonNull String[] permissions,
                                                   int requestCode) {
        if (context.isFinishing()) {
            return;
        }

        if (permissions.length == 0 || requestCode <= 0) {
            return;
        }

        Intent intent = new Intent(context, PermissionListActivity.class);
        intent.putExtra("key_permission_array", permissions);
        intent.putExtra(ADVANCE_PERMISSION_CATE, ADVANCE_PERMISSION_ONE_FRAGMENT);
        context.startActivityForResult(intent, 1000);
    }

    /**
     * Sends no permission array, so handleParams reads null into mRequestPermissions.
     */
    public static void startPermissionListActivity(@NonNull Activity context) {

        if (context.isFinishing()) {
            return;
        }
        Intent intent = new Intent(context, PermissionListActivity.class);
        intent.putExtra(ADVANCE_PERMISSION_CATE, ADVANCE_PERMISSION_TWO_FRAGMENT);
        context.startActivityForResult(intent, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleParams();
        switchFragment(mRequestFragment);
        // Measured after the fragment is set up. onDestroy compares against this value.
        needRecordBatteryOptimization = !mPermissionHelper.checkIgnoringBatteryOptimizations(this);
    }

    private void handleParams() {
        Intent intent = getIntent();
        mRequestPermissions = intent.getStringArrayExtra("key_permission_array");
        uploadRequestPermissions(mRequestPermissions);
        // A missing extra falls back to the first fragment.
        mRequestFragment = intent.getIntExtra(ADVANCE_PERMISSION_CATE, ADVANCE_PERMISSION_ONE_FRAGMENT);
    }

    /**
     * A fragment found by tag in the FragmentManager, for example after recreation, is reused
     * instead of being created again. commitAllowingStateLoss avoids the IllegalStateException
     * thrown after onSaveInstanceState, but such a swap may not survive a restore. An unknown
     * value commits an empty transaction.
     */
    private void switchFragment(int requestFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        PermissionAdvanceOneFragment one = (PermissionAdvanceOneFragment) fm.findFragmentByTag("PermissionAdvanceOneFragment");
        PermissionAdvanceTwoFragment two = (PermissionAdvanceTwoFragment) fm.findFragmentByTag("PermissionAdvanceTwoFragment");
        switch (requestFragment) {
            case ADVANCE_PERMISSION_ONE_FRAGMENT:
                if (one == null) {
                    one = new PermissionAdvanceOneFragment();
                }
                one.setPermissions(mRequestPermissions);
                transaction.replace(R.id.content, one, "PermissionAdvanceOneFragment");
                break;

            case ADVANCE_PERMISSION_TWO_FRAGMENT:
                if (two == null) {
                    two = new PermissionAdvanceTwoFragment();
                }
                // Receives the launch category mRequestFragment, not the requestFragment argument.
                two.setRequestPermissionType(mRequestFragment);
                transaction.replace(R.id.content, two, "PermissionAdvanceTwoFragment");
                break;

            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Runs after the runtime-permission dialog. The granted subset is reported, then
     * filterPermissions decides the next fragment. Example: with [A, B] requested and only A
     * granted, the result [B] is not empty, so the first fragment is shown again. Null or empty
     * moves to the second fragment.
     */
    @Override
    public void onRequestDoneByApi() {
        super.onRequestDoneByApi();
        uploadGrantedPermissions(mRequestPermissions);
        String[] declinedPermissions = mPermissionHelper.filterPermissions(this, mRequestPermissions);
        if (null == declinedPermissions || declinedPermissions.length == 0) {
            DebugLog.d(TAG, "Permission-NetDisk -> declinedPermissions is empty.");
            switchFragment(ADVANCE_PERMISSION_TWO_FRAGMENT);
        } else {
            DebugLog.d(TAG, "Permission-NetDisk -> declinedPermissions is not empty.");
            switchFragment(ADVANCE_PERMISSION_ONE_FRAGMENT);
        }

    }

    /**
     * Same decision as onRequestDoneByApi, reached on return from the system settings screen.
     */
    @Override
    public void onRequestDoneBySetting() {
        super.onRequestDoneBySetting();
        uploadGrantedPermissions(mRequestPermissions);
        String[] declinedPermissions = mPermissionHelper.filterPermissions(this, mRequestPermissions);
        if (null == declinedPermissions || declinedPermissions.length == 0) {
            DebugLog.d(TAG, "Permission-NetDisk -> declinedPermissions is empty.");
            switchFragment(ADVANCE_PERMISSION_TWO_FRAGMENT);
        } else {
            DebugLog.d(TAG, "Permission-NetDisk -> declinedPermissions is not empty.");
            switchFragment(ADVANCE_PERMISSION_ONE_FRAGMENT);
        }
    }

    /**
     * Narrows the list to the permissions getGrantedPermissions returns before the base class
     * uploads it.
     */
    @Override
    public void uploadGrantedPermissions(String[] permissions) {
        super.uploadGrantedPermissions(mPermissionHelper.getGrantedPermissions((Context) this, permissions));
    }

    /**
     * The isFinishing guard keeps a repeat call from setting the result again. The extra holds
     * Class.toString(), which is "class " followed by the fully qualified name.
     */
    public void finishActivity() {
        if (!isFinishing()) {
            Intent data = new Intent();
            data.putExtra("key_permission_result_from", PermissionListActivity.class.toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs only when optimization was not ignored at creation and is ignored now.
        if (needRecordBatteryOptimization && mPermissionHelper.checkIgnoringBatteryOptimizations(this)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("success_open_battery_optimization");
            needRecordBatteryOptimization = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed, so this screen can only close through
        // finishActivity.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
