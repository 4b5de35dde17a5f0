/*
 * Handles alarm broadcasts. It drops intents with no action, and intents whose account extra names
 * a different account than the signed-in one. When the action matches the statistics action, it
 * triggers a statistics upload.
 */
package com.baidu.netdisk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.StatisticsAlarmManager;

/**
 * Alarm接收器
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATA_STATISTICS = "com.baidu.netdisk.action.updata_statistics";
    public static final String ALARM_SERVICE_KEY_EXTRAS_BDUSS = "com.baidu.netdisk.extras_budss";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Compared against the intent's extra below; an intent without that extra is not filtered
        // by account at all.
        final String bduss = AccountUtils.getInstance().getBduss();
        try {
            final String budssExtraKey = intent.getStringExtra(ALARM_SERVICE_KEY_EXTRAS_BDUSS);
            if (null != budssExtraKey && !budssExtraKey.equals(bduss)) {
                return;
            }
        } catch (Exception e) {
            // A failure while reading the extra is only logged, and handling falls through to the
            // action check.
            KernelLog.DebugLog.w(AlarmReceiver.class.getSimpleName(), "onReceive", e);
        }
        // The action is compared ignoring case, so any casing of the statistics action triggers
        // sending.
        if (ACTION_UPDATA_STATISTICS.equalsIgnoreCase(action)) {
            StatisticsAlarmManager.sendStatistics();
        }
    }

}
