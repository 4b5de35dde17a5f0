/*
 * Schedules a one-shot alarm that, after a delay, broadcasts the alarm-diff action to
 * AlarmDiffReceiver inside this app's own package.
 */
package com.baidu.netdisk.cloudfile.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 定时diff的帮助类
 * 
 */
public class AlarmDiffHelper {
    public static final String TAG = "AlarmDiffHelper";

    public Context mContext;

    public AlarmDiffHelper(Context context) {
        mContext = context;
    }

    /**
     * 定时器diff
     *
     */
    public void scheduleAlarm(long delayMillis) {
        AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        // 直接通过发送广播的方式，不使用intentService
        // 跳转到AlarmDiffReceiver
        Intent intent = new Intent(mContext, AlarmDiffReceiver.class);
        intent.setAction(AlarmDiffReceiver.ALARM_ACTION_ALARM_DIFF);
        intent.setPackage(mContext.getPackageName());
        // The same intent and request code 0 yield a matching PendingIntent on each call, so
        // cancelling it first leaves only the latest schedule pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
        
        // 移除先前的定时器
        am.cancel(pendingIntent);
        
        // RTC does not wake the device; a delayMillis of 60000 makes the broadcast due one minute
        // after the call.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, pendingIntent);
    }
}
