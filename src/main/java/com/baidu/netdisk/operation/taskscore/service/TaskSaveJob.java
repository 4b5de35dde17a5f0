/*
 * Background job that asks the server to save one task for an account and reports the result
 * through an optional ResultReceiver. performExecute reads the uk, task id, task source and user
 * token from the stored intent and passes them to requestTaskSave. requestTaskSave sends them
 * through a TaskScoreRequest built from the stored bduss and uid. Success returns code 1 with the
 * response, a null response code 2 with an empty bundle, and I/O or remote errors go through
 * ServiceErrorHandler.
 */
package com.baidu.netdisk.operation.taskscore.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.operation.taskscore.io.TaskSaveResponse;
import com.baidu.netdisk.operation.taskscore.io.TaskScoreRequest;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 保存任务
 *
 */
public class TaskSaveJob extends BaseReportJob {
    /**
     * Reuses the TaskListJob tag string, so log lines from the save job appear under that tag.
     */
    public static final String TAG = "TaskListJob";

    public ResultReceiver mReceiver = null;

    public String mBduss;

    public String mUid;

    public Intent mIntent;

    /**
     * The intent must be non-null and must carry the save extras; it is read only when the job
     * runs.
     */
    public TaskSaveJob(@Nullable ResultReceiver receiver, Intent intent, @NonNull String bduss, @NonNull String uid) {
        super(TAG);
        mUid = uid;
        mBduss = bduss;
        mReceiver = receiver;
        mIntent = intent;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // getLongExtra returns 0 when EXTRA_UK or EXTRA_TASK_ID is missing, so an intent
            // without them sends uk 0 and task id 0 rather than failing here; a missing source or
            // token is sent as null.
            TaskSaveResponse response = requestTaskSave(
                    mIntent.getLongExtra(TaskScoreService.EXTRA_UK, 0),
                    mIntent.getLongExtra(TaskScoreService.EXTRA_TASK_ID, 0),
                    mIntent.getStringExtra(TaskScoreService.EXTRA_TASK_FROM),
                    mIntent.getStringExtra(TaskScoreService.EXTRA_USER_TOKEN));

            // A null response means a key, TLS-setup or JSON exception was swallowed below, or
            // saveTask itself returned null.
            if (response == null) {
                if (null != mReceiver) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            if (null != mReceiver) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                // Code 1 plus the response under the RESULT key signals a completed save request
                // to the receiver.
                mReceiver.send(1, bundle);
            }
        } catch (IOException e) {
            // IOException and RemoteException are reported through the handler with the same
            // receiver, which may be null.
            ServiceErrorHandler.handleIOException(e, mReceiver);
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        }
    }

    /**
     * 请求保存任务
     *
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    private TaskSaveResponse requestTaskSave(long uk, long taskId, String taskFrom, String userToken)
            throws IOException, RemoteException {
        try {
            // The four values are forwarded in the order read from the intent: uk, task id, task
            // source, user token.
            return new TaskScoreRequest(mBduss, mUid).saveTask(uk, taskId, taskFrom, userToken);
        } catch (KeyStoreException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (KeyManagementException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (UnrecoverableKeyException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            KernelLog.d(TAG, e.getMessage());
        } catch (JSONException e) {
            KernelLog.d(TAG, e.getMessage());
        }
        // Reached only when one of the caught exceptions was logged; performExecute turns this
        // into code 2.
        return null;
    }
}
