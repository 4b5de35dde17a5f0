/*
 * Restores one recycle-bin file, chosen by name, through RecycleBinApi.restoreProtected, and
 * reports the outcome to mResultReceiver and by broadcasts. performExecute sends the request and
 * stores the returned task id in mTaskId. If the id is positive it sends code 3 and starts polling
 * through the base job's runFileManagerTask. Otherwise it sends code 1, or code 2 when no result
 * came back. getResultCode handles each task response the base job supplies, and every broadcast
 * carries mTaskId and mTaskType.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.recyclebin.RecycleBinApi;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class RestoreRecycleBinClearedFilesJob extends BaseFileManagerJob {

    public static final String TAG = "RestoreRecycleBinClearedFilesJob";
    public static final int UNSET_VALUE = -1;
    public String fileName;

    public RestoreRecycleBinClearedFilesJob(BasicParam basicParam, String fileName) {
        super(basicParam);
        this.fileName = fileName;
        // Task type 6 goes into every broadcast, both inside the FileManagerBroadcastBean and as
        // the "taskType" extra.
        this.mTaskType = 6;
    }

    @Override
    public void performExecute() {
        KernelLog.d(TAG, "RestoreRecycleBinFilesJob");
        // If the signed-in account changed after the job was built, the job ends quietly and the
        // receiver gets nothing.
        if (!mBduss.equals(AccountUtils.getInstance().getBduss())) {
            KernelLog.d(TAG, "action cancel");
            return;
        }
        FileManagerResult result = null;

        try {
            result = requestRestore(fileName);

            // The restore request has already been sent at this point, so with no receiver the
            // server still acts; only reporting and polling are skipped.
            if (null == mResultReceiver) {
                return;
            }

            // A null result comes from requestRestore when fileName is null or a security or JSON
            // exception was logged there.
            if (null == result) {
                // 请求错误
                Bundle bundle1 = new Bundle();
                // 操作的文件数量
                bundle1.putInt("extra_file_manager_numbers", 0); // 操作的文件数量
                // The count is always 0 here because the job works on a single name rather than a
                // list of ids.
                mResultReceiver.send(2, bundle1);
                return;
            }

            // 设置taskid
            mTaskId = result.getTaskId();
            // Polling starts only after code 3 is sent, so the receiver learns of the task before
            // any progress broadcast. A zero or negative id skips polling and reports code 1.
            if (mTaskId > 0) { // 返回taskid正确
                mResultReceiver.send(3, Bundle.EMPTY);
                // 查询task
                runFileManagerTask(null, null, null, null, null);
            } else {
                Bundle bundle = new Bundle();
                // 操作的文件数量
                bundle.putInt("extra_file_manager_numbers", 0); // 操作的文件数量
                mResultReceiver.send(1, bundle);
            }
        } catch (RemoteException e1) {
            KernelLog.e(TAG, e1.getMessage(), e1);
            Bundle bundle = new Bundle();
            // 操作的文件数量
            bundle.putInt("extra_file_manager_numbers", 0); // 操作的文件数量
            sendRemoteError(e1, mResultReceiver, bundle);
        } catch (IOException e1) {
            KernelLog.e(TAG, e1.getMessage(), e1);
            Bundle bundle = new Bundle();
            // 操作的文件数量
            bundle.putInt("extra_file_manager_numbers", 0); // 操作的文件数量
            sendResult(mResultReceiver, bundle);
        }
    }

    /**
     * Security-setup and JSON exceptions are logged and turned into null, which performExecute
     * reports as code 2. RemoteException and IOException pass on to the caller's catch blocks.
     */
    private FileManagerResult requestRestore(String fileName) throws RemoteException, IOException {
        if (null == fileName) {
            return null;
        }
        try {
            return new RecycleBinApi(mBduss, mUid).restoreProtected(fileName);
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
        return null;
    }

    @Override
    public int getResultCode(FileManagerTaskResponse response) {
        // A null task response is broadcast as state 4, which broadcastProgress marks with status
        // "failed" and errorCode 0. The method returns 0 on every path.
        if (null == response) {
            notifyProgress(null, 4);
            return 0;
        }
        try {
            handleResponse(response);
        } catch (RemoteException e) {
            Bundle bundle = new Bundle();
            // 操作的文件数量
            bundle.putInt("extra_file_manager_numbers", 0); // 操作的文件数量
            sendRemoteError(e, mResultReceiver, bundle);
        }
        return 0;
    }

    /**
     * 处理接口返回的结果
     */
    private void handleResponse(FileManagerTaskResponse response) throws RemoteException {
        // 任务失败，发送广播和更新通知栏
        if ("failed".equals(response.status)) {
            // 获取包含信息的文件数量
            int failedCount = response.list != null ? response.list.size() : 0;
            // On failure the recycle-bin list is reloaded through RecycleBinServiceHelper before
            // the broadcast. The size of the response list is used as both counts, so 3 entries
            // give sCount 3, fCount 3 and state 1.
            RecycleBinServiceHelper.getRecycleBinFileList(mContext, 0, 50, null);
            broadcastProgress(response, failedCount, failedCount, 1, null);
        } else { // 正在执行任务中，更新通知栏
            notifyProgress(response, 0);
        }
    }

    /**
     * 更新通知栏
     */
    @Override
    public void notifyProgress(FileManagerTaskResponse response, int progress) {
        // Progress broadcasts carry zero success and failure counts; only the state value and the
        // response change.
        broadcastProgress(response, 0, 0, progress, null);
    }

    /**
     * 发送批量文件管理任务的广播给receiver
     *
     * @param sCount   成功个数
     * @param fCount   失败个数
     * @param break1   任务状态
     */
    private void broadcastProgress(final FileManagerTaskResponse response, final int sCount,
                                   final int fCount, final int break1, final String errorMessage) {
        Intent in = new Intent("com.baidu.netdisk.ACTION_FILE_MANAGER_PROGRESS");
        in.putExtra("extra_file_manager_result", new FileManagerBroadcastBean(mTaskId, mTaskType,
                response, sCount, fCount, break1, errorMessage, false));

        // Only state 4 yields errorCode 0. The failed path from handleResponse passes state 1, so
        // it reaches the third branch and sends taskErrno. A null response with any state other
        // than 4 gets neither status nor errorCode.
        if (null != response && "failed".equals(response.status) && break1 == 4) {
            in.putExtra("status", "failed");
            // 任务失败,发送错误码
            in.putExtra("errorCode", 0);

        } else if (null == response && break1 == 4) {
            in.putExtra("status", "failed");
            // 任务失败,发送错误码
            in.putExtra("errorCode", 0);
        } else if (null != response) {
            in.putExtra("errorCode", response.taskErrno);
        }


        // The "status" set here overwrites any earlier "failed" with the response's own status.
        // "to" is read only from the first list entry.
        if (null != response) {
            in.putExtra("status", response.status);
            in.putExtra("progress", response.progress);
            in.putExtra("successOrFailCount",
                                response.list == null ? 0 : response.list.size());

            if (response.list != null && response.list.size() > 0) {
                FileManagerTaskListInfoResponse taskListInfoResponse = response.list.get(0);
                if (null != taskListInfoResponse) {
                    in.putExtra("to", taskListInfoResponse.to);
                }
            }
        }

        in.putExtra("taskType", mTaskType);

        // The broadcast is ordered and requires no receiver permission.
        BaseApplication.getInstance().sendOrderedBroadcast(in, null);

    }
}
