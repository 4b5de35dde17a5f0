/*
 * Polls a cloud unzip task until the server reports "success" or "failed", and sends a progress
 * broadcast after every poll. It then replaces the cached listing under the extraction folder with
 * the returned entries and reports to a ResultReceiver. performExecute registers a local cancel
 * receiver before polling, and the finally block unregisters it on every exit path. The cancel
 * flag is shared between that receiver's callback and the polling loop. Result code 2 means an
 * empty response or a failed batch, and code 1 carries the status and errno. Network and IO errors
 * are handed to ServiceErrorHandler.
 */
package com.baidu.netdisk.preview.service;

import android.content.BroadcastReceiver;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.cloudunzip.db.FileOperationBuilder;
import com.baidu.netdisk.preview.io.model.UnzipFileInfo;
import com.baidu.netdisk.preview.io.model.UnzipListTaskResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.util.ArrayList;

public class UnzipTaskJob extends BaseReportJob {
    public static final String TAG = "UnzipTaskJob";
    public String bduss;
    public Context context;
    public Intent intent;
    public String mUid;
    public ResultReceiver receiver;
    /**
     * Written by the broadcast callback and read by the polling loop. The volatile keyword makes
     * the write visible across threads.
     */
    public volatile boolean cancelled = false;
    /**
     * Only sets the flag. The loop checks it after a poll round, so a cancel takes effect after
     * the current sleep and request finish.
     */
    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            UnzipTaskJob.this.cancelled = true;
            DebugLog.d(UnzipTaskJob.TAG, "收到取消云解压文件列表轮询请求");
        }
    };

    public UnzipTaskJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String mUid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override // com.baidu.netdisk.statistics.BaseReportJob
    public void performExecute() {
        DebugLog.d(TAG, "注册取消云解压文件列表轮询监听");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.cancelReceiver, new IntentFilter("com.baidu.netdisk.UNZIPFILE_LIST_TASK_CANCEL"));
        try {
            try {
                String taskId = this.intent.getStringExtra("com.baidu.netdisk.extra.UNZIP_TASKID");
                String path = this.intent.getStringExtra("com.baidu.netdisk.extra.PATH");
                String subPath = this.intent.getStringExtra("com.baidu.netdisk.extra.SUBPATH");
                // The loop always sleeps before each request, so even the first poll waits 1000
                // ms.
                long sleepTime = 1000;
                PreviewServiceHelper helper = new PreviewServiceHelper();
                UnzipListTaskResponse result = null;
                while (true) {
                    try {
                        // A zero or negative server interval falls back to one second. For
                        // example, a queryInterval of 3 gives 3000 ms, and 0 gives 1000 ms.
                        if (sleepTime > 0) {
                            Thread.sleep(sleepTime);
                        } else {
                            Thread.sleep(1000L);
                        }
                    } catch (InterruptedException e) {
                        DebugLog.e(TAG, "", e);
                    }
                    result = helper.unzipListTask(this.bduss, this.mUid, taskId);
                    // A null response ends polling, and it is reported as code 2 unless the job
                    // was cancelled.
                    if (result == null) {
                        DebugLog.d(TAG, "result == null: return");
                        break;
                    }
                    DebugLog.d(TAG, "progress =: " + result.progress);
                    // A terminal status gets one last progress broadcast and then stops the loop.
                    // Any other status keeps polling.
                    if ("success".equals(result.status) || "failed".equals(result.status)) {
                        DebugLog.d(TAG, "status =: " + result.status);
                        sendProgressBroadcast(taskId, result);
                        break;
                    }
                    sendProgressBroadcast(taskId, result);
                    sleepTime = result.queryInterval * 1000L;
                    if (this.cancelled) {
                        break;
                    }
                }
                // When cancelled, or when no receiver is present, the cached listing is left
                // untouched and nothing is reported.
                if (this.cancelled || this.receiver == null) {
                    return;
                }
                if (result == null) {
                    this.receiver.send(2, Bundle.EMPTY);
                    return;
                }
                // Plain concatenation, so separators must already be in path or subPath. For
                // example, "/docs" plus "/x/" gives "/docs/x/", and an entry "a.txt" then becomes
                // "/docs/x/a.txt".
                String parent = path + subPath;
                ArrayList<ContentProviderOperation> dbOperations = new ArrayList<>();
                FileOperationBuilder builder = new FileOperationBuilder(this.bduss);
                // The clear operation goes first because applyBatch runs operations in order. Old
                // cached children of parent are removed before the new rows are written.
                ContentProviderOperation deleteOperation = builder.createClearOperation(parent);
                dbOperations.add(deleteOperation);
                dbOperations.addAll(buildUnzipOperations(result, parent, builder));
                try {
                    this.context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY, dbOperations);
                } catch (RemoteException e2) {
                    // The receiver was already checked at the earlier return, so this branch
                    // always reports code 2 and returns.
                    if (this.receiver != null) {
                        this.receiver.send(2, Bundle.EMPTY);
                        return;
                    }
                } catch (OperationApplicationException e3) {
                    if (this.receiver != null) {
                        this.receiver.send(2, Bundle.EMPTY);
                        return;
                    }
                }
                // Reached only with status "success" or "failed". Both send code 1, so callers
                // must read the status extra to tell them apart.
                Bundle results = new Bundle();
                results.putString("com.baidu.netdisk.extra.UNZIP_TASK_STATUS", result.status);
                results.putInt("extra_unzip_task_errno", result.taskErrno);
                this.receiver.send(1, results);
            } catch (com.baidu.netdisk.network.exception.RemoteException e4) {
                DebugLog.w(TAG, "", e4);
                ServiceErrorHandler.handleRemoteException(e4, this.receiver);
            } catch (IOException e5) {
                DebugLog.w(TAG, "", e5);
                ServiceErrorHandler.handleIOException(e5, this.receiver);
            }
        } finally {
            // Resets the flag so that a reused instance starts uncancelled.
            this.cancelled = false;
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.cancelReceiver);
        }
    }

    private void sendProgressBroadcast(String taskId, UnzipListTaskResponse result) {
        Intent i = new Intent("com.baidu.netdisk.ACTION_UNZIP_LIST_PROGRESS");
        i.putExtra("extra_unzip_list_progress", result == null ? 0 : result.progress);
        i.putExtra("extra_unzip_list_task_id", taskId);
        // Ordered broadcast that only receivers holding the named permission can get. A null
        // result reports progress 0.
        this.context.sendOrderedBroadcast(i, "com.baidu.netdisk.lite.permission.BROADCAST");
    }

    /**
     * Returns an empty list when the response has no extra list, so the batch then only clears the
     * folder.
     */
    private ArrayList<ContentProviderOperation> buildUnzipOperations(UnzipListTaskResponse result, String parent, FileOperationBuilder builder) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (result != null && result.extra != null && result.extra.list != null && !result.extra.list.isEmpty()) {
            for (UnzipFileInfo info : result.extra.list) {
                // Entries with an empty name are skipped rather than written under parent itself.
                if (TextUtils.isEmpty(info.file_name)) {
                    DebugLog.d(TAG, "unzip info.file_name is null");
                } else {
                    String serverPath = parent + info.file_name;
                    // An isdir value of 1 marks a directory, and any other value marks a file.
                    ContentProviderOperation operation = builder.createFileOperation(serverPath, info.file_name, 1 == info.isdir, info.size, parent);
                    operations.add(operation);
                }
            }
        }
        return operations;
    }
}
