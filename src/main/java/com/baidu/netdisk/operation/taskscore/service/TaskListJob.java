/*
 * Background job that fetches the account's task score list and reports it through an optional
 * ResultReceiver. performExecute calls requestTaskList, which builds a TaskScoreRequest from the
 * stored bduss and uid. A non-null response is sent as code 1 inside a bundle, a null one as code
 * 2 with an empty bundle, and I/O or remote failures go to ServiceErrorHandler.
 */
package com.baidu.netdisk.operation.taskscore.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.operation.taskscore.io.TaskScoreListResponse;
import com.baidu.netdisk.operation.taskscore.io.TaskScoreRequest;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取任务列表
 *
 */
public class TaskListJob extends BaseReportJob {
    /**
     * Shared with the other two task jobs, so their log lines cannot be told apart by tag.
     */
    public static final String TAG = "TaskListJob";

    /**
     * Optional; with null the list is still requested, but nothing is delivered from this class.
     */
    public ResultReceiver mReceiver = null;

    public String mBduss;

    public String mUid;

    /**
     * Unlike the other two jobs, this one takes no intent, because the plain list request needs no
     * extras.
     */
    public TaskListJob(@Nullable ResultReceiver receiver, @NonNull String bduss, @NonNull String uid) {
        super(TAG);
        mUid = uid;
        mBduss = bduss;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            TaskScoreListResponse response = requestTaskList();
            // A null response covers both the swallowed security and JSON exceptions and a null
            // result from getTaskScoreList; callers see code 2 for either.
            if (response == null) {
                if (null != mReceiver) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            if (null != mReceiver) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                // Code 1 with the RESULT key is the success contract the receiver is expected to
                // read.
                mReceiver.send(1, bundle);
            }
        } catch (IOException e) {
            // Only these two checked exceptions are mapped to receiver errors; unchecked ones
            // escape performExecute.
            ServiceErrorHandler.handleIOException(e, mReceiver);
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        }
    }

    /**
     * 请求任务列表
     *
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    private TaskScoreListResponse requestTaskList() throws IOException, RemoteException {
        // A fresh TaskScoreRequest is built on each call, so no request state outlives one
        // execution.
        try {
            return new TaskScoreRequest(mBduss, mUid).getTaskScoreList();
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
        // Reached only after a caught exception; its message was logged at debug level, so the
        // failure shows only in logs.
        return null;
    }
}
