/*
 * Deletes recycle-bin entries by file id through RecycleBinApi.deleteFiles and keeps the local
 * recycle-bin provider in step. performExecute marks the rows with state 1 before the request. It
 * sets them back to 0 when the request gives null or throws a RemoteException or IOException, and
 * a positive task id starts runFileManagerTask. getResultCode handles a task response: a "failed"
 * status re-requests the recycle-bin list and broadcasts the failed count, while any other status
 * deletes the local rows. Each outcome goes out through broadcastProgress.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.recyclebin.RecycleBinApi;
import com.baidu.recyclebin.RecycleBinProviderHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Deletes files from the recycle bin.
 */
public class GetDirectoryFileListJob extends BaseFileManagerJob {
    public static final String TAG = "GetDirectoryFileListJob";
    
    public static final int INVALID_TASK_ID = -1;
    /**
     * These ids go to the server and to the local state updates and deletion, and their count
     * fills every bundle and failure log.
     */
    public ArrayList<Long> fileIds;
    public int requestType;
    public GetDirectoryFileListJob(BasicParam param, ArrayList<Long> fileIds, int requestType) {
        super(param);
        this.fileIds = fileIds;
        this.requestType = requestType;
        mTaskType = 4;
    }

    @Override
    public void performExecute() {
        DebugLog.d(TAG, "DeleteRecycleBinFilesJob");
        // A bduss that differs from the current account's stops the job before any request and
        // without any result code; mBduss must be non-null.
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            DebugLog.d(TAG, "action cancel");
            return;
        }
        FileManagerResult result = null;
        // Built once for the two exception branches below.
        Bundle data = new Bundle();
        data.putInt("extra_file_manager_numbers",fileIds.size());
        boolean isBackupTask = false;

        try {
            // 先将选定的文件隐藏，如果删除失败再把文件显示出来
            new RecycleBinProviderHelper(mBduss).updateState(fileIds, 1);
            result = requestFileList(fileIds,requestType);
            // A null result comes from requestFileList swallowing a key-store, TLS or JSON error;
            // the flag also tells the finally block to restore the rows.
            isBackupTask = (result == null);

            if (isBackupTask) {
                if (mResultReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_file_manager_numbers",fileIds.size());
                    mResultReceiver.send(2, bundle);
                }
            } else {
                if (result != null) {
                    mTaskId = result.getTaskId();
                }
                // A positive task id sends code 3 and then runs the task with no paths; otherwise
                // code 1 is sent at once, and in both cases the rows stay at state 1.
                if (mTaskId > 0) {
                    if (mResultReceiver != null) {
                        mResultReceiver.send(3, Bundle.EMPTY);
                    }
                    runFileManagerTask(null, null, null, null, null);
                }else if (mResultReceiver != null) {
                    mResultReceiver.send(1, Bundle.EMPTY);
                }
            }
            return;

        } catch (RemoteException e) {
            // 请求失败，需要恢复文件状态
            isBackupTask = true;
            DebugLog.e(TAG, e.getMessage(), e);
            sendRemoteError(e, mResultReceiver, data);
        } catch (IOException e) {
            isBackupTask = true;
            DebugLog.e(TAG, e.getMessage(), e);
            sendResult(mResultReceiver, data);
        } finally {
            // Restores state 0 only for the null-result and caught-exception paths; a successful
            // request leaves the rows hidden.
            if(isBackupTask) {
                new RecycleBinProviderHelper(mBduss).updateState(fileIds, 0);
            }
        }
    }

    /**
     * Builds a new RecycleBinApi from the job's bduss and uid; key-store, TLS and JSON exceptions
     * are logged and give null, while RemoteException and IOException reach performExecute.
     */
    private FileManagerResult requestFileList(ArrayList<Long> fileIds,int requestType) throws RemoteException, IOException {
        try {
            RecycleBinApi api = new RecycleBinApi(mBduss, mUid);
            return api.deleteFiles(fileIds,requestType);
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
        return null;
    }

    @Override
    public int getResultCode(FileManagerTaskResponse response) {
        // A null response is broadcast with type 4, which also logs the failure statistic with
        // errno "0"; the method returns 0 in every case.
        if (response == null) {
            notifyProgress(null, 4);
        } else {
            handleDeleteResult(response);
        }
        return 0;
    }

    private void handleDeleteResult(FileManagerTaskResponse response){
        if ("failed".equals(response.status)){
            // Both counts passed below are this size; for example, a failed list of 2 entries
            // broadcasts fileNums 2, currNums 2 and type 1.
            int failedFileNum = response.list != null ? response.list.size() : 0 ;
            //获取回收站文件,通知更新
            RecycleBinServiceHelper.getRecycleBinFileList(mContext,0,50,null);
            broadcastProgress(response, failedFileNum, failedFileNum, 1, null, false);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_delete_failed");
        }else{
            // Any status other than "failed" removes the local rows for all fileIds, then
            // broadcasts type 0 with zero counts.
            new RecycleBinProviderHelper(mBduss).deleteFiles(fileIds);
            notifyProgress(response, 0);
        }
    }
    @Override
    public void notifyProgress(FileManagerTaskResponse response, int type) {
        broadcastProgress(response, 0, 0, type, null, false);
    }

    private void broadcastProgress(FileManagerTaskResponse response, int fileNums, int currNums, int type, String desc,
                                   boolean failed) {
        // Every call in this class passes a null desc and false for the failed flag.
        Intent intent = new Intent("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS");
        FileManagerBroadcastBean bean = new FileManagerBroadcastBean(mTaskId, mTaskType, response, fileNums,
                currNums, type, desc, failed);
        intent.putExtra("extra_file_manager_result", bean);
        // 以有序广播发送
        BaseApplication.getInstance().sendOrderedBroadcast(intent, null);

        // Logged for a null or "failed" response; errno becomes "0" when the response is null, and
        // errorSize counts all fileIds, not only the failed ones, so a null response with 3 ids
        // logs "0" and "3".
        if (response == null || "failed".equals(response.status)) {
            String errorNo = String.valueOf(response == null ? 0 : response.errno);
            String errorSize = String.valueOf(fileIds.size());
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("delete_recycle_bin_files_failed", errorNo, errorSize);
        }
    }
}
