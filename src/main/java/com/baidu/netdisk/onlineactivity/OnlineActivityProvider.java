/*
 * Process-wide singleton that turns typed calls (activity id, task type) into contract Uris, sends
 * them through its dispatcher and unpacks the Bundle results with fallback values. Reads call the
 * dispatcher's query methods, and status and progress updates go through removeActivity or
 * removeTask, which forward to the handlers' update methods. getTaskInfo is the exception: it
 * reads the stored task directly from OnlineActivityStorage.
 */
package com.baidu.netdisk.onlineactivity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OnlineActivityProvider {
    public static final String TAG = "OnlineActivityProvider";

    public OnlineActivityDispatcher dispatcher;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    public static volatile OnlineActivityProvider instance;

    public static OnlineActivityProvider getInstance() {
        if (instance == null) {
            synchronized (OnlineActivityProvider.class) {
                // Checked again inside the lock so that two threads that both saw null do not each
                // create an instance.
                if (instance == null) {
                    instance = new OnlineActivityProvider();
                }
            }
        }
        return instance;
    }

    private OnlineActivityProvider() {
        dispatcher = new OnlineActivityDispatcher();
    }

    public boolean updateActivity(long activityId, int status, int finishedCount,
                                  int totalCount, String detailText, String title) {
        Uri uri = OnlineActivityContract.buildUpdateActivityStatusUri(activityId, status,
                finishedCount, totalCount, detailText, title);
        return dispatcher.removeActivity(uri);
    }

    public int getActivityStatus(long activityId) {
        Uri uri = OnlineActivityContract.getActivityStatusUri(activityId);
        Bundle result = dispatcher.queryActivity(uri);
        // Falls back to -1 when the key is absent, for example when the dispatcher returned
        // Bundle.EMPTY.
        return result.getInt("activity_status_result", -1);
    }

    public List<String> getActivityTasks(long activityId) {
        Uri uri = OnlineActivityContract.getActivityTasksUri(activityId);
        Bundle result = dispatcher.queryActivity(uri);
        String tasks = result.getString("activity_tasks_result", "");
        List<String> taskList = new ArrayList<>();
        if (!TextUtils.isEmpty(tasks)) {
            // A result such as "3,5" becomes ["3", "5"]; Arrays.asList gives a fixed-size list, so
            // callers cannot add or remove items in this case, unlike the empty ArrayList returned
            // for a missing result.
            taskList = Arrays.asList(tasks.split(","));
        }
        return taskList;
    }

    public ActivityModel getActivityInfo(long activityId) {
        Uri uri = OnlineActivityContract.getActivityInfoUri(activityId);
        Bundle result = dispatcher.queryActivity(uri);
        String activityInfo = result.getString("activity_info_result", "");
        if (TextUtils.isEmpty(activityInfo)) {
            return null;
        }
        ActivityModel model = null;
        // Any exception from parsing is logged and the method returns null, the same as when no
        // info was found.
        try {
            model = ActivityModel.fromJson(activityInfo);
        } catch (Exception e) {
            KernelLog.d(TAG, "getActivityInfo e=" + e.getMessage());
        }
        return model;
    }

    public boolean isActivated(int type) {
        Uri uri = OnlineActivityContract.getTaskActivationUri(type);
        Bundle result = dispatcher.queryTask(uri);
        // false is returned both when the task is not activated and when no handler exists for the
        // type.
        return result.getBoolean("activation_result", false);
    }

    public boolean isTaskFinished(int type) {
        Uri uri = OnlineActivityContract.getTaskFinishedUri(type);
        Bundle result = dispatcher.queryTask(uri);
        return result.getBoolean("finished_result", false);
    }

    /**
     * 更新任务状态
     *
     * @param type 任务类型
     * @param finished 任务是否完成
     */
    public boolean updateTaskState(int type, boolean finished, int improgress, int progressValue, String promption) {
        Uri uri =
                OnlineActivityContract.buildUpdateTaskStatusUri(type, finished, improgress, progressValue, promption);
        return dispatcher.removeTask(uri);
    }

    /**
     * 更新任务状态
     *
     * @param type 任务类型
     */
    public boolean updateTaskStatus(int type, int id) {
        Uri uri = OnlineActivityContract.getUpdateTaskProgressUri(type, id);
        return dispatcher.removeTask(uri);
    }

    /**
     * 重置某个任务
     *
     * @param type 重置的任务类型
     */
    public boolean resetTask(int type) {
        // Sends an unfinished state with the fixed values 2 and 1 and an empty prompt through the
        // same update path as updateTaskState.
        return updateTaskState(type, false, 2, 1, "");
    }

    /**
     * 获取任务完成情况
     */
    public ArrayList<Integer> getEnabledTaskIds() {
        return dispatcher.getEnabledTaskIds();
    }

    /**
     * 获取任务模型
     */
    public TaskModel getTaskInfo(int type) {
        // Reads persisted task JSON, not the handlers, so it returns null when nothing has been
        // stored for the type.
        return OnlineActivityStorage.loadTask(type);
    }
}
