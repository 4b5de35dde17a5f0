/*
 * Builds and posts Android status-bar notifications for uploads, downloads, transfer errors, the
 * mobile-data alert, file-manager operations, file opening, VIP expiry and account expiry, and
 * cancels them by fixed integer IDs. It also turns a saved unzip task into an Intent. Every
 * builder here uses channel "100001" and wraps its tap target in a PendingIntent with
 * FLAG_UPDATE_CURRENT; the one exception is the right-hand flow-alert button. Most show methods
 * post through the notificationManager inherited from NotificationBase and call initialize(ctx)
 * first when it is null, while a few fetch the system NotificationManager themselves. Each
 * transfer direction pairs an ongoing ID with a completed ID (1000/1005 for upload, 1001/1004 for
 * download), so posting one cancels the other, and the matching static flag is flipped at the same
 * time.
 */
package com.baidu.netdisk.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.NetDiskLog;
import com.baidu.netdisk.main.caller.FsConstantsAccessor;
import com.baidu.netdisk.main.caller.NetdiskFileUiCaller;
import com.baidu.netdisk.singkil.SingkilHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.NotificationBase;
import com.baidu.netdisk.ui.SettingsActivity;
import com.baidu.netdisk.ui.preview.unzip.BusinessUnzipGuideDialogActivity;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.ui.vip.VipActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtil extends NotificationBase {
    /**
     * Log tag passed to every NetDiskLog call in this class.
     */
    public static final String TAG = "NotificationUtil";
    /**
     * Set to false by buildDownloadingNotify when it posts download progress under ID 1001. Set to
     * true by showDownloadCompleteNotify, including its empty-details path. Read through
     * isDownloadOngoing.
     */
    public static boolean downloadOngoing = false;
    /**
     * Mirrors downloadOngoing for uploads: showUploadingNotify writes false when it posts ID 1000,
     * and showUploadCompleteNotify writes true.
     */
    public static boolean uploadOngoing = false;
    /**
     * Extra notification IDs that cancelAllNotifications cancels one by one. This class only reads
     * the list, so any code posting such notifications must add their IDs here for a global clear
     * to remove them.
     */
    public static final ArrayList<Integer> bulkNotifyIds = new ArrayList<Integer>();
    /**
     * Second list of extra IDs, cancelled by cancelAllNotifications after its fixed 10000–30001
     * group.
     */
    public static final ArrayList<Integer> otherNotifyIds = new ArrayList<Integer>();

    /** 显示传输错误信息通知 error message */
    public static void showTransferNotify(Context ctx, String errorMessage) {

        if (ctx == null) {
            return;
        }

        // Fetches the system manager directly instead of using the inherited shared field, so this
        // works even before initialize has run.
        NotificationManager nm = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling 1009 first removes any earlier error notice, so the new message is posted
        // fresh rather than updating the old one in place.
        nm.cancel(1009);

        // The tab argument -3 is passed through unchanged to TransferListTabActivity. Tapping the
        // notice opens the transfer list.
        Intent transferIntent = TransferListTabActivity.getTransferActivityIntent(ctx, -3);
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, transferIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Carries no title, only the error text. Auto-cancel dismisses it when tapped.
        Notification notification = new NotificationCompat.Builder(ctx,
                "100001")
                .setSmallIcon(R.drawable.stat_sys_upload_anim1)
                .setWhen(0)
                .setContentIntent(contentIntent)
                .setContentTitle(null)
                .setContentText(errorMessage)
                .setAutoCancel(true)
                .build();

        nm.notify(1009, notification);
    }

    /** 设置上传的notification信息 */
    public static void showUploadingNotify(Context ctx, String title, String details) {

        if (ctx == null) {
            return;
        }

        // Upload progress uses transfer tab 1 and request code 0; showUploadCompleteNotify reuses
        // the same pair, so both share one PendingIntent slot.
        Intent infoIntent = TransferListTabActivity.getTransferActivityIntent(ctx, 1);
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, infoIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Ongoing, so the user cannot swipe it away. setWhen(0) gives every progress update the
        // same fixed timestamp instead of the current time.
        Notification notification = new NotificationCompat.Builder(ctx, "100001")
                .setSmallIcon(R.drawable.stat_sys_upload)
                .setTicker(ctx.getText(R.string.statusbar_start_upload_tickerText))
                .setWhen(0)
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(details)
                .setOngoing(true)
                .build();

        // Posting depends on the shared manager already existing; this method does not call
        // initialize. When the manager is null, nothing is posted and the upload flag stays
        // unchanged.
        if (notificationManager != null) {
            notificationManager.notify(1000, notification);
            setUploadOngoing(false);
            // Cancelling 1005 removes an earlier upload-complete notice, so progress and
            // completion are never shown together.
            notificationManager.cancel(1005);

        }
    }

    /** 设置上传完成的notification信息 */
    public static void showUploadCompleteNotify(Context ctx, String details, int fail) {

        if (ctx == null) {
            return;
        }
        // Unlike showUploadingNotify, this path initialises the shared manager on demand before
        // using it.
        if (notificationManager == null) {
            initialize(ctx);
        }
        // 内容为空时只清除上传中的通知
        if (details.equals("")) {
            notificationManager.cancel(1000);
            setUploadOngoing(true);
            return;
        }
        // Request code 0 with tab 1 matches showUploadingNotify, so FLAG_UPDATE_CURRENT refreshes
        // that same PendingIntent.
        PendingIntent contentPendIntent = PendingIntent.getActivity(ctx, 0,
                TransferListTabActivity.getTransferActivityIntent(ctx, 1), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx,
                "100001")
                .setTicker(ctx.getText(R.string.upload_complete_normal))
                .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notification_large_icon))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentPendIntent)
                .setContentTitle(ctx.getText(R.string.statusbar_title_tickerText))
                .setContentText(details)
                .setAutoCancel(true);
        // The count chooses the small icon: fail = 2 gives the failed icon, while 0 or any
        // negative value gives the complete icon.
        if (fail>0){
            mBuilder.setSmallIcon(R.drawable.stat_sys_failed);
        }else{
            mBuilder.setSmallIcon(R.drawable.stat_sys_complete);
        }
        Notification notification= mBuilder.build();
        // The completion notice is posted under 1005 before progress 1000 is cancelled. The flag
        // is then set to true.
        notificationManager.notify(1005, notification);
        notificationManager.cancel(1000);
        setUploadOngoing(true);
    }

    /** 设置下载的notification信息 */
    public static Notification buildDownloadingNotify(Context context, String title, String details, boolean launchFromSpeedUp) {
        if (context == null) {
            // Without a context no Notification is built, and callers receive null.
            return null;
        }
        Intent transferIntent = TransferListTabActivity.getTransferActivityIntent(context, 0);
        // These extras tell the transfer screen it was opened from a notification and whether the
        // speed-up view should show.
        transferIntent.putExtra("extra_is_from_notification", true);
        transferIntent.putExtra("EXTRA_SPEED_UP_SHOW", launchFromSpeedUp);
        // Request code 1 keeps download PendingIntents separate from the upload and error ones,
        // which use code 0.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, transferIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (launchFromSpeedUp) {
            // The suffix is appended to the caller's text. For example, "3 files" with
            // launchFromSpeedUp true becomes "3 files" followed by the notification_speed_up
            // string.
            details = details + context.getString(R.string.notification_speed_up);
        }
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                "100001")
                .setSmallIcon(R.drawable.stat_sys_download)
                .setTicker(context.getText(R.string.statusbar_start_downloading_tickerText))
                .setWhen(0)
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(details)
                .setOngoing(true);


        final Notification notification = notificationBuilder.build();

        // The Notification is built and returned even when the shared manager is null. In that
        // case it is not posted, and neither 1004 nor the download flag is touched.
        if (notificationManager != null) {
            notificationManager.notify(1001, notification);
            setDownloadOngoing(false);
            // Clears a previous download-complete notice so progress and completion do not
            // coexist.
            notificationManager.cancel(1004);
        }

        return notification;
    }

    /** 设置下载完成的notification信息 */
    public static void showDownloadCompleteNotify(Context ctx, String details, int errcount, boolean isCloudP2p) {
        if (ctx == null) {
            return;
        }

        if (notificationManager == null) {
            initialize(ctx);
        }

        // 内容为空时只清除下载中的通知
        if (details.equals("")) {
            // details must be non-null here as well. The empty string only marks downloads done
            // and removes the progress notice.
            setDownloadOngoing(true);
            notificationManager.cancel(1001);
            return;

        }
        NetDiskLog.d(TAG, "setDownloadCompleteStatusBar");

        Intent intent = TransferListTabActivity.getTransferActivityIntent(ctx, 0);
        // For cloud P2P downloads, the intent gets two extras and the title switches to the
        // scan-complete text.
        if (isCloudP2p) {
            intent.putExtra("extra_is_from_notification", true);
            intent.putExtra("EXTRA_SECURITY_SCAN_FILE", true);
        }
        // Request code 1 matches buildDownloadingNotify, so FLAG_UPDATE_CURRENT refreshes that
        // PendingIntent's extras.
        PendingIntent contentPendIntent = PendingIntent.getActivity(ctx, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx,
                "100001")
                .setTicker(ctx.getText(R.string.download_complete_normal))
                .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notification_large_icon))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentPendIntent)
                .setContentTitle(isCloudP2p ? ctx.getText(R.string.scan_complete_download_file_notify_title) : ctx.getText(R.string.statusbar_title_tickerText))
                .setContentText(details)
                .setAutoCancel(true);
        // errcount = 1 shows the failed icon; 0 shows the complete icon.
        if (errcount>0){
            mBuilder.setSmallIcon(R.drawable.stat_sys_failed);
        }else{
            mBuilder.setSmallIcon(R.drawable.stat_sys_complete);
        }
        Notification notification=mBuilder.build();

        // Completion goes under 1004, then progress 1001 is removed. This is the reverse of what
        // buildDownloadingNotify does.
        notificationManager.notify(1004, notification);
        setDownloadOngoing(true);
        notificationManager.cancel(1001);
    }

    public static boolean isDownloadOngoing() {
        return downloadOngoing;
    }

    public static void setDownloadOngoing(boolean ongoing) {
        downloadOngoing = ongoing;
    }

    public static boolean isUploadOngoing() {
        return uploadOngoing;
    }

    public static void setUploadOngoing(boolean ongoing) {
        uploadOngoing = ongoing;
    }

    /**
     * Removes the upload and download progress and completion IDs plus 2000–2003 through the
     * system manager. It leaves uploadOngoing and downloadOngoing as they are.
     */
    public static void cancelTransferNotifications(Context context) {
        // 入参不能为空 Illegal Argument
        if (null == context) {
            throw new IllegalArgumentException();
        }

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(1000);
        notificationManager.cancel(1001);
        notificationManager.cancel(1004);
        notificationManager.cancel(1005);
        notificationManager.cancel(2000);
        notificationManager.cancel(2001);
        notificationManager.cancel(2002);
        notificationManager.cancel(2003);

    }

    /**
     * Cancels a broad fixed set of IDs plus both dynamic lists. It does not cancel the transfer
     * IDs 1000, 1001, 1004, 1005 or 1009, nor the flow alert 3002; cancelTransferNotifications
     * clears the first four.
     */
    public static void cancelAllNotifications(Context context) {
        // 入参不能为空 Illegal Argument
        if (null == context) {
            throw new IllegalArgumentException();
        }

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(1003);
        notificationManager.cancel(2004);
        notificationManager.cancel(2005);
        notificationManager.cancel(3001);
        notificationManager.cancel(1007);
        notificationManager.cancel(5000);
        notificationManager.cancel(7001);
        // Each ID collected in bulkNotifyIds is cancelled individually. An empty list cancels
        // nothing extra.
        if (bulkNotifyIds != null && bulkNotifyIds.size() > 0) {
            for (Integer notifyId : bulkNotifyIds) {
                notificationManager.cancel(notifyId);
            }
        }
        notificationManager.cancel(10000);
        notificationManager.cancel(10001);
        notificationManager.cancel(10002);
        notificationManager.cancel(20001);
        notificationManager.cancel(30001);

        // The same per-ID cancellation runs for otherNotifyIds.
        if (otherNotifyIds != null && otherNotifyIds.size() > 0) {
            for (Integer notifyId : otherNotifyIds) {
                notificationManager.cancel(notifyId);
            }
        }
        notificationManager.cancel(41001);
        notificationManager.cancel(41002);
        notificationManager.cancel(55001);
        notificationManager.cancel(55002);
        notificationManager.cancel(1006);
        notificationManager.cancel(57000);
        notificationManager.cancel(4001);
        notificationManager.cancel(70001);
        NetDiskLog.i(TAG, "clear all notify");
    }

    public static void cancelNotification(Context context, int notificationId) {
        // Works for any ID, including ones in the dynamic lists. Unlike the other cancel methods,
        // it has no null guard on context.
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * 省流量开关
     */
    @SuppressLint("NewApi")
    public static void showFlowAlertNotify(Context ctx) {
        if (null == ctx) {
            return;
        }

        // Action buttons and big-text style need API 16, so on older devices nothing is posted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // Notification Title
        final String title = ctx.getString(R.string.alert_title);
        // Notification text
        String detail = ctx.getString(R.string.wifi_dialog_contents_conniction_change);
        // When SingkilHelper reports it is enabled, the alternative detail text replaces the
        // default one.
        if (SingkilHelper.isSingkilEnabled()) {
            detail = ctx.getString(R.string.wifi_dialog_contents_conniction_change_singkil);
        }
        // Notification icon
        int icon = R.drawable.stat_sys_download_anim1;
        // 此时只用于提供setting的intent
        Intent transferIntent = new Intent(ctx, SettingsActivity.class);
        // SettingsActivity receives the same string as both key and value, which marks a launch
        // from this alert.
        transferIntent.putExtra("FROMFLOWALERTNOTIFICATION",
                "FROMFLOWALERTNOTIFICATION");
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, transferIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The two buttons fire broadcasts with distinct actions and request codes. The right
        // button uses FLAG_CANCEL_CURRENT, so any earlier PendingIntent for it is cancelled and
        // replaced rather than updated.
        PendingIntent btn1Intent = PendingIntent.getBroadcast(ctx, 0, new Intent(
                "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_LEFT"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent btn2Intent = PendingIntent.getBroadcast(ctx, 1, new Intent(
                "com.baidu.netdisk.NOTIFICATION_BUTTON_CLICK_ACTION_FLOW_ALERT_RIGHT"),
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder notificationBuilder =new NotificationCompat.Builder(ctx, "100001");
        notificationBuilder
                .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notification_large_icon))
                .setSmallIcon(icon)
                .setTicker(detail)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(detail))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .addAction(R.drawable.notification_action_confirm, ctx.getString(R.string.wifi_dialog_start_wifi_only), btn1Intent)
                .addAction(R.drawable.notification_action_cancel, ctx.getString(R.string.wifi_dialog_continue), btn2Intent);

        // Content text is set only on API 22 and above. On API 16 to 21 the detail appears only as
        // the ticker and in the expanded big-text view.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setContentText(detail);
        }

        Notification notification=notificationBuilder.build();
        // The shared manager is initialised on demand only after the notification is built.
        if (notificationManager == null) {
            initialize(ctx);
        }
        // Cancelling 3002 before posting under the same ID removes any earlier copy, so the alert
        // appears fresh at maximum priority.
        notificationManager.cancel(3002);
        notificationManager.notify(3002, notification);
    }

    /** 取消省流量开关的通知 */
    public static void cancelFlowAlertNotify(Context ctx) {

        // Cancels only when the shared manager exists. If it was never initialised, this call does
        // nothing.
        if (notificationManager != null) {
            notificationManager.cancel(3002);
        }
    }

    /**
     * 文件管理开始操作的通知
     *
     * @param context      上下文
     * @param action       操作类型
     * @param count        文件个数
     * @param currentCount 当前个数
     */
    public static void showFileManagerOngoingNotify(Context context, String action, int count,
                                                    int currentCount) {
        // Delegates to NetdiskFileUiCaller with IDs 10001 and 10000. showFileManagerSuccess passes
        // the same pair.
        NetdiskFileUiCaller.showFileManagerOngoingNotify(context, action, count, currentCount, 10001,
                10000);
    }

    /**
     * 文件管理成功后的通知
     *
     * @param context  上下文
     * @param action   操作类型
     * @param fileSize 文件的个数
     */
    public static void showFileManagerSuccess(Context context, String action, int fileSize) {
        NetdiskFileUiCaller.showFileManagerSuccess(context, action, fileSize, 10001,
                10000);
    }

    /**
     * 操作后，失败的文件在此提示
     *
     * @param context        上下文
     * @param action         操作类型
     * @param notifyDetailId 提示文本
     * @param bundle         广播数据
     */
    public static void showFileManagerFailed(Context context, String action, String notifyDetailId, FileManagerBroadcastBean bundle) {
        // Failure uses 10002 together with 10000. clearFileManagerNotification passes all three;
        // cancelAllNotifications also cancels 10000–10002.
        NetdiskFileUiCaller.showFileManagerFailed(context, action, notifyDetailId, bundle, 10002,
                10000);
    }

    /**
     * 清除顶部通知
     *
     * @param context 上下文
     */
    public static void clearFileManagerNotification(Context context) {
        NetdiskFileUiCaller.clearFileManagerNotification(context, 10001,
                10002, 10000);
    }

    /**
     * 根据保存的解压任务信息构建跳转的Intent
     *
     * @param context  上下文
     * @param taskId   解压任务id
     * @param fileType 为0时打开解压引导页，否则打开主页
     */
    public static Intent buildUnzipTaskIntent(Context context, String taskId, int fileType) {
        // Returns null when there is no context or no task id, when no task info is stored, when
        // no entry matches, or when the match lacks a path.
        if (context == null || TextUtils.isEmpty(taskId)) {
            return null;
        }

        PersonalConfig config = PersonalConfig.getInstance();
        String taskInfo = config.getString("unzip_file_task_info");
        if (TextUtils.isEmpty(taskInfo)) {
            return null;
        }

        // Stored info is a ';'-separated list of JSON objects, e.g.
        // {"taskid":"a","path":"/x.zip"};{"taskid":"b","path":"/y.zip","fsid":"12"}.
        String[] tasks = taskInfo.split(";");

        // Defaults remain for any key the matching entry omits, e.g. size stays 0 and subPath
        // stays "".
        int type = 0;
        String path = "";
        String subPath = "";
        long size = 0;
        String product = "";
        String fsid = "";
        long primaryId = 0;
        long uk = 0;
        String extra = "";

        String id = "";
        // Scans in order and stops at the first entry whose taskid matches. A segment that fails
        // to parse is logged and skipped.
        for (String task : tasks) {
            try {
                JSONObject json = new JSONObject(task);
                if (json.has("taskid") && json.getString("taskid").equals(taskId)) {
                    id = json.getString("taskid");

                    if (json.has("type")) {
                        type = json.getInt("type");
                    }

                    if (json.has("path")) {
                        path = json.getString("path");
                    }

                    if (json.has("subPath")) {
                        subPath = json.getString("subPath");
                    }

                    if (json.has("size")) {
                        size = json.getLong("size");
                    }

                    if (json.has("product")) {
                        product = json.getString("product");
                    }

                    if (json.has("fsid")) {
                        fsid = json.getString("fsid");
                    }

                    if (json.has("primaryid")) {
                        primaryId = json.getLong("primaryid");
                    }

                    if (json.has("uk")) {
                        uk = json.getLong("uk");
                    }

                    if (json.has("extra")) {
                        extra = json.getString("extra");
                    }
                    break;
                }
            } catch (JSONException e) {
                NetDiskLog.e(TAG, e.getMessage(), e);
            }
        }

        NetDiskLog.d(TAG, "taskid = " + id
                + " type: " + type
                + " path: " + path
                + " subPath: " + subPath
                + " size: " + size
                + " product: " + product
                + " fsid: " + fsid
                + " primaryid: " + primaryId
                + " uk: " + uk
                + " extra: " + extra);
        // id stays "" when no segment matched, so this also catches a missing task. With the
        // example above, taskId "c" returns null here.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(path)) {
            return null;
        }

        Intent intent;
        // fileType 0 opens the unzip guide with every stored field; any other value opens
        // MainActivity with only the path.
        if (fileType == 0) {
            intent = new Intent(context, BusinessUnzipGuideDialogActivity.class);
            intent.putExtra("key_show_type", type);
            intent.putExtra("extra_key_path", path);
            intent.putExtra("extra_key_subpath", subPath);
            intent.putExtra("extra_key_size", size);
            intent.putExtra("extra_key_product", product);
            intent.putExtra("extra_key_fsid", fsid);
            intent.putExtra("extra_key_primaryid", primaryId);
            intent.putExtra("extra_key_uk", uk);
            intent.putExtra("extra_key_extra", extra);

            // The CloudFile is marked as a file, and its id comes from fsid: "12" gives id 12. An
            // empty or non-numeric fsid logs a warning and leaves the id unset.
            CloudFile file = new CloudFile(path);
            file.setDir(false);
            try {
                long id2 = Long.parseLong(fsid);
                file.setId(id2);
            } catch (NumberFormatException e) {
                NetDiskLog.w(TAG, "解析id错误", e);
            }

            intent.putExtra("extra_key_cloud_file", file);
            // setFlags replaces all flags, and SINGLE_TOP reuses an activity instance already at
            // the top instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("extra_key_path", path);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    public static void showOpenFileNotify(final Context ctx, final String title,
                                          final String details, final boolean ongoing, CloudFile file) {

        // Empty title or details means nothing is posted.
        if (ctx == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(details)) {
            return;
        }

        // This local system manager shadows the inherited field, so this method never depends on
        // initialize.
        final NotificationManager notificationManager = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (ongoing) {

            Intent intent = new Intent(ctx, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Both branches use R.string.app_name as the request code. Their intents target
            // different components, so the PendingIntents stay distinct.
            PendingIntent contentIntent = PendingIntent.getActivity(ctx, R.string.app_name,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new NotificationCompat.Builder(ctx,
                    "100001")
                    .setSmallIcon(R.drawable.stat_sys_download_anim1)
                    .setWhen(0)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(details)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .build();

            // The finished notice 41002 is removed, then progress is shown as a non-dismissable
            // 41001 with a fixed timestamp.
            notificationManager.cancel(41002);
            notificationManager.notify(41001, notification);
        } else {
            // The component, action and extra keys all come from FsConstantsAccessor. The bundle
            // carries the CloudFile to open and asks for its listing.
            Intent intent = new Intent(ctx, FsConstantsAccessor.getOpenNetdiskActivity());
            intent.setAction(FsConstantsAccessor.getOpenNetdiskActivity2ActionOpenFile());
            final Bundle args = new Bundle();
            args.putParcelable(FsConstantsAccessor.getOpenNetdiskActivity2ExtraOpenDirPath(), file);
            args.putBoolean(FsConstantsAccessor.getOpenNetdiskActivity2ExtraNeedListFiles(), true);
            intent.putExtras(args);
            PendingIntent contentIntent = PendingIntent.getActivity(ctx, R.string.app_name,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(ctx, "100001");
            Notification notify = notification
                    .setSmallIcon(R.drawable.stat_sys_download_anim1)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(details)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .build();

            // Reverse swap: the ongoing 41001 is cancelled, then the tappable, auto-cancelling
            // 41002 is posted with the default sound.
            notificationManager.cancel(41001);
            notificationManager.notify(41002, notify);
        }
    }

    /**
     * VIP过期通知
     *
     * @param title        通知标题
     * @param detail       通知摘要
     * @param expireTime   VIP过期时间
     * @param msgSource    消息来源
     */
    public static void showVipOverdueNotify(@NonNull Context ctx, final String title, final String detail,
                                            String expireTime, int msgSource) {
        // Null is still checked despite the @NonNull annotation.
        if (ctx == null) {
            return;
        }

        // VipActivity builds the target from expireTime. The extras record the notification origin
        // and msgSource.
        Intent vipIntent = VipActivity.getOverdueIntent(ctx, expireTime);
        vipIntent.putExtra("extra_is_from_notification", true);
        vipIntent.putExtra("extra_message_type", msgSource);
        final PendingIntent contentIntent = PendingIntent.getActivity(ctx,
                R.string.app_name, vipIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing and auto-cancel are both set, so the user cannot swipe the notice away, but
        // tapping it dismisses it.
        Notification notification = new NotificationCompat.Builder(ctx,
                "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(detail)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(true).build();
        if (notificationManager == null) {
            initialize(ctx);
        }
        // Posted under 55001, which cancelAllNotifications also clears.
        notificationManager.notify(55001, notification);
    }

    public static void showAccountExpireNotify(@NonNull Context ctx) {
        if (ctx == null) {
            return;
        }

        final String title = ctx.getString(R.string.account_expire_title);
        final String detail = ctx.getString(R.string.account_expire_text);
        Intent settingIntent = new Intent(ctx, MainActivity.class);
        // MainActivity receives this action with SINGLE_TOP, so an instance already on top gets it
        // via onNewIntent rather than a new launch.
        settingIntent.setAction("com.baidu.netdisk.util.ACTION_SHOW_INVALID_DIALOG");
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        settingIntent.putExtra("extra_is_from_notification", true);
        final PendingIntent contentIntent = PendingIntent.getActivity(ctx,
                R.string.app_name, settingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(ctx,
                "100001")
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setTicker(title)
                .setContentTitle(title)
                .setContentText(detail)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(true).build();
        if (notificationManager == null) {
            initialize(ctx);
        }
        // Posted under 30001, then a statistics event is logged each time the notice is shown.
        notificationManager.notify(30001, notification);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("show_invalid_user_times");
    }

    public static void cancelAccountExpireNotify(Context context) {
        // Unlike the show methods, a null context here throws instead of returning.
        if (null == context) {
            throw new IllegalArgumentException();
        }
        // Uses the system manager, so cancelling works even when the shared manager was never
        // initialised.
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(30001);
    }
}
