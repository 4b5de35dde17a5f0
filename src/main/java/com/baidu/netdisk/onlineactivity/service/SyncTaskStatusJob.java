/*
 * Fetches the status of activities from the server and writes every activity and task in the
 * response into the OnlineActivityProvider singleton. performExecute calls requestStatus and sends
 * result code 2 when it yields null; otherwise it runs applyStatus and sends code 1. IOException
 * and RemoteException go to ServiceErrorHandler, while the other checked exceptions are logged in
 * requestStatus and become a null response. applyStatus merges tasks by id across all activities
 * of one response before each provider write.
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
import com.baidu.netdisk.onlineactivity.ActivityDescription;
import com.baidu.netdisk.onlineactivity.ActivityEntryModel;
import com.baidu.netdisk.onlineactivity.OnlineActivityProvider;
import com.baidu.netdisk.onlineactivity.TaskModel;
import com.baidu.netdisk.onlineactivity.io.ActivityEntry;
import com.baidu.netdisk.onlineactivity.io.ActivityInfo2;
import com.baidu.netdisk.onlineactivity.io.ActivityRequest;
import com.baidu.netdisk.onlineactivity.io.ActivityStatusResponse;
import com.baidu.netdisk.onlineactivity.io.ActivityTask;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.CollectionUtils2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class SyncTaskStatusJob extends BaseReportJob {

    public static final String TAG = "SyncTaskStatusJob";

    public String mUid;
    public String mBduss;

    public ResultReceiver mReceiver;

    public SyncTaskStatusJob(@Nullable ResultReceiver receiver, @NonNull String bduss,
                             @NonNull String uid) {
        super(TAG);
        this.mUid = uid;
        this.mBduss = bduss;
        this.mReceiver = receiver;
    }
    @Override
    public void performExecute() throws Exception {
        try {
            ActivityStatusResponse response = requestStatus();
            DebugLog.d(TAG,"sync task status success");
            // Null only when requestStatus caught and logged one of its checked exceptions.
            if (response == null) {
                if (mReceiver != null) {
                    mReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            // An empty activity list returns early with nothing written locally, and code 1 is
            // still sent.
            applyStatus(response);
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            ServiceErrorHandler.handleIOException(e, mReceiver);
        } catch (com.baidu.netdisk.network.exception.RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, mReceiver);
        }

    }

    // request for task status.
    private ActivityStatusResponse requestStatus() throws IOException, RemoteException {
        try {
            ActivityRequest activityRequest = new ActivityRequest(mBduss, mUid);
            ActivityStatusResponse response = activityRequest.fetchActivityStatusByConfig();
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
        return null;
    }

    // apply the task status through the local activity provider.
    private void applyStatus(ActivityStatusResponse response) {
        ArrayList<ActivityInfo2> activityList = response.activities;
        if (CollectionUtils2.isEmpty(activityList)) {
            return;
        }

        OnlineActivityProvider activityProvider = OnlineActivityProvider.getInstance();
        // Keyed by task id and shared across all activities of this response, so a task listed
        // under several activities is merged into one TaskModel.
        SparseArray tasks = new SparseArray();
        for (ActivityInfo2 activityInfo: activityList) {
            DebugLog.d(TAG, "activity id:" + activityInfo.activityId);
            DebugLog.d(TAG, "activity status:" + activityInfo.activityStatus);
            ArrayList<ActivityTask> tasksList = activityInfo.taskList;

            // activity status 2 enables its tasks
            boolean activityEnable = activityInfo.activityStatus == 2;
            StringBuilder sb = new StringBuilder();
            // A null task list skips the task updates, but the activity itself is still written
            // below with an empty id list.
            if (tasksList != null) {
                for (ActivityTask activityTask: tasksList) {
                    TaskModel task;
                    // a task is enabled only while its status is 0 and the activity is enabled
                    boolean taskEnable = activityTask.taskStatus == 0
                            && activityEnable;

                    // Merge rule: the first occurrence sets every field, and a later one replaces
                    // them only if it is enabled and the stored model is not. Example: task 7
                    // under activity A with status 1 is stored disabled. Under activity B with
                    // status 2 and task status 0 it becomes enabled with B's status, popupStatus
                    // and popupUrl. A third occurrence changes nothing once the task is enabled.
                    task = (TaskModel) tasks.get(activityTask.taskId);
                    if (task == null) {
                        task = new TaskModel();
                        task.setTaskId(activityTask.taskId);
                        task.setEnabled(taskEnable);
                        task.setTaskStatus(activityTask.taskStatus);
                        // popupStatus is stored as the task's progress and popupUrl as its extra
                        // info.
                        task.setProgress(activityTask.popupStatus);
                        task.setExtraInfo(activityTask.popupUrl);
                        tasks.append(activityTask.taskId, task);
                    } else if (taskEnable && !task.isEnabled()) {
                        task.setEnabled(true);
                        task.setTaskStatus(activityTask.taskStatus);
                        task.setProgress(activityTask.popupStatus);
                        task.setExtraInfo(activityTask.popupUrl);
                    }

                    DebugLog.d(TAG, "task id:" + task.getTaskId());
                    DebugLog.d(TAG, "task activation:" + task.isEnabled());
                    DebugLog.d(TAG, "task status:" + task.getStatus());
                    DebugLog.d(TAG, "task popupStatus:" + task.getProgress());
                    DebugLog.d(TAG, "task popupUrl:" + task.getExtraInfo());
                    // Written once per occurrence, so a repeated task id is written again with its
                    // merged state.
                    activityProvider.updateTaskState(task.getTaskId(), task.isEnabled(),
                            task.getStatus(), task.getProgress(), task.getExtraInfo());
                    // Builds a comma-terminated id list, e.g. tasks 3 and 7 give "3,7,", and an
                    // activity with no tasks gives an empty string.
                    sb.append(task.getTaskId());
                    sb.append(",");
                }
            }

            ActivityEntryModel entryModel = null;
            ActivityEntry entryInfo = activityInfo.activityEntry;
            if (entryInfo != null) {
                entryModel = new ActivityEntryModel();
                entryModel.setStatus(entryInfo.entryType);
                // The entry URL is stored through setTitle, and below the button text becomes the
                // description's title.
                entryModel.setTitle(entryInfo.entryUrl);
                if (entryInfo.entryInfo != null) {
                    ActivityDescription description = new ActivityDescription();
                    description.setDesc(entryInfo.entryInfo.desc);
                    description.setTitle(entryInfo.entryInfo.button);
                    entryModel.setDetail(description);
                }
            }

            // An activity without an entry gets an empty string instead of entry JSON, along with
            // the task id list built above.
            activityProvider.updateActivity(activityInfo.activityId,activityInfo.activityStatus,
                    activityInfo.activityType, activityInfo.showCount,
                    entryModel == null ? "": entryModel.toJson(), sb.toString());
        }

    }


}
