/*
 * Routes content-style Uris to handlers: activity Uris go to the single ActivityHandler, and task
 * Uris go to the TaskHandler registered under the task id parsed from the Uri. One static
 * UriMatcher, shared by all instances, turns each Uri into a match code, and the chosen handler
 * uses that code to pick the operation. When no handler applies, queries return Bundle.EMPTY and
 * updates return false, so callers read default values instead of null.
 */
package com.baidu.netdisk.onlineactivity;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.onlineactivity.task.ActivityHandler;
import com.baidu.netdisk.onlineactivity.task.AddCardTask;
import com.baidu.netdisk.onlineactivity.task.InviteFriendsTask;
import com.baidu.netdisk.onlineactivity.task.OpenBatteryOptimizationTask;
import com.baidu.netdisk.onlineactivity.task.OpenNotificationTask;
import com.baidu.netdisk.onlineactivity.task.SetAlbumTask;
import com.baidu.netdisk.onlineactivity.task.ShareFileTask;
import com.baidu.netdisk.onlineactivity.task.TaskHandler;

import java.util.ArrayList;

/**
 * 调度器，包含Task和ActivityHandler
 */
public class OnlineActivityDispatcher {
    public static final String TAG = "OnlineActivityDispatcher";

    /**
     * Built once when the class loads, so the task and activity Uri patterns are registered in the
     * same matcher before any dispatch.
     */
    public static UriMatcher uriMatcher = createUriMatcher();

    /**
     * Keyed by task id; a Uri whose parsed id has no entry here resolves to no handler.
     */
    public SparseArray<TaskHandler> taskHandlers;
    public ActivityHandler activityHandler;

    public static UriMatcher createUriMatcher() {
        // The root node gets code -1, the same value UriMatcher returns for an unmatched Uri.
        UriMatcher uriMatcher = new UriMatcher(-1);
        TaskHandler.registerUris("online_task", uriMatcher);
        ActivityHandler.addUris("online_activity", uriMatcher);
        return uriMatcher;
    }

    public OnlineActivityDispatcher() {
        taskHandlers = new SparseArray<>();
        activityHandler = new ActivityHandler();

        // Ids are inserted out of order, but SparseArray keeps its keys sorted, so iteration
        // visits 1, 4, 5, 6, 7, 8.
        taskHandlers.put(4, new AddCardTask());
        taskHandlers.put(1, new SetAlbumTask());
        taskHandlers.put(5, new ShareFileTask());
        taskHandlers.put(6, new OpenNotificationTask());
        taskHandlers.put(7, new OpenBatteryOptimizationTask());
        taskHandlers.put(8, new InviteFriendsTask());
    }

    public Bundle queryActivity(Uri uri) {
        if (activityHandler == null) {
            return Bundle.EMPTY;
        }
        long activityId = OnlineActivityContract.parseActivityId(uri);
        // The id is stored on the shared handler before the query runs, so the handler works with
        // this call's activity; keep this before queryActivity.
        activityHandler.setActivityId(activityId);
        int match = uriMatcher.match(uri);
        return activityHandler.queryActivity(match, uri);
    }

    public boolean removeActivity(Uri uri) {
        if (activityHandler == null) {
            return false;
        }
        long activityId = OnlineActivityContract.parseActivityId(uri);
        // Same order as queryActivity: set the id first, then forward the match code to
        // updateActivity, whose result is returned.
        activityHandler.setActivityId(activityId);
        int match = uriMatcher.match(uri);
        return activityHandler.updateActivity(match, uri);
    }

    public Bundle queryTask(Uri uri) {
        TaskHandler taskHandler = findTaskHandler(uri);
        if (taskHandler == null) {
            return Bundle.EMPTY;
        }
        int match = uriMatcher.match(uri);
        return taskHandler.queryTask(match, uri);
    }

    public boolean removeTask(Uri uri) {
        TaskHandler taskHandler = findTaskHandler(uri);
        if (taskHandler == null) {
            return false;
        }
        int match = uriMatcher.match(uri);
        return taskHandler.updateTask(match, uri);
    }

    /**
     * Adds each task id whose handler reports checkFinished as true, in ascending key order; if
     * only handlers 1 and 6 report finished, the result is [1, 6].
     */
    public ArrayList<Integer> getEnabledTaskIds() {
        ArrayList<Integer> taskIds = new ArrayList<>();
        for (int index = 0; index < taskHandlers.size(); index++) {
            int taskId = taskHandlers.keyAt(index);
            TaskHandler handler = taskHandlers.valueAt(index);
            boolean finished = handler.checkFinished();
            if (finished) {
                taskIds.add(taskId);
            }
        }
        return taskIds;
    }

    private TaskHandler findTaskHandler(Uri uri) {
        int taskId = OnlineActivityContract.parseTaskId(uri);
        KernelLog.d(TAG, "task id: " + taskId);
        // Returns null for unregistered ids, which queryTask and removeTask turn into Bundle.EMPTY
        // or false.
        return taskHandlers.get(taskId);
    }
}
