/*
 * Turns transfer-status callbacks into status-bar notifications and local broadcasts.
 * onTransferNotify chooses the finished path when the network is unusable or nothing is active or
 * waiting; otherwise it takes the in-progress path. Each path formats its title and text from
 * string resources, packs them into a Bundle and posts a Message to a handler on the main looper.
 * The handler shows the notification through NotificationUtil and switches the download between
 * foreground and background through ITaskActivable. lastSpeedUpdateTime and speedText are shared
 * by both paths: progress updates refresh the speed text at most once a second, and the finished
 * path clears both values.
 */
package com.baidu.netdisk.ui.transfer;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.service.ITaskActivable;
import com.baidu.netdisk.transfer.task.notification.OnTransferNotificationListener;
import com.baidu.netdisk.ui.manager.FlowAlertDialogManager;
import com.baidu.netdisk.util.NotificationUtil;
import com.baidu.netdisk.utils.FormatUtil;

import java.text.MessageFormat;
import java.util.List;

public class TransferNotificationManager implements OnTransferNotificationListener {

    public static final String TAG = "TransferNotificationManager";

    // 传输中的通知Bundle的Key
    public static final String KEY_CONTENT_TITLE = "content_title";
    public static final String KEY_CONTENT_TEXT = "content_text";
    /**
     * These keys are written by the two send methods and read by TransferHandler, so they must
     * stay identical on both sides.
     */
    public static final String KEY_SHOW_INCREASE_ICON = "show_increase_icon";

    // 传输完成的通知Bundle的Key
    public static final String KEY_FAILED_COUNT = "failed_count";
    public static final String KEY_SHOW_SECURITY_SCAN = "show_security_scan";

    /**
     * Bound to the main looper, so notification work runs on the main thread whatever thread calls
     * onTransferNotify.
     */
    public Handler handler;

    // 传输信息
    public static final int MSG_INFO = 0x03e8;
    /**
     * The four codes are consecutive after MSG_INFO, and TransferHandler dispatches on them. Type
     * 0 selects the upload codes and type 1 the download codes.
     */
    public static final int MSG_UPLOAD_PROGRESS = MSG_INFO + 1;
    public static final int MSG_DOWNLOAD_PROGRESS = MSG_INFO + 2;
    public static final int MSG_UPLOAD_DONE = MSG_INFO + 3;
    public static final int MSG_DOWNLOAD_DONE = MSG_INFO + 4;

    public ITaskActivable taskActivable;

    /**
     * Starts at 0, so the first progress update always formats a speed text.
     */
    public long lastSpeedUpdateTime;
    public String speedText;

    public TransferNotificationManager(ITaskActivable taskActivable) {
        handler = new TransferHandler(this, Looper.getMainLooper());
        this.taskActivable = taskActivable;
    }

