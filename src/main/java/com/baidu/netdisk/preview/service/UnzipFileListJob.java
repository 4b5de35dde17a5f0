/*
 * Fetches one page of an archive's entry listing through PreviewServiceHelper and reports the
 * outcome to the caller's ResultReceiver. The request parameters come from the Intent extras. A
 * response with a taskid but no entries is passed back as it is and nothing is written. A listed
 * page is first written into the CloudFileContract provider in one batch. On the first page (start
 * 0) the cached rows of the listed directory are cleared before the new ones are inserted, so
 * paging with rising start values rebuilds that directory, and network and IO errors are routed to
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.preview.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.cloudunzip.db.FileOperationBuilder;
import com.baidu.netdisk.preview.io.model.UnzipFileInfo;
import com.baidu.netdisk.preview.io.model.UnzipFileListResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.util.ArrayList;

public class UnzipFileListJob extends BaseReportJob {
    public static final String TAG = "UnzipFileListJob";
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public UnzipFileListJob(Context context, Intent intent,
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
        // Missing extras fall back to start 0, limit 50 and 0 for the numeric ids, while string
        // extras stay null.
        String path = intent.getStringExtra("com.baidu.netdisk.extra.PATH");
        String subPath = intent.getStringExtra("com.baidu.netdisk.extra.SUBPATH");
        int start = intent.getIntExtra("com.baidu.netdisk.extra.START", 0);
        int limit = intent.getIntExtra("com.baidu.netdisk.extra.LIMIT", 50);
        String product = intent.getStringExtra("com.baidu.netdisk.extra.PRODUCT");
        String fsid = intent.getStringExtra("com.baidu.netdisk.extra.FSID");
        long primaryId = intent.getLongExtra("com.baidu.netdisk.extra.PRIMARYID", 0L);
        long uk = intent.getLongExtra("com.baidu.netdisk.EXTRA_UK", 0L);
        String unzipExtra = intent.getStringExtra("com.baidu.netdisk.extra.UNZIP_EXTRA");
        String unzipPassword = intent.getStringExtra("com.baidu.netdisk.extra.UNZIP_PASSWORD");
        PreviewServiceHelper helper = new PreviewServiceHelper();
        try {
            UnzipFileListResponse response = helper.unzipFileList(bduss, mUid, path,
                    subPath, start, limit, product, fsid, primaryId, uk, unzipExtra, unzipPassword);
            // Without a receiver the job returns here, before any provider write.
            if (receiver == null) return;
            // A null response is reported with code 2, the same code sent when the batch write
            // fails.
            if (response == null) {
                receiver.send(2, Bundle.EMPTY);
                return;
            }
            Bundle result = new Bundle();
            // In this case only the taskid is sent, with code 3, and the provider is left
            // untouched.
            if (!TextUtils.isEmpty(response.taskid) && (response.list == null || response.list.isEmpty())) {
                //异步请求
                result.putString("com.baidu.netdisk.extra.UNZIP_TASKID", response.taskid);
                receiver.send(3, result);
            } else {
                // Plain concatenation with no separator added, so path "/a.zip" and subPath
                // "/docs/" give "/a.zip/docs/", and the extras must carry the separators
                // themselves.
                String dest = path + subPath;
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                FileOperationBuilder builder = new FileOperationBuilder(bduss);
                // Only the first page clears dest, so later pages (start > 0) add to the rows
                // already stored.
                if (start == 0) {
                    operations.add(builder.createClearOperation(dest));
                }
                operations.addAll(buildFileOperations(response, dest, builder));
                // The clear and the inserts go in one applyBatch call, and either provider
                // exception is reported as code 2 with no success sent.
                try {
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
                // On success the receiver gets dest and the number of entries in this page, which
                // is 0 when the list is null.
                result.putString("com.baidu.netdisk.RESULT", dest);
                result.putInt("com.baidu.netdisk.extra.UNZIP_TASK_FILES_SIZE",
                        response.list == null ? 0 : response.list.size());
                receiver.send(1, result);
            }
        } catch (com.baidu.netdisk.network.exception.RemoteException e) {
            // This catch is for the network layer's RemoteException, not the
            // android.os.RemoteException handled around applyBatch.
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, receiver);
        }
    }

    /**
     * A null or empty list yields no operations, so on the first page only the clear is applied.
     */
    private ArrayList<ContentProviderOperation> buildFileOperations(
            UnzipFileListResponse response, String dirPath, FileOperationBuilder builder) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        if (response != null && response.list != null && !response.list.isEmpty()) {
            for (UnzipFileInfo info : response.list) {
                // Entries with no file_name are skipped, since their path would be just dirPath.
                if (TextUtils.isEmpty(info.file_name)) {
                    DebugLog.d(TAG, "unzip info.file_name is null");
                    continue;
                }
                String path = dirPath + info.file_name;
                // isdir counts as a directory only when it equals 1, and any other value is passed
                // as false; entry "a.txt" under "/a.zip/docs/" is stored at "/a.zip/docs/a.txt".
                operations.add(builder.createFileOperation(path, info.file_name, 1 == info.isdir
                        , info.size, dirPath));
            }
        }
        return operations;
    }

}
