/*
 * Renames a cloud or safe-box file on the server, then mirrors the new path into the matching
 * local content provider. performExecute first stops if the task key shows the target is busy or
 * being operated on. It then calls the server. A task id above zero means the server runs the
 * rename as a task, and runFileManagerTask is called; the outcome arrives in getResultCode.
 * Otherwise the local database is updated at once. Callers get code 1 for success, 2 for failure,
 * or an error reported through ServiceErrorHandler.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.netdisk.utils.PathUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class RenameJob extends BaseFileManagerJob {
    public static final String TAG = "RenameJob";
    /**
     * Passed unchanged to CloudFileApi.rename.
     */
    public int mFlag;
    public String mPath;
    public String mFileName;
    /**
     * Holds the taskKey. It is used only for the busy and operating checks before the rename.
     */
    public String mToken;
    public String mOriginalName;
    /**
     * Used only when updating paths in the image table.
     */
    public boolean mIsDirectory;

    public RenameJob(BasicParam basicParam, String path, String fileName, String taskKey, int flag,
              String originalName, boolean isDirectory) {
        super(basicParam);
        mPath = path;
        mFileName = fileName;
        mToken = taskKey;
        mFlag = flag;
        mOriginalName = originalName;
        mTaskType = 2;
        mIsDirectory = isDirectory;
    }

    @Override
    public void performExecute() {
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        // The safe-box check runs only if refreshIfBusy returned false. An empty token skips both
        // checks and lets the rename proceed.
        if (!TextUtils.isEmpty(mToken) &&
                (CloudFileServiceHelper2.refreshIfBusy(mContext, mResultReceiver, mToken, cloudFileProviderHelper) ||
                        SafeBoxApiHelper.cancelIfOperating(mContext, mResultReceiver, mToken, safeBoxProviderHelper))) {
            return;
        }

        try {
            // Key, algorithm and JSON failures do not throw. renameRemote turns them into (0,
            // false), which reaches the code-2 branch below.
            Pair<Long, Boolean> result = renameRemote(mPath, mFileName, mFlag, mOriginalName);
            boolean isRenameSuccess = result.second;
            mTaskId = result.first;
            if (!isRenameSuccess) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleRemoteException(e, mResultReceiver);
            return;
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleIOException(e, mResultReceiver);
            return;
        }
        // A positive id, for example 57, means the server queued the rename. The database update
        // and result code then come from getResultCode, not from the lines below. An id of 0 with
        // success means the rename already finished.
        if (mTaskId > 0) {
            runFileManagerTask(null, null, null, mPath, mFileName);
            return;
        } else if (TextUtils.isEmpty(PathUtils.getParentPath(mPath) + mFileName)) {
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }
        // Runs before code 1 is sent, so the local rows are already renamed when the receiver
        // hears of success.
        updateLocalDatabase();
        if (mResultReceiver == null) {
            return;
        }
        mResultReceiver.send(1, Bundle.EMPTY);
    }


    /**
     * Returns the server's task id with true, or 0 with false when a key-store, key-manager,
     * algorithm or JSON error was logged. RemoteException and IOException pass through to
     * performExecute.
     */
    private Pair<Long, Boolean> renameRemote(String path, String name, int flag,
                                             String originalName) throws RemoteException, IOException {
        long taskId;
        try {
            taskId = new CloudFileApi(mBduss, mUid).rename(path, name, flag, originalName);
            return new Pair<Long, Boolean>(taskId, true);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return new Pair<Long, Boolean>(0L, false);
    }

    /**
     * A null response is reported as an IOException via notifyProgress code 4. A "success" status
     * updates the database and sends 1. Otherwise the first list item's error_code is wrapped in a
     * RemoteException. With no usable item, 2 is sent. The return value is always 0.
     */
    @Override
    public int getResultCode(FileManagerTaskResponse response) {
        if (response == null) {
            notifyProgress(null, 4);
        } else if ("success".equals(response.status)) {
            updateLocalDatabase();
            if (mResultReceiver != null) {
                mResultReceiver.send(1, Bundle.EMPTY);
            }
        } else if (response.list != null && !response.list.isEmpty() && response.list.get(0) != null) {
            ServiceErrorHandler.handleRemoteException(
                    new RemoteException(response.list.get(0).error_code, null), mResultReceiver);
        } else {
            if (mResultReceiver != null) {
                mResultReceiver.send(2, Bundle.EMPTY);
            }
        }
        return 0;
    }

    /**
     * The new path is the result of PathUtils.getParentPath joined to the new name with no extra
     * separator. For image and video names, the cached entry under the new path is invalidated.
     */
    private void updateLocalDatabase() {
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
        SafeBoxProviderHelper safeBoxProviderHelper = new SafeBoxProviderHelper(mBduss);
        String newPath = PathUtils.getParentPath(mPath) + mFileName;
        if (TextUtils.isEmpty(newPath)) {
            return;
        }
        if (FileType.isImageOrVideo(mFileName)) {
            ImageLoader.getInstance().invalidate(newPath);
        }
        try {
            // Safe-box paths get one rename operation on the safe-box authority. All other paths
            // get one on the cloud-file authority, then the image table is updated with the
            // directory flag.
            if (new SecondPwdInfoCatchHelper().isSafeBoxPath(mPath)) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
                operations.add(safeBoxProviderHelper.createRenameOperation(mPath, newPath, mFileName));
                mContext.getContentResolver().applyBatch(SafeBoxContract.AUTHORITY, operations);
            } else {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>(1);
                operations.add(cloudFileProviderHelper.buildRenameOperation(mPath, newPath, mFileName));
                mContext.getContentResolver().applyBatch(CloudFileContract.AUTHORITY, operations);
                cloudFileProviderHelper.updatePathInImageTable(mPath, newPath, mFileName, mIsDirectory);
            }
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        }
    }

    /**
     * Only code 4 is acted on, and it is reported to the receiver as an IOException. Any other
     * code is ignored.
     */
    @Override
    public void notifyProgress(FileManagerTaskResponse response, int code) {
        switch (code) {
            case 4:
                ServiceErrorHandler.handleIOException(new IOException(), mResultReceiver);
                break;
        }

    }
}
