/*
 * Forwards a file shared from another app to Navigate. It re-targets the incoming intent with the
 * share-file extra set, clears the inherited no-history flag, adds NEW_TASK and CLEAR_TOP, and
 * logs a launch event first. This activity then finishes in every case, including when the start
 * throws.
 */
package com.baidu.netdisk.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class EnterShareFileActivity extends BaseActivity {

    public static final String TAG = "EnterShareFileActivity";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AccountUtils accountUtils = AccountUtils.getInstance();
        accountUtils.isLogin();

        try {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("launch_from_third_application");

            // The original intent is reused so the shared content in its data and extras reaches
            // Navigate as received.
            Intent intent = getIntent();
            intent.putExtra("com.baidu.netdisk.extra.IS_SHARE_FILE", true);
            intent.setClass(this, Navigate.class);
            // Clears NO_HISTORY inherited from the caller's intent so it does not carry over to
            // Navigate's entry.
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            KernelLog.d(TAG, "intent:" + intent.toString());
            startActivity(intent);
        } catch (Exception e) {
            KernelLog.d(TAG, "EnterShareFileActivity" + "启动失败，失败原因 : " + e.toString());
        } finally {
            // Runs after either path, so this activity never remains on screen.
            finish();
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
