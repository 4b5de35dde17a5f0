/*
 * Tells the server that a task has finished, then updates the local task record through the
 * OnlineActivityProvider singleton and sends result code 1 to an optional ResultReceiver. The
 * server call's return value is not examined, so success means only that reportTask returned
 * without throwing. Key-store, key-management, key-recovery, algorithm and JSON exceptions are
 * wrapped in IOException. Every failure therefore goes to ServiceErrorHandler rather than to a
 * result code sent here, and the local update never runs after a failure.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.OnlineActivityProvider;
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
 * 上报活动任务完成情况
 *
 */
public class ReportTaskJob extends BaseReportJob {

    public static final String TAG = "ReportTaskJob";

    public String mUid;
    public String mBduss;

    public int taskId;
    /**
     * May be null; each send is guarded, and the same reference is passed to ServiceErrorHandler.
     */
    public ResultReceiver mReceiver;

    public ReportTaskJob(@Nullable ResultReceiver receiver, int taskId, @NonNull String bduss,
                         @NonNull String uid) {
        super(TAG);
        this.mUid = uid;
        this.mBduss = bduss;
        this.taskId = taskId;
        this.mReceiver = receiver;
    }


    @Override
    public void performExecute() throws Exception {
        try {
            reportTask();
            DebugLog.d(TAG, "report success");
            // Runs whenever reportTask returns. reportTask logs the key-store, TLS and JSON
            // exceptions and rethrows them as IOException, so IOException and RemoteException keep
            // this step from running.
            updateLocalTask();
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            // Also receives the wrapped exceptions from reportTask, each carrying the original
            // exception as its cause.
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
    private void reportTask() throws IOException, com.baidu.netdisk.network.exception.RemoteException {
       try {
           ActivityRequest activityRequest = new ActivityRequest(mBduss, mUid);
           // The response is discarded, so a server-side error that does not throw still counts as
           // success.
           activityRequest.reportTaskFinished(taskId);
       } catch (KeyStoreException e) {
           DebugLog.d(TAG, e.getMessage());
           // Wrapping keeps the original exception as the cause of the new IOException.
           throw new IOException(e);
       } catch (KeyManagementException e) {
           DebugLog.d(TAG, e.getMessage());
           throw new IOException(e);
       } catch (UnrecoverableKeyException e) {
           DebugLog.d(TAG, e.getMessage());
           throw new IOException(e);
       } catch (NoSuchAlgorithmException e) {
           DebugLog.d(TAG, e.getMessage());
           throw new IOException(e);
       } catch (JSONException e) {
           DebugLog.d(TAG, e.getMessage());
           throw new IOException(e);
       }
    }

    private void updateLocalTask() {
        OnlineActivityProvider activityProvider = OnlineActivityProvider.getInstance();
        // Runs on the shared provider instance and is keyed only by the task id that was just
        // reported.
        activityProvider.resetTask(taskId);
    }

}
