/*
 * Polls the server for the progress of one unzip copy task, named by the UNZIP_TASKID extra, until
 * it reports "success" or "failed", a request throws, or a cancel broadcast for that task arrives.
 * Each poll result is sent as an ordered broadcast to the dialog or the notification progress
 * action, chosen by displayType, and a finished task is also reported to the optional
 * ResultReceiver. The cancel and hide receivers are registered locally when performExecute starts
 * and unregistered in its finally block. They run on a different thread from the polling loop and
 * share the volatile cancelled and displayType fields with it. FileManagerConfig is marked as
 * succeeded on exit unless the run was cancelled.
 */
package com.baidu.netdisk.preview.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.utils.AlarmDiffHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.preview.io.model.UnzipCopyTaskResponse;
import com.baidu.netdisk.preview.io.model.UnzipTaskFailFileBean;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

public class UnzipCopyTaskJob extends BaseReportJob {
    public static final String TAG = "UnzipCopyTaskJob";

    public String mUid;
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    /**
     * Read from the TYPE extra, with 2 when the extra is absent. A successful task of type 2
     * schedules the AlarmDiffHelper alarm.
     */
    public int mType;

    public String bduss;
    /**
     * Null until performExecute reads it. The cancel receiver ignores broadcasts while it is null
     * or empty.
     */
    public String taskId;
    /**
     * Set by UnzipCancelReceiver and read by the polling loop on another thread, hence volatile.
     */
    public volatile boolean cancelled = false;

    // 对话框or 通知
    public volatile int displayType;

    /**
     * Both receivers keep a reference to this job so they can write its cancelled and displayType
     * fields.
     */
    public BroadcastReceiver cancelReceiver = new UnzipCancelReceiver(this);

    public BroadcastReceiver hideReceiver = new UnzipHideReceiver(this);

    public UnzipCopyTaskJob(Context context, Intent intent, ResultReceiver receiver, final String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
        this.displayType = 1;
    }

    /**
     * Blocks the calling thread for the whole polling run. Every exit, whether by break or by an
     * exception, passes through the finally block, so the two receivers are always unregistered.
     */
    @Override
    public void performExecute() {

        //注册取消和隐藏广播
        LocalBroadcastManager.getInstance(context).registerReceiver(cancelReceiver,
                new IntentFilter("com.baidu.netdisk.ACTION_UNZIP_TASK_CANCEL"));

        LocalBroadcastManager.getInstance(context).registerReceiver(hideReceiver,
                new IntentFilter("com.baidu.netdisk.ACTION_UNZIP_TASK_HIDE"));

        taskId = intent.getStringExtra("com.baidu.netdisk.extra.UNZIP_TASKID");
        String fileName = intent.getStringExtra("com.baidu.netdisk.extra.UNZIP_FILE_NAME");
        String toPath = intent.getStringExtra("com.baidu.netdisk.extra.TOPATH");
        // When the extra is missing, the type is 2, which makes a successful run schedule the
        // alarm.
        mType = intent.getIntExtra("com.baidu.netdisk.extra.TYPE", 2);

        PreviewServiceHelper previewService = new PreviewServiceHelper();

        // The first request is also made only after this one-second wait.
        long sleepTime = 1000;
        try {
            while (true) {
                try {
                    try {
                        // sleepTime comes from the server's queryInterval in seconds. For example,
                        // an interval of 3 waits 3000 ms, and an interval of 0 or less falls back
                        // to 1000 ms.
                        if (sleepTime > 0) {
                            Thread.sleep(sleepTime);
                        } else {
                            Thread.sleep(1000);// 默认1秒一次
                        }
                    } catch (InterruptedException e) {
                        DebugLog.e(TAG, "", e);
                    }
                    UnzipCopyTaskResponse result = previewService.unzipCopyTask(bduss, mUid, taskId);
                    // A null result sends the failed broadcast, then falls through to the
                    // cancelled and receiver checks and ends with code 2.
                    if (result == null) {
                        DebugLog.d(TAG, "result == null: return");
                        sendFailedBroadcast(taskId, fileName, toPath);
                    } else {
                        DebugLog.d(TAG, "progress =: " + result.progress);
                        if ("success".equals(result.status)
                                || "failed".equals(result.status)) {
                            DebugLog.d(TAG, "status =: " + result.status);
                            sendProgressBroadcast(taskId, fileName, toPath, result);
                        } else {
                            // A running task broadcasts its progress and polls again. Once
                            // cancelled, it falls through to the break below, and no result code
                            // is sent.
                            sendProgressBroadcast(taskId, fileName, toPath, result);
                            sleepTime = result.queryInterval * 1000L; // 接口秒
                            if (!cancelled) {
                                continue;
                            }
                        }
                    }

                    // A cancelled run stops here without reporting to the receiver, even when the
                    // last status was final.
                    if (cancelled) {
                        break;
                    }

                    if (receiver == null) {
                        break;
                    }

                    if (result == null) {
                        receiver.send(2, Bundle.EMPTY);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("com.baidu.netdisk.extra.UNZIP_TASK_STATUS", result.status);
                        if ("success".equals(result.status) && result.extra != null) {
                            bundle.putInt("com.baidu.netdisk.extra.UNZIP_COPY_SUCCESS_FILE_SIZE", result.extra.successFileNum);
                        }
                        // errno takes the first non-zero errorCode, looking only at the first
                        // entry of failList, and stays 0 when that list is null or empty.
                        int errno = 0;
                        if (result.extra != null && result.extra.failList != null && result.extra.failList.size() > 0) {
                            UnzipTaskFailFileBean failFileBean = result.extra.failList.get(0);
                            if (failFileBean != null && failFileBean.errorCode != 0) {
                                errno = failFileBean.errorCode;
                            }
                        }

                        // A non-zero taskErrno wins over the file error. For example, taskErrno 0
                        // with a first fail errorCode of 31 sends 31, and taskErrno 5 sends 5.
                        if (result != null && result.taskErrno != 0) {
                            bundle.putInt("extra_unzip_task_errno", result.taskErrno);
                        } else {
                            bundle.putInt("extra_unzip_task_errno", errno);
                        }
                        receiver.send(1, bundle);
                        // Only a successful run of type 2 schedules the alarm, 10000 ms ahead.
                        if (mType == 2
                                && "success".equals(result.status)) {
                            new AlarmDiffHelper(context).scheduleAlarm(10000L);
                            DebugLog.d(TAG, "send  AlarmDiffHelper for diff");
                        }
                    }
                    // Reached only with a final status or a null result, so each run sends at most
                    // one result code.
                    break;
                } catch (RemoteException e) {
                    DebugLog.w(TAG, "", e);
                    ServiceErrorHandler.handleRemoteException(e, receiver);
                    sendFailedBroadcast(taskId, fileName, toPath);
                    break;
                } catch (IOException e) {
                    DebugLog.w(TAG, "", e);
                    ServiceErrorHandler.handleIOException(e, receiver);
                    sendFailedBroadcast(taskId, fileName, toPath);
                    break;
                }
            }
        } finally {
            // A cancelled run skips this step because UnzipCancelReceiver already called
            // markSuccess when it set the flag.
            if (!cancelled) {
                new FileManagerConfig().markSuccess();
            }
            // Cleared after the check above, so the same job object next runs uncancelled.
            cancelled = false;

            LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(hideReceiver);
        }
    }

