/*
 * Handles a task score by opening the system notification settings for this app, picking the
 * intent form by Android version. If launching that intent fails, it falls back to the app's own
 * SettingChildActivity. isNotificationEnabled is a separate query that callers can use to check
 * the current state; it is not used by the dispatch path.
 */
package com.baidu.netdisk.task.taskscore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.netdisk.operation.taskscore.io.TaskScore;
import com.baidu.netdisk.ui.SettingChildActivity;

public class NotificationTaskScore extends TaskScoreNotifier {
    public final static String TASK_TYPE = "7";

    @Override
    public void dispatchTaskScore(Activity activity, TaskScore score) {
        // 跳到通知设置页面
        jumpToNotificationSettings(activity);
    }

    public void jumpToNotificationSettings(Activity activity) {
        // 跳到打开设置页面
        openNotificationSettings(activity);
    }

    /**
     * Any exception from the system query leaves the result false, so a failed check reads the
     * same as notifications being off.
     */
    public boolean isNotificationEnabled(Context context) {
        boolean enable = false;
        try {
            enable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enable;

    }

    /**
     * 打开通知设置页面
     */
    private void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        try {
            // From Android 8.0 the package goes in the standard app-package extra. Versions 5.0 to
            // 7.x take the package name and uid extras instead. Older versions only get the
            // general app details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0引导
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //android 5.0-7.0
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);

            } else {
                //其他
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            }
            // NEW_TASK starts the settings screen in its own task instead of this app's back
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            //默认直接跳到设置页面
            Intent mIntent = new Intent(activity, SettingChildActivity.class);
            mIntent.putExtra("fragment_tag", 2);
            activity.startActivity(mIntent);
        }
    }

    @Override
    public String getTaskType() {
        return TASK_TYPE;
    }
}
