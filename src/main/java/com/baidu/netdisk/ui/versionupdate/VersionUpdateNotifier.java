/*
 * Posts and updates the app-update notifications on channel "100001" using three fixed IDs: 1010
 * for download progress, 1011 for download finished and 1012 for a new version.
 * showDownloadProgress must run first so that updateProgress has a builder to reuse.
 * showDownloadFinish and showNewVersion each cancel 1010 before posting their own notification.
 * createPendingIntent chooses the tap action by the same ID, and 1011 asks the system to open the
 * downloaded APK.
 */
package com.baidu.netdisk.ui.versionupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.baidu.netdisk.R;
import com.baidu.netdisk.utils.ContentUriUtils;

public class VersionUpdateNotifier {
    public static final String TAG = "VersionUpdateNotifationUtil";
    public NotificationManager notificationManager;
    public Notification notificationProgress;

    public Notification notificationNewVersion;
    public Notification notificationFinish;
    public NotificationCompat.Builder mBuilder;
    public Context mContext;

    /**
     * Rejects a null context with IllegalArgumentException; the NotificationManager taken here is
     * used by every posting and cancelling method.
     */
    public VersionUpdateNotifier(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }

        mContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showDownloadProgress(Context context, int messageId, String version) {
        if (context == null || TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException();
        }
        // Clears any earlier progress, finished or new-version notification so only the new
        // progress notification remains.
        cancelAll();
        // The string for messageId is used as a format pattern, with version as its argument.
        String tips = String.format(context.getString(messageId), version);
        // The builder is kept in mBuilder so updateProgress can rebuild this same notification;
        // progress starts at 0 of a maximum of 100 and is determinate.
        mBuilder = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setProgress(100, 0, false)
                .setContentIntent(createPendingIntent(1010, null, context))
                .setContentTitle(tips).setContentText("").setWhen(System.currentTimeMillis());
        notificationProgress = mBuilder.build();
        notificationManager.notify(1010, notificationProgress);
    }

    /**
     * Does nothing until showDownloadProgress has created mBuilder. percent is set against the
     * fixed maximum of 100, so 42 shows the bar 42 percent full, and reposting ID 1010 replaces
     * the existing notification.
     */
    public void updateProgress(int percent) {
        if (mBuilder == null) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        mBuilder.setProgress(100, percent, false);
        notificationProgress = mBuilder.build();
        notificationManager.notify(1010, notificationProgress);
    }

    /**
     * Unlike the other show methods, a null context returns silently instead of throwing; apkPath
     * is placed into the tap intent as a content URI.
     */
    public void showDownloadFinish(Context context, String apkPath) {
        if (context == null) {
            return;
        }
        notificationFinish = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setContentTitle(context.getString(R.string.download_apk_finish))
                .setContentIntent(
                        createPendingIntent(1011, apkPath, context))
                .setWhen(System.currentTimeMillis()).build();
        // Removes the progress notification so only the finished notification stays visible.
        notificationManager.cancel(1010);
        notificationManager.notify(1011, notificationFinish);
    }

    /**
     * version fills the apk_version_info pattern and contentId supplies the body text;
     * setAutoCancel removes the notification when it is tapped.
     */
    public void showNewVersion(Context context, String version, int contentId) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        String tips = String.format(context.getString(R.string.apk_version_info), version);
        notificationNewVersion = new NotificationCompat.Builder(context, "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setContentIntent(createPendingIntent(1010, null, context))
                .setContentTitle(tips).setContentText(context.getString(contentId)).setAutoCancel(true)
                .setWhen(System.currentTimeMillis()).build();
        // Any running progress notification is dropped before the new-version notification is
        // posted under 1012.
        notificationManager.cancel(1010);
        notificationManager.notify(1012, notificationNewVersion);
    }

    /**
     * Cancels all three IDs this class posts; cancelling an ID that is not showing has no effect.
     */
    public void cancelAll() {
        notificationManager.cancel(1010);
        notificationManager.cancel(1012);
        notificationManager.cancel(1011);
    }

    /**
     * 创建并返回PendingIntent.
     *
     * @param type
     *            类型
     * @param path
     *            路径.
     * @return PendingIntent.
     */
    private PendingIntent createPendingIntent(int type, String path, Context context) {
        // type matches the notification ID being built; any value other than 1010 or 1011 returns
        // null.
        PendingIntent pendingIntent = null;
        switch (type) {
            case 1010:
                // An empty Intent with no action or target component.
                Intent intent0 = new Intent();
                pendingIntent = PendingIntent.getActivity(context, 0, intent0, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 1011:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // path is turned into a content URI so the app that handles the intent can read
                // the file through it.
                Uri uri = new ContentUriUtils().getUriForPath(context, path);
                // From API 24 on, plain file URIs cannot be shared, so this read grant lets the
                // receiving app open the content URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            default:
                return null;
        }
        return pendingIntent;
    }
}
