/*
 * Tells whether this app owns the foreground: it asks the activity manager for at most one running
 * task and compares that task's top activity package with the app's own package name.
 */
package com.baidu.netdisk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.List;

public class ActivityInfoUtil {
    public static final String TAG = "ActivityInfoUtil";

    public static boolean isActivityOnTop() {
        ActivityManager am =
                (ActivityManager) AppContext.accessor.getContext().getSystemService(
                        Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty or null task list, or a task with no top activity, yields false.
        if (tasks != null && tasks.size() > 0) {
            ComponentName cn = tasks.get(0).topActivity;
            if (cn == null) {
                return false;
            }
            DebugLog.d(TAG, " AIU DBG isActivityOnTop activity:"+ cn.getClassName()
                    + " getPackageName:" + cn.getPackageName());
            return AppContext.accessor.getPackageName().equals(cn.getPackageName());
        }
        return false;
    }
}
