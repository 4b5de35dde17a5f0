/*
 * Schedules a repeating wakeup alarm that broadcasts a statistics-update intent to AlarmReceiver,
 * with the value from getBduss as an extra. init and cancelAlarm both build that intent through
 * createAlarmIntent, so the cancel matches the scheduled alarm. sendStatistics flushes all pending
 * statistics through StatisticsManager.
 */
package com.baidu.netdisk.statistics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.stats.StatisticsManager;
import com.baidu.netdisk.util.AlarmReceiver;

/**
 * 统计定时发送的AlarmManager管理器。
 */
public class StatisticsAlarmManager {

    public static final String TAG = "StatisticsSendManager";

    // 定时发送的间隔
    public static final int SEND_INTERVAL_MS = 6 * 60 * 60 * 1000;

    public StatisticsAlarmManager() {

    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // The first trigger is the current elapsed time, so the alarm fires right away and then
        // every interval, waking the device if it is asleep. Calling init again replaces the
        // earlier alarm, because the PendingIntent matches.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), SEND_INTERVAL_MS,
                createAlarmIntent(context));
        DebugLog.d(TAG, "初始化AlarmManager");
    }

    /**
     * 生成pendingintent
     */
    public static PendingIntent createAlarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.baidu.netdisk.action.updata_statistics");
        intent.setPackage(context.getPackageName());
        intent.putExtra("com.baidu.netdisk.extras_budss", AccountUtils
                .getInstance().getBduss());
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // account extra always reflects the current account.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 取消定时任务
     */
    public static void cancelAlarm(Context context) {
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Matching uses the action, component, package and request code 0, not the extras, so a
        // changed account still matches.
        am.cancel(createAlarmIntent(context));
        DebugLog.d(TAG, "清除AlarmManager");
    }

    /**
     * 发送统计数据
     */
    public static void sendStatistics() {
        DebugLog.d(TAG, "发送统计");
        StatisticsManager.getInstance().flushAll();
    }
}
