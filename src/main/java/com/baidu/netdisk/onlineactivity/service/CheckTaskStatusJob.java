/*
 * Fetches the user's activity status list and folds each activity's tasks into one TaskModel per
 * task ID. It stores those models in OnlineActivityProvider, then reports every enabled task ID
 * back as finished. performExecute drives these steps in that order. It tells the optional
 * ResultReceiver 2 when the fetch yielded nothing and 1 after the provider update. It routes
 * IOException and RemoteException to ServiceErrorHandler.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.onlineactivity.OnlineActivityProvider;
import com.baidu.netdisk.onlineactivity.TaskModel;
import com.baidu.netdisk.onlineactivity.io.ActivityInfo2;
import com.baidu.netdisk.onlineactivity.io.ActivityRequest;
import com.baidu.netdisk.onlineactivity.io.ActivityStatusResponse;
import com.baidu.netdisk.onlineactivity.io.ActivityTask;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 检查任务状态任务
 */
public class CheckTaskStatusJob extends BaseReportJob {
    public static final String TAG = "CheckTaskStatusJob";

    public String mUid;
    public String mBduss;
    /**
     * May be null; every send below checks it first.
     */
    public ResultReceiver mReceiver;

    // 构造函数
    public CheckTaskStatusJob(@Nullable ResultReceiver receiver, @NonNull String bduss, @NonNull String uid) {
        super(TAG);

        mUid = uid;
        this.mBduss = bduss;
        mReceiver = receiver;
    }

    @Override
    public void performExecute() throws Exception {
        ActivityStatusResponse res = null;
        try {
            res = fetchActivityStatus();
            // 请求成功，存储返回信息
            DebugLog.d(TAG, "check success");
            // A null result means fetchActivityStatus swallowed a key or JSON error, which is
            // reported as code 2 rather than through the error handler.
            if (res == null) {
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }

            processActivities(res);

            // Code 1 is sent before pending tasks are reported, so later report failures never
            // change what the receiver saw.
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }

            reportPendingTasks();

        } catch (IOException e) {
            ServiceErrorHandler.handleIOException(e, mReceiver);
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        }
    }

    /**
     * 获取活动状态列表
     */
    private ActivityStatusResponse fetchActivityStatus() throws IOException, RemoteException {
        // IOException and RemoteException pass through to performExecute; the five caught
        // exceptions are only logged and turn into a null return.
        try {
            ActivityRequest request = new ActivityRequest(mBduss, mUid);
            return request.fetchActivityStatus();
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

        return null;
    }

    /**
     * 处理活动列表数据
     */
    private void processActivities(ActivityStatusResponse response) {
        // With no activities the provider is left as it was, yet performExecute still sends 1 and
        // reports pending tasks.
        if (response.activities == null || response.activities.size() <= 0) {
            return;
        }

        // 按任务ID合并各活动中的任务状态
        SparseArray<TaskModel> activityMap = new SparseArray<>();
        for (ActivityInfo2 activity : response.activities) {
            DebugLog.d(TAG, "activity id:" + activity.activityId);
            DebugLog.d(TAG, "activity status:" + activity.activityStatus);

            if (activity.taskList == null || activity.taskList.size() <= 0) {
                continue;
            }

            // Status 2 is the only activity status that can enable its tasks.
            boolean activityFinished = (activity.activityStatus == 2);
            for (ActivityTask task : activity.taskList) {
                // 活动状态为2且任务状态为0时启用
                boolean enable = (0 == task.taskStatus
                        && activityFinished);

                // Merging makes enabled an OR over occurrences. If task 7 first appears with
                // status 1 (disabled) and later with status 0 in a status-2 activity, the model
                // switches to enabled with status 0. Once a model is enabled, later occurrences
                // change nothing.
                TaskModel model = activityMap.get(task.taskId);
                if (model == null) {
                    model = new TaskModel();
                    model.setTaskId(task.taskId);
                    model.setEnabled(enable);
                    model.setTaskStatus(task.taskStatus);

                    // append still keeps keys sorted when IDs arrive out of order.
                    activityMap.append(task.taskId, model);
                } else {
                    if (enable && !model.isEnabled()) {
                        model.setEnabled(true);
                        model.setTaskStatus(task.taskStatus);
                    }
                }

            }
        }

        // 更新任务状态
        OnlineActivityProvider provider = OnlineActivityProvider.getInstance();
        // SparseArray index order follows ascending task ID.
        for (int j = 0; j < activityMap.size(); ++j) {
            TaskModel model = activityMap.valueAt(j);
            DebugLog.d(TAG, "task id:" + model.getTaskId());
            DebugLog.d(TAG, "task status:" + model.getStatus());

            provider.updateTaskState(model.getTaskId(), model.isEnabled(),
                    model.getStatus(), 0, "");
        }
    }

    /**
     * 检查是否有未上报任务
     */
    private void reportPendingTasks() {
        OnlineActivityProvider provider = OnlineActivityProvider.getInstance();

        // 获取可上报任务
        ArrayList<Integer> ids = provider.getEnabledTaskIds();
        // No enabled tasks means no report request is built.
        if (ids.isEmpty()) {
            return;
        }

        ActivityRequest request = new ActivityRequest(mBduss, mUid);

        // 上报未提交任务
        for (int id : ids) {
            DebugLog.d(TAG, "report: task id" + id);
            // Each failure is logged and the loop moves on, so one bad report neither stops the
            // rest nor reaches the receiver.
            try {
                // 提交并上报任务完成
                request.reportTaskFinished(id);
            } catch (Exception e) {
                DebugLog.d(TAG, "report err:" + e.getMessage());
            }
        }
    }

}