    /**
     * Builds the progress intent from the latest poll. A null result would send progress 0 and
     * status "failed". Both the size and errno extras follow the same rules as the result bundle
     * in performExecute.
     */
    private void sendProgressBroadcast(String taskId, String fileName, String toPath, UnzipCopyTaskResponse result) {
        Intent intent;
        if (displayType == 1) {
            intent = new Intent("com.baidu.netdisk.ACTION_UNZIP_DIALOG_PROGRESS");
        } else {
            intent = new Intent("com.baidu.netdisk.ACTION_UNZIP_NOTIFICATION_PROGRESS");
        }
        intent.putExtra("extra_unzip_task_progress", result == null ? 0 : result.progress);
        intent.putExtra("extra_unzip_task_id", taskId);
        intent.putExtra("extra_unzip_task_status", result == null ? "failed"
                : result.status);
        intent.putExtra("extra_unzip_task_filename", fileName);
        intent.putExtra("extra_unzip_task_topath", toPath);
        intent.putExtra("extra_unzip_task_type", mType);
        intent.putExtra("extra_unzip_job_type", 1);
        if (result != null && "success".equals(result.status) && result.extra != null) {
            intent.putExtra("extra_unzip_copy_success_file_size", result.extra.successFileNum);
        }
        int errno = 0;
        if (result != null && result.extra != null && result.extra.failList != null && result.extra.failList.size() > 0) {
            UnzipTaskFailFileBean failFileBean = result.extra.failList.get(0);
            if (failFileBean != null && failFileBean.errorCode != 0) {
                errno = failFileBean.errorCode;
            }
        }

        if (result != null && result.taskErrno != 0) {
            intent.putExtra("extra_unzip_task_errno", result.taskErrno);
        } else {
            intent.putExtra("extra_unzip_task_errno", errno);
        }

        // The broadcast is ordered and goes only to receivers that hold the given permission.
        context.sendOrderedBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
    }

    /**
     * Sends the same action and identifying extras as a progress broadcast, but with status fixed
     * to "failed" and with no progress, size or errno extras.
     */
    private void sendFailedBroadcast(String taskId, String fileName, String toPath) {
        Intent intent;
        if (displayType == 1) {
            intent = new Intent("com.baidu.netdisk.ACTION_UNZIP_DIALOG_PROGRESS");
        } else {
            intent = new Intent("com.baidu.netdisk.ACTION_UNZIP_NOTIFICATION_PROGRESS");
        }
        intent.putExtra("extra_unzip_task_id", taskId);
        intent.putExtra("extra_unzip_task_status", "failed");
        intent.putExtra("extra_unzip_task_filename", fileName);
        intent.putExtra("extra_unzip_task_topath", toPath);
        intent.putExtra("extra_unzip_task_type", mType);
        intent.putExtra("extra_unzip_job_type", 1);

        context.sendOrderedBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
    }

    /**
     * Acts only when the broadcast's task id equals the job's non-empty taskId. The loop notices
     * the flag only after its current sleep and request finish.
     */
    public static class UnzipCancelReceiver extends BroadcastReceiver {
        private final UnzipCopyTaskJob job;

        public UnzipCancelReceiver(UnzipCopyTaskJob job) {
            this.job = job;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String taskId = intent.getStringExtra("extra_unzip_task_id");
            if (!TextUtils.isEmpty(job.taskId) && job.taskId.equals(taskId)) {
                job.cancelled = true;
                FileManagerConfig fileManagerConfig = new FileManagerConfig();
                fileManagerConfig.markSuccess();
                DebugLog.d(TAG, "quit UnzipCopyTaskJob by cancel");
            }
        }
    }
    /**
     * Switches to the notification action for any hide broadcast, without comparing task ids, and
     * later broadcasts of this run go to the notification action.
     */
    public static class UnzipHideReceiver extends BroadcastReceiver {
        private final UnzipCopyTaskJob job;

        public UnzipHideReceiver(UnzipCopyTaskJob job) {
            this.job = job;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            job.displayType = 2;
        }
    }
}
