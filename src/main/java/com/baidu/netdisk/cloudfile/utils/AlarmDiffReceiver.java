/*
 * Receives the broadcast scheduled by AlarmDiffHelper and, for the alarm-diff action only, asks
 * CloudFileServiceHelper for a diff.
 */
package com.baidu.netdisk.cloudfile.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 *  定时diff的接收器
 *
 */
public class AlarmDiffReceiver extends BroadcastReceiver {

    public static final String TAG = "AlarmDiffReceiver";

    /** 本广播Action */
    public static final String ALARM_ACTION_ALARM_DIFF = "com.baidu.netdisk.action.alarm_diff";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, a null action or any other action is ignored without making a request.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if (ALARM_ACTION_ALARM_DIFF.equals(action)) {
            //收到广播就直接请求
            DebugLog.debug(TAG, "onReceive开始定时diff");
            CloudFileServiceHelper.requestDiff(context, null);
        }
    }
}
