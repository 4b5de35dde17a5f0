/*
 * Receives files pushed from another app and hands them on to Navigate. onCreate calls handle,
 * since permissionValid always returns true, and records a UBC click event. handle asks
 * PermissionPresenter whether a storage-permission dialog is being shown; if so, the activity
 * stays open and onActivityResult later either calls handle again or finishes. Otherwise the
 * incoming intent is re-targeted at Navigate with the push-file extra and started, and this
 * activity finishes.
 */
package com.baidu.netdisk.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;

/**
 * 第三方应用推送过来的文件分享
 *
 */
public class EnterPushFileActivity extends BaseActivity {

    public static final String TAG = "EnterPushFileActivity";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KernelLog.d(TAG, "打开页面 EnterPushFileActivity");

        if (permissionValid()) {
            handle();
        }

        UBCStatistics.onEventStatistics("2150", "net_basics", "", "", "trs_sha_out_clk",
                "");
    }

    private boolean permissionValid() {
        // the check result is ignored; permissions are requested in handle()
        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PermissionDialogActivity answers under request code 1000.
        if (requestCode != 1000) {
            return;
        }
        // Retries only when the result is OK and carries the all-granted extra. A denial, a cancel
        // or a missing intent closes the activity.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("key_all_permission_granted", false)) {
            handle();
        } else {
            finish();
        }
    }

    private void handle() {
        boolean shouldFinish = true;
        try {
            boolean showPermissionDialog = new PermissionPresenter(this).showPermissionDialog(IPermission.STORAGE_PERMISSIONS, 11);
            // When a dialog is shown, the return still passes through finally, but shouldFinish is
            // already false, so the activity stays alive.
            if (showPermissionDialog) {
                // The activity stays open so the permission result can be handled.
                shouldFinish = false;
                return ;
            }

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("launch_from_third_application");

            // Reuses the incoming intent so its action, data and extras carrying the pushed files
            // reach Navigate unchanged.
            Intent intent = getIntent();
            intent.putExtra("com.baidu.netdisk.extra.IS_PUSH_FILE", true);
            intent.setClass(this, Navigate.class);
            // Clears NO_HISTORY inherited from the launching intent so it does not carry over to
            // Navigate's entry.
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NO_HISTORY);
            // NEW_TASK allows the start from a task owned by another app. CLEAR_TOP brings an
            // existing Navigate forward and removes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            KernelLog.d(TAG, "intent:" + intent.toString());
            startActivity(intent);

        } catch (Exception e) {
            // Any exception while forwarding is only logged, and the finally block still closes
            // the activity.
            KernelLog.d(TAG, "EnterPushFileActivity 启动失败，失败原因 : " + e.toString());
        } finally {
            // Finishes whether forwarding succeeded or failed, unless waiting for the permission result.
            if (shouldFinish) {
                finish();
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean needSetPortrait() {
        return true;
    }
}
