/*
 * A trampoline activity with no UI that forwards its launch intent to Navigate and then closes
 * itself. It logs a statistics event when the intent marks a push-notification click. It also adds
 * extra_is_cold_start, which is true when the activity stack is empty.
 */
package com.baidu.netdisk.ui;

import android.content.Intent;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class WapLauncherActivity extends BaseActivity {
    public static final String EXTRA_IS_COLD_START = "extra_is_cold_start";
    public static final String TAG = "WapLauncherActivity";

    @Override
    public boolean needSetPortrait() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initParams() {
        super.initParams();
        try {
            Intent intent = getIntent();
            if (intent.getBooleanExtra("extra_from_push_system_notify", false)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("push_system_notify_click_time");
            }
            // The received intent is reused, so all its extras reach Navigate; setClass replaces
            // its target component.
            intent.putExtra(EXTRA_IS_COLD_START, getActivityStack().isEmpty());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(this, Navigate.class);
            startActivity(intent);
        } catch (Exception e) {
            DebugLog.d(TAG, "WapLauncherActivity启动失败，失败原因 : " + e.toString());
        } finally {
            // finish sits in finally, so this activity closes whether or not the launch succeeded.
            finish();
        }
    }
}
