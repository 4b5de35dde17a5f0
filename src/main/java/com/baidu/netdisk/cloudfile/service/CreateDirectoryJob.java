/*
 * Creates a directory on the server from a path taken from the intent, inserts a matching row into
 * the local content provider, and reports the outcome through the ResultReceiver. performExecute
 * reads the extras, skips the work when the target key is busy, then calls createRemoteDirectory
 * and updateLocalDatabase in that order. Whether the path is a safe-box path decides which helper,
 * busy check and provider authority are used. getParentPath supplies the parent column of the
 * inserted row. The receiver gets code 1 with the path and fid on success, or code 2 when there is
 * no usable response or no local row was written.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CreateFileResponse;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.PathUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class CreateDirectoryJob extends BaseReportJob {
    public static final String TAG = "CreateDirectoryJob";

    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public CreateDirectoryJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    public void performExecute() {
        // Read the extras before the receiver check so every input comes from one place; path may
        // be null if the extra is missing.
        boolean isNoreName = intent.getBooleanExtra("com.baidu.netdisk.EXTRA_IS_NORE_NAME", false);
        String path = intent.getStringExtra("com.baidu.netdisk.EXTRA_PATH");
        String key = intent.getStringExtra("com.baidu.netdisk.EXTRA_DIRECTORY");

        // With no receiver there is nowhere to report a result, so the job stops before any
        // network call.
        if (receiver == null) {
            return;
        }

        // This one check picks both the busy-check helper and the provider that later stores the
        // row, so both steps stay on the same store.
        boolean isSafeBoxPath = new SecondPwdInfoCatchHelper().isSafeBoxPath(path);
        CloudFileProviderHelper cloudFileHelper = new CloudFileProviderHelper(bduss);
        SafeBoxProviderHelper safeboxHelper = new SafeBoxProviderHelper(bduss);
        // The busy check runs only when a key was supplied, and a true return ends the job without
        // creating anything remotely.
        synchronized (this) {
            if (!TextUtils.isEmpty(key)) {
                if (isSafeBoxPath) {
                    if (SafeBoxApiHelper.cancelIfOperating(context, receiver, key, safeboxHelper)) {
                        return;
                    }
                } else {
                    if (CloudFileServiceHelper2.refreshIfBusy(context, receiver, key, cloudFileHelper)) {
                        return;
                    }
                }
            }
        }
        // Stays null if createRemoteDirectory caught and logged a key-store or JSON exception,
        // which leads to code 2 below.
        CreateFileResponse createResult = null;
        try {
            DebugLog.d(TAG, "path:" + path);
            createResult = createRemoteDirectory(path, isNoreName);
            DebugLog.d(TAG, "response:" + createResult);
        } catch (RemoteException e) {
            DebugLog.w(TAG, "createDirectory", e);
            // The error handler reports the failure to the receiver, and the return prevents a
            // second send.
            ServiceErrorHandler.handleRemoteException(e, receiver);
            return;

        } catch (IOException e) {
            DebugLog.w(TAG, "createDirectory", e);
            ServiceErrorHandler.handleIOException(e, receiver);
            return;
        }

        boolean hasUpdate = false;
        // A response without a path is treated like a failed create, because the path is needed
        // for the local row and the result bundle.
        if (createResult != null && !TextUtils.isEmpty(createResult.path)) {

            try {
                // Provider exceptions are only logged and leave hasUpdate false, so the receiver
                // gets code 2 even though the server directory was created.
                hasUpdate = updateLocalDatabase(isSafeBoxPath, cloudFileHelper, safeboxHelper, createResult);
            } catch (android.os.RemoteException e) {
                DebugLog.w(TAG, "updateLocal", e);
            } catch (OperationApplicationException e) {
                DebugLog.w(TAG, "updateLocal", e);
            }

            if (!hasUpdate) {
                receiver.send(2, Bundle.EMPTY);
                return;
            } else {
                // The capacity of 2 matches the two entries stored: the created path and its fid.
                Bundle result = new Bundle(2);
                result.putString("com.baidu.netdisk.RESULT", createResult.path);
                result.putLong("com.baidu.netdisk.EXTRA_FID", createResult.fid);
                receiver.send(1, result);
            }
        } else {
            receiver.send(2, Bundle.EMPTY);
        }
    }

    /**
     * 更新本地数据库
     */
    private boolean updateLocalDatabase(boolean isSafeBoxPath, CloudFileProviderHelper cloudFileHelper,
            SafeBoxProviderHelper safeboxHelper,
            CreateFileResponse resp) throws android.os.RemoteException, OperationApplicationException {
        boolean hasUpdate = false;
        final String createPath = resp.path;
        String fileName = PathUtils.FileUtils2.getFileName(createPath);
        DebugLog.i(TAG, "fileName:" + fileName);
        // When the server returns mtime 0, the current time in seconds is used instead, the same
        // unit as lastModify in createRemoteDirectory. The value then fills all four time
        // arguments of the insert.
        if (0 == resp.mtime) {
            DebugLog.v(TAG, "the Server_mtime to create folder is 0.");
            resp.mtime = System.currentTimeMillis() / 1000;
        }
        // Each run builds exactly one insert operation, so the batch below holds one entry.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        if (isSafeBoxPath) {
            operations.add(safeboxHelper.createInsertOperation(createPath, fileName, true, -1, -1, String.valueOf(resp.fid),
                    resp.mtime, resp.mtime, resp.mtime, resp.mtime, null, -1, getParentPath(createPath), false));
        } else {
            operations.add(cloudFileHelper.buildInsertOperation(createPath, fileName, String.valueOf(resp.fid),
                    resp.mtime, resp.mtime, resp.mtime, resp.mtime, getParentPath(createPath)));
        }

        ContentProviderResult[] results;
        if (isSafeBoxPath) {
            // Applied against the authority that matches the path kind, so the row lands in the
            // same store that the busy check looked at.
            results = context.getContentResolver().applyBatch(SafeBoxContract.AUTHORITY, operations);
        } else {
            results = context.getContentResolver().applyBatch(CloudFileContract.AUTHORITY, operations);
        }
        // With a single operation, a non-empty result array means the insert went through.
        if (results.length > 0) {
            hasUpdate = true;
        }
        return hasUpdate;
    }

    /**
     * 创建目录
     */
    @Nullable
    private CreateFileResponse createRemoteDirectory(final String path, boolean isNorename)
            throws RemoteException, IOException {
        // Seconds since the epoch, matching the unit used when mtime is replaced locally.
        final long lastModify = System.currentTimeMillis() / 1000;
        // No content blocks are passed when creating a directory.
        final List<String> blockList = Collections.emptyList();
        CreateFileResponse resp = null;
        try {
            resp = new CloudFileApi(bduss, mUid).createDirectory(path, lastModify, blockList, isNorename);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        // Null when one of the caught exceptions occurred; the caller treats that as a failed
        // create.
        return resp;
    }

    /**
     * 获取上级目录
     */
    private String getParentPath(String path) {
        // Example with separator "/": a directory path "/a/b" has no colon and last=2, giving
        // "/a/". "x:/a/b" has index=1 and last=4, and substring(2,5) gives "/a/" with the prefix
        // up to the colon removed. A path with no separator falls back to SEPARATOR itself.
        String parentPath = PathUtils.FileUtils2.getDirectoryPath(path);
        int last = parentPath.lastIndexOf(PathUtils.FileUtils2.SEPARATOR);
        int index = parentPath.indexOf(":");
        if (last != -1 && index != -1) {
            parentPath = parentPath.substring(parentPath.indexOf(":") + 1, last + 1).trim();
        } else if (last > -1) {
            parentPath = parentPath.substring(0, last + 1).trim();
        } else {
            parentPath = PathUtils.FileUtils2.SEPARATOR;
        }
        DebugLog.i(TAG, "CreateDirectoryParser parentPath:" + parentPath);
        return parentPath;
    }

}
