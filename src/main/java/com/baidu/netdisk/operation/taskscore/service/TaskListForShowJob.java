/*
 * Background job that fetches the task list meant for display for one account and reports the
 * outcome through an optional ResultReceiver. performExecute reads the task source from the stored
 * intent and hands it to requestTaskListForShow, which builds a TaskScoreRequest from the stored
 * bduss and uid. The outcome goes back as code 1 with the response in a bundle, or as code 2 with
 * an empty bundle when the response is null. I/O and remote failures are passed to
 * ServiceErrorHandler instead.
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
import com.baidu.netdisk.operation.taskscore.io.TaskListForShowResponse;
import com.baidu.netdisk.operation.taskscore.io.TaskScoreRequest;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取用于展示的任务列表
 *
 */
public class TaskListForShowJob extends BaseReportJob {
    /**
     * Same tag string as TaskListJob, so log lines from both jobs share one tag; it is also the
     * name passed to the BaseReportJob constructor.
     */
    public static final String TAG = "TaskListJob";

    /**
     * May be null; the request still runs, and every send in this class is guarded by a null
     * check.
     */
    public ResultReceiver mReceiver = null;

    public Intent mIntent;

    public String mUid;

    public String mBduss;

    /**
     * The intent is only stored here, so its extras are read when the job executes, not when it is
     * queued.
     */
    public TaskListForShowJob(@Nullable ResultReceiver receiver, Intent intent, @NonNull String bduss, @NonNull String uid) {
        super(TAG);
        mIntent = intent;
        mUid = uid;
        mBduss = bduss;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        try {
            // mIntent must be non-null; getStringExtra yields null when EXTRA_TASK_FROM is absent,
            // and that null is passed on unchanged.
            TaskListForShowResponse response = requestTaskListForShow(mIntent.getStringExtra(TaskScoreService.EXTRA_TASK_FROM));
            // Null means requestTaskListForShow caught a key, TLS-setup or JSON exception, or the
            // request itself returned null; both cases are reported the same way.
            if (response == null) {
                if (null != mReceiver) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            if (null != mReceiver) {
                Bundle bundle = new Bundle();
                // Receivers look the result up under this key; putParcelable compiles only because
                // the response type is Parcelable.
                bundle.putParcelable("com.baidu.netdisk.RESULT", response);
                mReceiver.send(1, bundle);
            }
        } catch (IOException e) {
            // Only IOException and RemoteException are routed to the handler; any other exception
            // leaves performExecute and reaches its caller.
            ServiceErrorHandler.handleIOException(e, mReceiver);
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        }
    }

    /**
     * 请求用于展示的任务列表
     *
     * @throws com.baidu.netdisk.network.exception.RemoteException
     */
    private TaskListForShowResponse requestTaskListForShow(String taskFrom) throws IOException, RemoteException {
        // Key-store, key-management, algorithm and JSON exceptions are logged at debug level,
        // message only, and become a null return; IOException and RemoteException propagate to
        // performExecute.
        try {
            return new TaskScoreRequest(mBduss, mUid).getTaskListForShow(taskFrom);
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
        // Reached only after one of the caught exceptions above.
        return null;
    }
}
