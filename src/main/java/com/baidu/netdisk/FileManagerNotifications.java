/*
 * Posts and clears status-bar notifications for file-manager tasks in three states: ongoing
 * progress, success and failure. Each posting method shows its notification under the caller's
 * notificationId and cancels the caller's progressNotificationId, so a progress entry does not
 * linger beside the final state. Task types 3 and 4 open the recycle bin screen, while other types
 * open the progress, failed-list or duplicate-files activity. Every PendingIntent uses the same
 * request code, the app_name resource id, together with FLAG_UPDATE_CURRENT. When two intents
 * match apart from their extras, the newest extras replace the older ones, so a tap delivers the
 * latest values. clearFileManagerNotification removes all three ids.
 */
package com.baidu.netdisk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.filesystem.caller.RecycleBinApiCaller;
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerFailedListActivity;
import com.baidu.netdisk.ui.cloudfile.FileManagerProgressActivity;

public class FileManagerNotifications {

    public static void showFileManagerOngoingNotify(Context context, String filename, int progress, int type,
                                                    int notificationId, int progressNotificationId) {
        // A null context or an empty filename posts nothing. The text is the bare percentage, so a
        // progress of 42 shows "42%".
        if (context == null || TextUtils.isEmpty(filename)) {
            return;
        }
        String title = filename;
        String text = "" + progress + "%";

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = null;
        // Task types 3 and 4 target the recycle bin with false as the last argument. Every other
        // type targets the progress screen.
        if (type == 3 || type == 4) {
            intent = RecycleBinApiCaller.getRecycleBinIntent(context,
                    RecycleBinApiCaller.getRecycleBinActivity2AllRecyclebinIndex(),
                    false);
        } else {
            intent = new Intent(context, FileManagerProgressActivity.class);
        }
        intent.putExtra("extra_file_manager_task_type", type);
        intent.putExtra("extra_file_manager_progress", progress);
        // SINGLE_TOP reuses the target activity when it is already on top, delivering this intent
        // through onNewIntent instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                com.baidu.netdisk.filesystem.R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setWhen(0) and setOngoing(true) keep the entry pinned, so the user cannot swipe it away.
        Notification notification = new NotificationCompat.Builder(context, "miscellaneous")
                .setSmallIcon(com.baidu.netdisk.filesystem.R.drawable.stat_sys_download_anim1)
                .setWhen(0)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();

        // Cancelling the progress id first removes a separate progress entry before this one is
        // posted.
        notificationManager.cancel(progressNotificationId);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * An empty msg posts nothing. The title carries the whole message and the body text is left
     * empty.
     */
    public static void showFileManagerSuccess(Context context, String msg, int type, int notificationId, int progressNotificationId) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = null;
        if (type == 3 || type == 4) {
            intent = RecycleBinApiCaller.getRecycleBinIntent(context,
                    RecycleBinApiCaller.getRecycleBinActivity2AllRecyclebinIndex(),
                    false);
        } else {
            intent = new Intent(context, FileManagerProgressActivity.class);
        }
        // The task type extra is set to -1 here rather than to the real type. This method also
        // sets no SINGLE_TOP flag, unlike the other two.
        intent.putExtra("extra_file_manager_task_type", -1);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                com.baidu.netdisk.filesystem.R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context, "miscellaneous")
                .setSmallIcon(com.baidu.netdisk.filesystem.R.drawable.stat_sys_download_anim1)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setContentTitle(msg)
                .setContentText("")
                .setAutoCancel(true)
                .build();

        // Cancelling notificationId before notifying it posts the success entry afresh instead of
        // updating an existing entry in place.
        notificationManager.cancel(notificationId);
        notificationManager.cancel(progressNotificationId);
        notificationManager.notify(notificationId, notification);
    }

    public static void showFileManagerFailed(Context context, String msg, String text,
                                             FileManagerBroadcastBean broadcastBean, int notificationId, int progressNotificationId) {
        // Both msg and text must be non-empty. Once these checks pass, broadcastBean is read
        // without a null check, so it must be non-null.
        if (context == null || TextUtils.isEmpty(msg) || TextUtils.isEmpty(text)) {
            return;
        }
        String title = msg;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int failedType = broadcastBean.failedType;
        int actionType = broadcastBean.taskType;

        Intent intent = null;
        // Recycle-bin task types take priority, and here the last argument is true. Otherwise a
        // failedType of 2 opens the duplicate-files screen with the task type, and any other
        // failedType opens the failed list.
        if (actionType == 3 || actionType == 4) {
            intent = RecycleBinApiCaller.getRecycleBinIntent(context,
                    RecycleBinApiCaller.getRecycleBinActivity2AllRecyclebinIndex(),
                    true);
        } else {
            if (failedType != 2) {
                intent = new Intent(context, FileManagerFailedListActivity.class);
                intent.putExtra("extra_from_notification", true);
            } else {
                intent = new Intent(context, FileManagerDupFilesActivity.class);
                intent.putExtra("extra_from_notification", true);
                intent.putExtra("extra_task_type", actionType);
            }
        }
        // The task type, task id and failed type from the bean are attached whichever screen was
        // chosen.
        intent.putExtra("extra_file_manager_task_type", broadcastBean.taskType);
        intent.putExtra("extra_file_manager_task_id", broadcastBean.taskId);
        intent.putExtra("extra_file_manager_failed_type", broadcastBean.failedType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                com.baidu.netdisk.filesystem.R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context, "miscellaneous")
                .setSmallIcon(com.baidu.netdisk.filesystem.R.drawable.stat_sys_download_anim1)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(false)
                .build();

        notificationManager.cancel(progressNotificationId);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * A null context is a no-op. Cancelling an id that is not currently shown has no effect, so
     * this is safe to call in any state.
     */
    public static void clearFileManagerNotification(Context context, int progressNotificationId, int failedNotificationId, int successNotificationId) {
        if (context == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(successNotificationId);
        notificationManager.cancel(progressNotificationId);
        notificationManager.cancel(failedNotificationId);
    }
}
