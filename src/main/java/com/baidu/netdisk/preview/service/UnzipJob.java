/*
 * Requests unzip results for an archive path through PreviewServiceHelper.unzip, paging 100
 * entries at a time and sending a progress percentage to the ResultReceiver after each page. When
 * the server answers with a positive wait time, the thread sleeps and asks again at the same
 * offset. Depending on the IS_RETURN_BEAN extra, the entries are either collected and returned
 * together or written to the CloudFileContract provider in one batch that first clears the target
 * directory. A local broadcast with action "com.baidu.netdisk.UNZIP" sets the cancelled flag,
 * which is checked between requests, and its receiver is registered only while performExecute
 * runs.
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
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.cloudunzip.db.FileOperationBuilder;
import com.baidu.netdisk.preview.io.model.UnzipFileInfo;
import com.baidu.netdisk.preview.io.model.UnzipResponse;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.PathUtils;

import java.io.IOException;
import java.util.ArrayList;

public class UnzipJob extends BaseReportJob {
    public static final String TAG = "UnzipJob";
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    /**
     * Written by cancelReceiver on the thread that delivers local broadcasts and read by the
     * paging loop, hence volatile; it is reset to false in finally so the job can run again.
     */
    public volatile boolean cancelled = false;

    public UnzipJob(Context context, Intent intent,
                    ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    public void performExecute() {
        DebugLog.d(TAG,"注册云解压取消监听");
        // Registering before the try and unregistering in finally keeps the receiver attached only
        // during this run, including on every early return.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.registerReceiver(cancelReceiver, new IntentFilter("com.baidu.netdisk.UNZIP"));
        try {
            String path = intent.getStringExtra("com.baidu.netdisk.extra.PATH");
            String subPath = intent.getStringExtra("com.baidu.netdisk.extra.SUBPATH");
            int authType = intent.getIntExtra("com.baidu.netdisk.extra.AUTH_TYPE", 0);
            String shareId = intent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
            String uk = intent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
            // When true, entries are collected and returned in the result Bundle, and the provider
            // is never written.
            boolean bUnzip = intent.getBooleanExtra("com.baidu.netdisk.extra.IS_RETURN_BEAN", false);
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            FileOperationBuilder builder = new FileOperationBuilder(bduss);
            // subPath must not be null because equals is called on it; when it equals
            // PathUtils.SEPARATOR no extra separator is inserted, and any other subPath gets one
            // before it.
            String dest = path
                    + (subPath.equals(PathUtils.SEPARATOR) ? "" : PathUtils.SEPARATOR)
                    + subPath;
            // The clear is queued first, so the batch replaces the directory's cached rows rather
            // than merging into them.
            if (!bUnzip) {
                operations.add(builder.createClearOperation(dest));
            }
            PreviewServiceHelper helper = new PreviewServiceHelper();
            // size is both the running entry count and the offset of the next request.
            int size = 0;
            ArrayList<UnzipFileInfo> allFiles = new ArrayList<>();
            UnzipResponse response ;
            do {
                response = helper.unzip(bduss, mUid, path, subPath, size, 100, authType, shareId, uk);
                if (response == null) {
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
                // A positive time leaves size unchanged, so after the sleep the same offset is
                // requested again; the sleep is not cut short, and cancellation is seen only after
                // it ends.
                if (response.time > 0) {
                    //异步请求，休眠
                    DebugLog.d(TAG, "getUnzip 开始沉睡," + response.time + "秒后醒来");
                    SystemClock.sleep((long) (response.time * 1000));
                    DebugLog.d(TAG, "getUnzip 醒了");
                } else {
                    if (response.list != null) {
                        size += response.list.size();
                        if (bUnzip) {
                            allFiles.addAll(response.list);
                        }
                    }
                    if (!bUnzip) {
                        operations.addAll(buildFileOperations(response, dest, builder));
                    }
                    if (receiver != null) {
                        // A total of 0 is replaced by 10000 to avoid dividing by zero, and the
                        // replaced value also feeds the loop condition, so paging then goes on
                        // until an empty page.
                        if (response.total == 0) {
                            response.total = 10000;
                        }
                        // Integer percentage: 250 entries of 1000 gives 25, and with the 10000
                        // fallback 250 entries gives 2.
                        int progress = size * 100 / response.total ;
                        Bundle progressData = new Bundle();
                        progressData.putInt("com.baidu.netdisk.RESULT", progress);
                        receiver.send(3, progressData);
                    }
                    // An empty or absent page ends the loop at once, skipping the condition below.
                    if (response.list == null || response.list.isEmpty()) {
                        break;
                    }
                }
                // keep paging while entries remain, or poll again after a requested wait
            } while ((size > 0 && size < response.total || response.time > 0) && !cancelled);
            // A cancelled run returns with nothing written and nothing sent to the receiver, while
            // finally still resets the flag and unregisters.
            if (cancelled) {
                DebugLog.d(TAG, "取消云解压请求");
                return;
            }
            if (!bUnzip) {
                try {
                    // Operations from all pages are applied together only after paging completes,
                    // so a network or IO error during paging leaves the provider as it was.
                    context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY, operations);
                } catch (RemoteException e) {
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    return;
                } catch (OperationApplicationException e) {
                    if (receiver != null) {
                        receiver.send(2, Bundle.EMPTY);
                    }
                    return;
                }
            }
            if (receiver == null) return;
            Bundle result = new Bundle();
            if (bUnzip) {
                // The entries of all pages are returned together.
                result.putParcelableArrayList("com.baidu.netdisk.RESULT", allFiles);
            } else {
                result.putString("com.baidu.netdisk.RESULT", dest);
            }
            receiver.send(1, result);
        } catch (com.baidu.netdisk.network.exception.RemoteException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        } finally {
            cancelled = false;
            DebugLog.d(TAG,"取消注册云解压取消监听");
            lbm.unregisterReceiver(cancelReceiver);
        }

    }

    /**
     * Maps a page's named entries to operations at dirPath plus file_name, skipping entries with
     * an empty file_name, and treats isdir as a directory only when it equals 1.
     */
    private ArrayList<ContentProviderOperation> buildFileOperations(
            UnzipResponse response, String dirPath, FileOperationBuilder builder) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (response != null && response.list != null && !response.list.isEmpty()) {
            for (UnzipFileInfo info : response.list) {
                if (TextUtils.isEmpty(info.file_name)) {
                    DebugLog.d(TAG, "unzip info.file_name is null");
                    continue;
                }
                String path = dirPath + info.file_name;
                operations.add(builder.createFileOperation(path, info.file_name, 1 == info.isdir
                        , info.size, dirPath));
            }
        }
        return operations;
    }

    /**
     * Any broadcast matching the filter sets cancelled without checking which archive it concerns,
     * so one broadcast stops each UnzipJob registered at that moment.
     */
    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelled = true;
            DebugLog.d(TAG, "收到取消云解压消息");
        }
    };
}