    @Override
    public boolean onTransferNotify(long speed, double progress, int activeCount, int waitingCount,
                                    int finishCount, int totalCount, int type, boolean showIncreaseIcon,
                                    List<String> filenames) {
        // Only the finished path returns true. It sends its own broadcast with running false and
        // returns before the running-true broadcast below.
        if (isNetworkUnavailable() || (waitingCount == 0 && activeCount == 0)) {
            // finishCount is passed as the success count. totalCount then works as the failed
            // count: it selects the done text and is sent under KEY_FAILED_COUNT.
            showTransferDoneNotification(type, finishCount, totalCount, showIncreaseIcon, filenames);
            FlowAlertDialogManager.getInstance().resetHasShownFlowAlert();
            LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(
                    new Intent("com.baidu.netdisk.ACTION_TRANSFER_TASK")
                            .putExtra("type_key", type)
                            .putExtra("transfer_speed", speed)
                            .putExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", false));
            return true;
        } else {
            showTransferProgressNotification(
                    type, speed, progress, activeCount, waitingCount,
                    activeCount + waitingCount + finishCount + totalCount, showIncreaseIcon);
        }
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(
                new Intent("com.baidu.netdisk.ACTION_TRANSFER_TASK")
                        .putExtra("type_key", type)
                        .putExtra("transfer_speed", speed)
                        .putExtra("com.baidu.netdisk.ACTION_TRANSFER_RUNNING", true));
        return false;
    }

    /**
     * Unusable means either no connection at all, or wifi-only mode with no wifi connected; mobile
     * data alone in wifi-only mode counts as unusable.
     */
    private boolean isNetworkUnavailable() {
        return !ConnectivityState.isConnected(BaseApplication.getInstance())
                || (ConnectivityUtils.isWifiOnlyMode() &&
                !ConnectivityState.isWifiConnected(BaseApplication.getInstance()));
    }

    // 显示传输中的通知
    private void showTransferProgressNotification(int type, long speed, double percent,
                                                  int activeCount, int waitingCount, int totalCount,
                                                  boolean showIncreaseIcon) {
        Context context = BaseApplication.getInstance();
        String title = null;
        String text = null;
        int msgType = 0;
        String transferType = null;
        if (type == 0) {
            // 上传
            msgType = MSG_UPLOAD_PROGRESS;
            transferType = context.getString(R.string.statusbar_text_transfer_type_upload);
        } else if (type == 1) {
            // 下载
            msgType = MSG_DOWNLOAD_PROGRESS;
            transferType = context.getString(R.string.statusbar_text_transfer_type_download);
        } else {
            // A type other than 0 or 1 posts no message, but the caller still sends its broadcast.
            return;
        }

        // 当"当前时间距离上次在通知中显示网速的时间" > 1秒时，重新在通知中显示新的网速
        long now = System.currentTimeMillis();
        // Throttles the speed text: calls at 0 ms, 500 ms and 1200 ms after a reset format it at 0
        // ms, reuse it at 500 ms and reformat it at 1200 ms.
        if (now - lastSpeedUpdateTime > 1000) {
            lastSpeedUpdateTime = now;
            this.speedText = MessageFormat.format(
                    context.getString(R.string.formatter_rate),
                    FormatUtil.formatSize(speed));
        }

        // 百分比文字保留1位小数
        String percentStr = String.format("%.1f", percent);
        // String.format uses the default locale, so 42.34 becomes "42.3" and may use a comma as
        // the decimal mark.
        String formatPercentStr = MessageFormat.format(BaseApplication.getInstance().getString(R.string.formatter_percent), percentStr);
        // The single-task title needs exactly one active and none waiting.
        if (activeCount == 1 && waitingCount == 0) {
            // 仅存在一个正在传输中的任务
            title = MessageFormat.format(context.getString(R.string.statusbar_title_transfering_one),
                    transferType, formatPercentStr);
        } else {
            // 存在排队或多个正在传输中的文件，只显示正在传输数量（即：排队数 + 传输中数）
            title = MessageFormat.format(context.getString(R.string.statusbar_title_transfering_multi),
                    transferType, waitingCount + activeCount, formatPercentStr);
        }
        // speedText may keep its value from an earlier call, because it is only recomputed once
        // the one-second window has passed.
        text = MessageFormat.format(context.getString(R.string.statusbar_text_transfering),
                this.speedText);

        sendProgressMessage(msgType, title, text, showIncreaseIcon);
    }

    // 显示传输完成的通知
    private void showTransferDoneNotification(int type, int successCount, int totalCount,
                                              boolean showIncreaseIcon, List<String> filenames) {
        Context context = BaseApplication.getInstance();
        String text = null;
        int msgType = 0;
        String transferType = null;
        if (type == 0) {
            // 上传
            msgType = MSG_UPLOAD_DONE;
            transferType = context.getString(R.string.statusbar_text_transfer_type_upload);
        } else if (type == 1) {
            // 下载
            msgType = MSG_DOWNLOAD_DONE;
            transferType = context.getString(R.string.statusbar_text_transfer_type_download);

        } else {
            return;
        }

        KernelLog.d(TAG, MessageFormat.format(
                "Task list type:{0}, Success count:{1}, Failed count:{2}", type, successCount,
                totalCount));

        // With success 3 and failed 0, the text is the all-success one; with 0 and 2, the
        // all-failed one; with 3 and 1, the mixed one that shows both numbers.
        if (successCount == 0 && totalCount == 0) {
            // 成功和失败数量都为0时，通知文本为空
            text = "";
        } else if (successCount == 0) {
            text = MessageFormat.format(
                    context.getString(R.string.statusbar_text_transfer_done_all_failed),
                    transferType, totalCount);
        } else if (totalCount == 0) {
            text = MessageFormat.format(
                    context.getString(R.string.statusbar_text_transfer_done_all_success),
                    transferType, successCount);
        } else {
            text = MessageFormat.format(
                    context.getString(R.string.statusbar_text_transfer_done_not_all_sucess),
                    transferType, successCount, totalCount);
        }

        // A new monitor is created per call, and it reads the config at that moment.
        ScanFileNotificationMonitor monitor = new ScanFileNotificationMonitor();
        boolean showSecurityScan = monitor.shouldShowSecurityScan(filenames);

        // 发送通知显示的消息
        sendDoneMessage(msgType, text, totalCount, showSecurityScan);

        // 清空上次在通知中显示网速时间
        lastSpeedUpdateTime = 0L;
        // Clearing these makes the next progress update format the speed immediately, with no
        // stale value carried over.
        this.speedText = null;
    }

    // 发送通知中显示传输进度的消息，最终在主线程中执行
    private void sendProgressMessage(int msgType, String title, String text,
                                     boolean showIncreaseIcon) {
        // The data travels in a Bundle so that the handler can rebuild the arguments on the main
        // thread.
        Message msg = new Message();
        msg.what = msgType;
        Bundle data = new Bundle();
        data.putString(KEY_CONTENT_TITLE, title);
        data.putString(KEY_CONTENT_TEXT, text);
        data.putBoolean(KEY_SHOW_INCREASE_ICON, showIncreaseIcon);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    // 发送通知中显示传输完成的消息，最终在主线程中执行
    private void sendDoneMessage(int msgType, String text, int failedCount,
                                 boolean showSecurityScan) {
        // Done messages carry no title, so in the handler the title falls back to null from the
        // Bundle.
        Message msg = new Message();
        msg.what = msgType;
        Bundle data = new Bundle();
        data.putString(KEY_CONTENT_TEXT, text);
        data.putInt(KEY_FAILED_COUNT, failedCount);
        data.putBoolean(KEY_SHOW_SECURITY_SCAN, showSecurityScan);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    private static class TransferHandler extends
            WeakReferenceHandler<TransferNotificationManager> {

        public TransferHandler(TransferNotificationManager reference) {
            super(reference);
        }

        public TransferHandler(TransferNotificationManager reference, Looper looper) {
            super(reference, looper);
        }

        /**
         * Nothing is shown when AccountUtils returns an empty Bduss, and this check runs before
         * any message data is read.
         */
        @Override
        public void onMessage(TransferNotificationManager reference, Message msg) {
            if (TextUtils.isEmpty(AccountUtils.getInstance().getBduss())) {
                return;
            }
            if (reference == null || msg == null) {
                return;
            }
            String title = "";
            String text = "";
            int failedCount = 0;
            boolean showIncreaseIcon = false;
            boolean showSecurityScan = false;
            // Without a Bundle the defaults stay: empty text skips both progress cases, and done
            // messages then show empty text with failed count 0. A missing key gives null text,
            // which TextUtils.isEmpty also treats as empty.
            Bundle data = msg.getData();
            if (data != null) {
                title = data.getString(KEY_CONTENT_TITLE);
                text = data.getString(KEY_CONTENT_TEXT);
                failedCount = data.getInt(KEY_FAILED_COUNT);
                showIncreaseIcon = data.getBoolean(KEY_SHOW_INCREASE_ICON);
                showSecurityScan = data.getBoolean(KEY_SHOW_SECURITY_SCAN);
            }
            try {
                switch(msg.what) {
                    case MSG_UPLOAD_PROGRESS:
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                NotificationUtil.showUploadingNotify(BaseApplication.getInstance(), title, text);
                            } catch (NullPointerException e) {
                                KernelLog.e(TAG, e.getMessage(), e);
                            }

                        }
                        break;
                    case MSG_DOWNLOAD_PROGRESS:
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                Notification n = NotificationUtil.buildDownloadingNotify(BaseApplication.getInstance(), title, text, showIncreaseIcon);
                                // The foreground switch and the download_active broadcast happen
                                // only when a notification was built and a task holder exists. The
                                // broadcast carries the notification and the id 1001.
                                if (n != null && getTaskActivable(reference) != null) {
                                    getTaskActivable(reference).setDownloadForeground(n);
                                    Intent downloadActiveIntent = new Intent("com.baidu.netdisk.p2p.download_active");
                                    downloadActiveIntent.putExtra("extra_download_notification", n);
                                    downloadActiveIntent.putExtra("extra_download_id", 1001);
                                    LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(downloadActiveIntent);
                                }
                            } catch (NullPointerException e) {
                                KernelLog.e(TAG, e.getMessage(), e);
                            }

                        }
                        break;
                    case MSG_UPLOAD_DONE:
                        // The completion notice is shown only when NotificationUtil reports no
                        // upload still ongoing.
                        if (!NotificationUtil.isUploadOngoing()) {
                            try {
                                NotificationUtil.showUploadCompleteNotify(BaseApplication.getInstance(), text, failedCount);
                            } catch (NullPointerException e) {
                                KernelLog.e(TAG, e.getMessage(), e);
                            }

                        }
                        break;

                    case MSG_DOWNLOAD_DONE:
                        if (!NotificationUtil.isDownloadOngoing()) {
                            try {
                                // The order here is fixed: broadcast completion, leave the
                                // foreground, then show the completion notice.
                                Intent downloadBackgroundIntent = new Intent("com.baidu.netdisk.p2p.download_all_complete");
                                LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(downloadBackgroundIntent);
                                if (getTaskActivable(reference) != null) {
                                    getTaskActivable(reference).setDownloadBackground();
                                }
                                NotificationUtil.showDownloadCompleteNotify(BaseApplication.getInstance(), text, failedCount, showSecurityScan);
                            } catch (NullPointerException e) {
                                KernelLog.e(TAG, e.getMessage(), e);
                            }

                        }
                        break;

                    default:
                        break;
                }
            } catch (SecurityException e) {
                KernelLog.d(TAG, "reject show notification", e);
            }
        }
    }

    /**
     * Static accessor used by TransferHandler, which reaches the manager only through the
     * reference it is passed.
     */
    public static ITaskActivable getTaskActivable(TransferNotificationManager self) {
        return self.taskActivable;
    }

}
