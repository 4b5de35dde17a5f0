/*
 * Deletes a list of paths on the device named by mDeviceId through CloudFileApi.deleteXPanFiles.
 * It reports the outcome to mResultReceiver as numeric codes, with a Bundle that carries the path
 * count. performExecute sends the request and settles it at once from the errno and the returned
 * path list, or hands off to runFileManagerTask when the server returns a positive task id with
 * errno 0. getResultCode takes a task response and passes it through filterFailedPaths and
 * sendFailure. The steps share mPaths, and performExecute can shrink it, so each later count reads
 * the list's current size.
 */
package com.baidu.netdisk.cloudfile.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.FileManagerResult;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskListInfoResponse;
import com.baidu.netdisk.cloudfile.io.model.FileManagerTaskResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DeleteXPanCustomizeFileJob extends BaseFileManagerJob{

    public static final String TAG = "DeleteXPanCustomizeFileJob";
    public String mDeviceId;
    /**
     * The constructor stores the caller's list reference, so the removeAll in performExecute also
     * changes the list the caller passed in.
     */
    public ArrayList<String> mPaths;
    public int requestType;
    public String subPath;

    public DeleteXPanCustomizeFileJob(BasicParam param, String deviceId, ArrayList<String> paths, int requestType, String subPath) {
        super(param);
        mDeviceId = deviceId;
        mPaths = paths;
        this.requestType = requestType;
        this.subPath = subPath;
        mTaskType = 1;
    }

    @Override
    public void performExecute() {
        // mPaths must be non-null, because its size is read here before any check.
        DebugLog.d(TAG, "paths.size():" + mPaths.size());

        FileManagerResult result = null;
        try {
            // IOException and RemoteException each report and stop.
            try {
                result = requestDeleteFiles(mPaths,requestType,subPath);
            } catch (IOException e) {
                DebugLog.w(TAG, "", e);
                Bundle data = new Bundle();
                data.putInt("extra_file_manager_numbers", mPaths.size());
                sendResult(mResultReceiver, data);
                return;
            } catch (RemoteException e) {
                DebugLog.w(TAG, "", e);
                Bundle data = new Bundle();
                data.putInt("extra_file_manager_numbers", mPaths.size());
                sendRemoteError(e, mResultReceiver, data);
                return;
            }

            // result is null when requestDeleteFiles swallowed a key-store, TLS or JSON error.
            if (result == null) {
                if (mResultReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_file_manager_numbers", mPaths.size());
                    mResultReceiver.send(2, bundle);
                }
                return;
            }

            // Holds the paths the server returns in the result; the branches below compare them
            // against mPaths.
            List<String> successList = result.getPaths();

            // mTaskId is stored for every result, not only when the task branch below is taken.
            mTaskId = result.getTaskId();
            // A positive task id with errno 0 sends code 3 first and then runs the task, passing
            // mPaths as the third argument of runFileManagerTask.
            if (result.getTaskId() > 0 && result.getErrno() == 0) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(3, Bundle.EMPTY);
                }
                runFileManagerTask(null, null, mPaths, null, null);
                return;

            }

            // A nonzero errno with no returned paths goes to ServiceErrorHandler, with numLimit
            // under RESULT_FAILED and the full path count.
            if (result.getErrno() != 0 && successList.isEmpty()) {
                if (mResultReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("com.baidu.netdisk.RESULT_FAILED", result.getNumLimit());
                    bundle.putInt("extra_file_manager_numbers", mPaths.size());
                    ServiceErrorHandler.handleError(result.getRawResponse(), mResultReceiver, bundle);
                }
                return;
            }

            // Past this point there is either errno 0 without a task or some returned paths; with
            // no receiver there is nothing left to report.
            if (mResultReceiver == null) {
                return;
            }

            // removeAll drops each returned path from mPaths and is true only if at least one was
            // present; for example [a, b, c] with [a] returned leaves [b, c] and sends code 1,
            // while [d] returned leaves all three and the error below reports 3.
            boolean result1 = successList != null && mPaths.removeAll(successList);

            if (result1) {
                mResultReceiver.send(1, Bundle.EMPTY);
                return;
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_file_manager_numbers", mPaths.size());
                ServiceErrorHandler.handleError(result.getRawResponse(), mResultReceiver, bundle);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
            if (mResultReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_file_manager_numbers", mPaths.size());
                mResultReceiver.send(2, bundle);
            }
        }
    }

    /**
     * Builds a new CloudFileApi from the job's bduss and uid on each call; key-store, TLS and JSON
     * exceptions are logged and give null, while RemoteException and IOException propagate to the
     * caller.
     */
    public FileManagerResult requestDeleteFiles(List<String> paths, int type, String subPath) throws RemoteException,
            IOException {
        try {
            CloudFileApi api = new CloudFileApi(mBduss,mUid);
            return api.deleteXPanFiles(mDeviceId, paths, type, subPath);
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
        // A null response goes to sendFailure without an ERROR key; either way the method returns
        // 0.
        if (response == null) {
            sendFailure(null);
        } else {
            filterFailedPaths(response);
        }
        return 0;
    }

    // 删除任务结束后，根据服务器返回的失败列表筛选文件
    private void filterFailedPaths(FileManagerTaskResponse response) {
        // Works on a copy, so the removals below leave mPaths unchanged; an empty or null mPaths
        // gives an empty copy and leads to sendFailure.
        ArrayList<String> failedList = new ArrayList<>();
        if (mPaths != null && mPaths.size() > 0) {
            failedList.addAll(mPaths);
        }
        // Only a "failed" status removes entries; for any other status every path stays in the
        // copy.
        if ("failed".equals(response.status)) {
            if (response.list != null && response.list.size() > 0) {
                // 错误码不是 -9 的失败文件从列表中移除
                for (FileManagerTaskListInfoResponse fileInfo : response.list) {
                    if (failedList.contains(fileInfo.path)) {
                        if (fileInfo.error_code != -9) {
                            failedList.remove(fileInfo.path);
                        }
                    }
                }
            }
        }

        // For example, mPaths [a, b] with a failed response listing a with -9 and b with another
        // code leaves [a], so the status is rewritten to "success" and passed to notifyProgress,
        // which this class overrides with an empty body.
        if (failedList.size() > 0) {
            response.status = "success";
            notifyProgress(response, 0);
        } else {
            sendFailure(response);
        }

    }

    /**
     * Sends code 2, adds taskErrno under ERROR only when a response is given, and uses the current
     * mPaths size.
     */
    private void sendFailure(FileManagerTaskResponse response) {
        if (mResultReceiver != null) {
            Bundle data = new Bundle();
            if (response != null) {
                data.putInt("com.baidu.netdisk.ERROR", response.taskErrno);
            }
            data.putInt("extra_file_manager_numbers", mPaths.size());
            mResultReceiver.send(2, data);
        }
    }

    // 此任务不发送进度通知
    @Override
    public void notifyProgress(FileManagerTaskResponse response, int type) {
    }
}
