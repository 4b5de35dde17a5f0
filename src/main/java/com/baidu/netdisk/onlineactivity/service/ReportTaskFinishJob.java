/*
 * Sends one activity task's status report to the server and tells an optional ResultReceiver the
 * outcome. performExecute calls requestReport, then sends result code 1 when the response's errno
 * is 0. It sends code 2 when the response is null or has any other errno. IOException and
 * RemoteException go to ServiceErrorHandler with the same receiver, while the key-store,
 * key-management, key-recovery, algorithm and JSON exceptions are logged inside requestReport and
 * end as a null response, so the receiver sees them as code 2.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.onlineactivity.io.ActivityRequest;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 *
 * 上报活动中任务完成情况
 *
 */
public class ReportTaskFinishJob extends BaseReportJob {

    public static final String TAG = "ReportTaskFinishJob";

    /**
     * May be null, so each send below is guarded; the same reference is handed to
     * ServiceErrorHandler on failure.
     */
    public ResultReceiver mReceiver;

    public String mBduss;
    public String mUid;
    public long mActivityId;
    public int taskId;
    public int mTaskStatus;
    public int reportType;


    public ReportTaskFinishJob(@Nullable ResultReceiver receiver,
                               @NonNull String bduss, @NonNull String uid, long activityId,
                               int taskId, int status, int targetNum) {
        super(TAG);
        this.mReceiver = receiver;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mActivityId = activityId;
        this.taskId = taskId;
        this.mTaskStatus = status;
        // The targetNum argument is kept in reportType and passed as the last argument of
        // reportTaskStatus.
        this.reportType = targetNum;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            DefaultResponse response = requestReport();
            // A null here means requestReport caught and logged one of its checked exceptions;
            // errno 0 is the only case treated as success.
            if (response == null || response.errno != 0) {
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            DebugLog.d(TAG, "report success");
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            ServiceErrorHandler.handleIOException(e, mReceiver);
        } catch (com.baidu.netdisk.network.exception.RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        }
    }

    /**
     * 请求网络，上报任务完成状态
     * @throws IOException
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    private DefaultResponse requestReport() throws IOException, RemoteException {
        try {
            ActivityRequest activityRequest = new ActivityRequest(mBduss, mUid);
            // The activity id, task id, status and reportType go out together in this single call,
            // on a fresh ActivityRequest built from the stored credentials on every run.
            DefaultResponse response = activityRequest.reportTaskStatus(mActivityId, taskId,
                    mTaskStatus, reportType);
            return response;
        } catch (KeyStoreException e) {
            DebugLog.d(TAG, e.getMessage());
        } catch (KeyManagementException e) {
            DebugLog.d(TAG, e.getMessage());
        } catch (UnrecoverableKeyException e) {
            DebugLog.d(TAG, e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            DebugLog.d(TAG, e.getMessage());
        } catch (JSONException e) {
            DebugLog.d(TAG, e.getMessage());
        }
        // Reached only after one of the caught exceptions, which performExecute then reports as
        // result code 2.
        return null;
    }

}
