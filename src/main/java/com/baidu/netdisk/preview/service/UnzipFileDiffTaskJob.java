/*
 * Waits after a cloud unzip or copy until the unzipped files show up in the local cloud-file
 * cache, then reports success or failure. performExecute registers cancel and hide listeners,
 * reads the target path, type and expected file count from the intent, and asks
 * CloudFileServiceHelper for a diff. Each diff result reaches DiffResultReceiver, which queries
 * the cache with hasDiffData. If the files are not there yet, the diff is requested again two
 * seconds later, until the data appears, a request fails, the job is cancelled or a minute has
 * passed. Outcomes go out as progress broadcasts and as result code 1 (success) or 2 (failure) to
 * the caller's receiver.
 */
package com.baidu.netdisk.preview.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.util.ArrayList;

/**
 * @description 云端文件解压，diffTask任务，查询缓存库，返回结果
 */
public class UnzipFileDiffTaskJob extends BaseReportJob {

    public static final String TAG = "UnzipDownloadTaskJob";

    public Context context;

    public Intent intent;

    public ResultReceiver receiver;

    public String bduss;

    /**
     * 1 sends progress to the dialog action and any other value to the notification action; it is
     * read from the intent in performExecute and defaults to 1.
     */
    public int broadcastType;

    /**
     * Set in the constructor, so the one-minute timeout counts from job creation, not from
     * performExecute.
     */
    public long mBeginTime = 0;

    public int mType;

    public String mToPath;

    public ArrayList<String> mSubPaths;

    /**
     * Number of files the copy is expected to produce; it is -1 when the intent lacks it, and any
     * value of 0 or less lets a single cached file count as done.
     */
    public int mCopySuccessFileSize;

    /**
     * Files found by the latest cache query for a type other than 5; checkTimeout uses it to
     * choose between success and failure.
     */
    public int diffFileCount = 0;

    public String mName;

