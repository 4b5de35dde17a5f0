/*
 * Reacts to the two buttons of the flow-alert notification, which concern running tasks while not
 * on Wi-Fi. Every received intent first removes the notification. The left button restarts all
 * tasks through the shared MultiTaskSchedulerHelper, and the right button keeps them suspended.
 * register and unregister must be given the same receiver instance.
 */
package com.baidu.netdisk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.util.NotificationUtil;

public class FlowAlertReceiver extends BroadcastReceiver {

    /**
     * Shared with whoever created this receiver, so restartAll and setSuspended act on that
     * caller's task state.
     */
    public MultiTaskSchedulerHelper mMultiTaskSchedulerHelper;

    public FlowAlertReceiver(MultiTaskSchedulerHelper mTaskManagement) {
        this.mMultiTaskSchedulerHelper = mTaskManagement;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs for any delivered action, before the action is checked.
        NotificationUtil.cancelFlowAlertNotify(context);

        if ("com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_LEFT"
                .equals(intent.getAction())) {
            // 继续
            NetdiskStatisticsLog.recordOldEvent("accept_notwifi");
            // The not-Wi-Fi consent flag is not changed on this path, only the tasks are
            // restarted.
            mMultiTaskSchedulerHelper.restartAll();
        } else if ("com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_RIGHT"
                .equals(intent.getAction())) {
            // 取消
            NetdiskStatisticsLog.recordOldEvent("reject_notwifi");
            // Right button keeps the suspended flag set and records the non-Wi-Fi answer, without
            // restarting any task.
            mMultiTaskSchedulerHelper.setSuspended(true);
            ConnectivityUtils.setIsNotWifiSaidOk(false);
        }
    }

    /**
     * 注册广播接收器
     */
    public static void register(Context context, FlowAlertReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_LEFT");
        filter.addAction("com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_RIGHT");
        // Only these two actions reach onReceive, so neither branch falling through is an expected
        // case.
        context.registerReceiver(receiver, filter);
    }

    /**
     * 撤销广播接收器
     */
    public static void unregister(Context context, FlowAlertReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