    public volatile boolean cancelled = false;

    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new FileManagerConfig().markSuccess();
            // unregister resets cancelled to false, so the flag must be set after it or the cancel
            // would be lost.
            unregister();
            cancelled = true;
        }
    };

    public BroadcastReceiver hideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // further progress goes to the notification instead of the dialog
            broadcastType = 2;
        }
    };

    public DiffResultReceiver diffResultReceiver;

    /**
     * Re-poll step posted by the success handler; it skips the request once the job is cancelled.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!cancelled) {
                CloudFileServiceHelper.requestDiff(context, diffResultReceiver);
            }
        }
    };

    public UnzipFileDiffTaskJob(Context context, Intent intent, ResultReceiver receiver, String bduss) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mBeginTime = System.currentTimeMillis();
        diffResultReceiver = new DiffResultReceiver(this, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void performExecute() throws Exception {
        LocalBroadcastManager.getInstance(context).registerReceiver(cancelReceiver,
                new IntentFilter("com.baidu.netdisk.ACTION_UNZIP_TASK_CANCEL"));
        LocalBroadcastManager.getInstance(context).registerReceiver(hideReceiver,
                new IntentFilter("com.baidu.netdisk.ACTION_UNZIP_TASK_HIDE"));
        broadcastType = intent.getIntExtra("com.baidu.netdisk.extra.UNZIP_TASK_BROADCAST_TYPE", 1);
        mToPath = intent.getStringExtra("com.baidu.netdisk.extra.TOPATH");
        mName = intent.getStringExtra("com.baidu.netdisk.extra.UNZIP_FILE_NAME");
        mType = intent.getIntExtra("com.baidu.netdisk.extra.TYPE", 4);
        // Only used for type 5, where its first entry names the single file to look for.
        mSubPaths = intent.getStringArrayListExtra("com.baidu.netdisk.extra.SUBPATH");
        mCopySuccessFileSize = intent.getIntExtra("com.baidu.netdisk.extra.UNZIP_COPY_SUCCESS_FILE_SIZE", -1);
        DebugLog.d(TAG, "UnzipDownloadTaskJob get mCopySuccessFileSize: " + mCopySuccessFileSize);
        CloudFileServiceHelper.requestDiff(context, diffResultReceiver);
    }

    static class DiffResultReceiver extends WeakRefResultReceiver<UnzipFileDiffTaskJob> {

        private DiffResultReceiver(UnzipFileDiffTaskJob job, Handler handler) {
            super(job, handler);
        }

        /**
         * Checks the cache after each diff: when the data is there it sends 'success' and code 1;
         * a timeout is reported inside checkTimeout; otherwise another diff is scheduled and
         * 'running' is broadcast.
         */
        @Override
        public void onHandlerSuccessResult(@NonNull UnzipFileDiffTaskJob reference, @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(reference, resultData);
            if (reference.cancelled) {
                DebugLog.d(TAG, "quit diff by cancel");
                return;
            }
            if (reference.hasDiffData()) {
                new FileManagerConfig().markSuccess();
                reference.sendProgressBroadcast(reference.mName, reference.mToPath, "success");
                reference.unregister();
                if (reference.receiver != null) {
                    reference.receiver.send(1, Bundle.EMPTY);
                }
            } else if (reference.cancelled) {
                DebugLog.d(TAG, "quit diff by cancel");
            } else if (reference.checkTimeout()) {
                new FileManagerConfig().markSuccess();
                reference.unregister();
            } else {
                // poll the diff again later
                new Handler().postDelayed(reference.mRunnable, 2000L);
                reference.sendProgressBroadcast(reference.mName, reference.mToPath, "running");
                DebugLog.d(TAG, "sleep wait for diff");
            }
        }

        @Override
        public void onHandlerFailedResult(@NonNull UnzipFileDiffTaskJob reference, @Nullable Bundle resultData) {
            super.onHandlerFailedResult(reference, resultData);
            if (reference.cancelled) {
                DebugLog.d(TAG, "quit diff by cancel");
                return;
            }
            // A failed diff request ends polling at once, broadcasting 'failed' and sending code
            // 2.
            new FileManagerConfig().markSuccess();
            reference.sendProgressBroadcast(reference.mName, reference.mToPath, "failed");
            reference.unregister();
            if (reference.receiver != null) {
                reference.receiver.send(2, Bundle.EMPTY);
            }
        }
    }

    /**
     * Counts non-directory cache rows for the target. Type 5 looks for one exact server path,
     * mToPath plus the first sub path. Any other type matches everything under mToPath with LIKE,
     * escaping backslash, percent and underscore first so they match literally: mToPath "/a_b"
     * gives the argument "/a\_b/%", which matches "/a_b/x.txt" but not "/aXb/x.txt".
     */
    private boolean hasDiffData() {
        StringBuilder selection = new StringBuilder();
        final String arg;
        if (mType == 5) {
            selection.append("isdir=0 AND ");
            selection.append("server_path=?");
            arg  = mToPath + mSubPaths.get(0);
        } else {
            selection.append("isdir=0 AND ");
            selection.append("server_path LIKE ? ESCAPE '\\'");
            arg = mToPath.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%";
        }

        DebugLog.d(TAG, "hasDiffData::selection = " + selection + " arg: " + arg);

        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // The files URI is built from the account's current bduss via AccountUtils, not from
            // the job's bduss field.
            cursor = resolver.query(CloudFileContract.Files.getFilesUri(
                            AccountUtils.getInstance().getBduss()),
                    CloudFileContract.Query.PROJECTION,
                    selection.toString(),
                    new String[]{
                            arg
                    },
                    null);
            if (cursor != null && cursor.getCount() != 0) {
                DebugLog.d(TAG, "cursor.getCount(): " + cursor.getCount() + " mCopySuccessFileSize: "
                        + mCopySuccessFileSize);
                // For type 5 one matching row is enough, and diffFileCount is left unchanged.
                if (mType == 5) {
                    return true;
                }
                diffFileCount = cursor.getCount();
                // With an expected count, the cache must hold at least that many files: expecting
                // 10 and finding 7 returns false, so polling goes on.
                if (mCopySuccessFileSize > 0) {
                    if (diffFileCount >= mCopySuccessFileSize) {
                        return true;
                    } else {
                        DebugLog.d(TAG, "diff not done wait");
                    }
                } else {
                    return true;
                }
            }
        } catch (Exception e1) {
            // A query error is logged and treated as not ready, so the job keeps polling until the
            // timeout.
            DebugLog.e(TAG, "", e1);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Sends an ordered broadcast that only receivers holding the lite BROADCAST permission can
     * get; the job type extra is fixed at 2.
     */
    private void sendProgressBroadcast(String fileName, String toPath, String status) {
        Intent intent;

        if (broadcastType == 1) {
            intent = new Intent("com.baidu.netdisk.ACTION_UNZIP_DIALOG_PROGRESS");
        } else {
            intent = new Intent("com.baidu.netdisk.ACTION_UNZIP_NOTIFICATION_PROGRESS");
        }
        intent.putExtra("extra_unzip_task_filename", fileName);
        intent.putExtra("extra_unzip_task_topath", toPath);
        intent.putExtra("extra_unzip_task_type", mType);
        intent.putExtra("extra_unzip_task_status", status);
        intent.putExtra("extra_unzip_job_type", 2);
        context.sendOrderedBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
    }

    private void unregister() {
        // Clears the flag so a finished job is no longer seen as cancelled; the cancel receiver
        // sets it again after calling this.
        cancelled = false;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(hideReceiver);
    }

    /**
     * On timeout it reports success if the last count found any files, even fewer than expected,
     * and failure otherwise. Type 5 never sets diffFileCount, so its timeouts always report
     * failure. It returns true so the caller stops polling and unregisters.
     */
    private boolean checkTimeout() {
        // give up waiting for the diff after one minute
        if (System.currentTimeMillis() - mBeginTime > 60000L) {
            if (diffFileCount > 0) {
                sendProgressBroadcast(mName, mToPath, "success");
                if (receiver != null) {
                    receiver.send(1, Bundle.EMPTY);
                }
            } else {
                sendProgressBroadcast(mName, mToPath, "failed");
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
            DebugLog.d(TAG, "quit diff by timeout");
            return true;
        }
        return false;
    }

}
