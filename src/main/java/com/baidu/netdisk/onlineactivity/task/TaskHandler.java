/*
 * Base for per-task handlers that answer query and update URIs for one task id. registerUris maps
 * four paths to match codes, and callers pass the matched code and URI to queryTask or updateTask;
 * checkFinished serves a direct check. The TaskModel is loaded lazily from OnlineActivityStorage
 * into the shared task field. Each update that changes state is written back, or the stored task
 * is deleted when the field has become null. Subclasses supply only reportProgress and isFinished.
 */
package com.baidu.netdisk.onlineactivity.task;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.OnlineActivityContract;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;
import com.baidu.netdisk.onlineactivity.TaskModel;

/**
 * Task handler
 */
public abstract class TaskHandler {

    public static final int UPDATE_PROGRESS_CODE = 100;

    public static final int UPDATE_STATUS_CODE = 101;

    public static final int QUERY_ACTIVATION_CODE = 102;

    public static final int QUERY_FINISHED_CODE = 103;

    public static final String TAG = "TaskHandler";

    /**
     * Register service uri
     */
    public static void registerUris(String authority, UriMatcher matcher) {
        matcher.addURI(authority, "update_task_progress_path", UPDATE_PROGRESS_CODE);
        matcher.addURI(authority, "update_task_status_path", UPDATE_STATUS_CODE);
        matcher.addURI(authority, "query_task_activation_path", QUERY_ACTIVATION_CODE);
        matcher.addURI(authority, "query_task_finished_path", QUERY_FINISHED_CODE);
    }

    public int taskId;
    /**
     * Null until it is loaded or created, and set back to null when an update deactivates the
     * task.
     */
    public TaskModel task;

    public TaskHandler(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Query task mode
     */
    public final Bundle queryTask(int match, Uri uri) {
        DebugLog.d(TAG, "query match:" + match);
        DebugLog.d(TAG, "query task:" + uri.toString());
        if (task == null) {
            task = OnlineActivityStorage.loadTask(taskId);
        }

        // Task model does not exist
        if (task == null) {
            DebugLog.d(TAG, "task is null");
            // Returned before the switch, so a missing task gives no result key at all rather than
            // false.
            return Bundle.EMPTY;
        }

        Bundle extras = new Bundle();
        switch (match) {
            case QUERY_FINISHED_CODE:
                extras.putBoolean("finished_result", isFinished());
                break;

            case QUERY_ACTIVATION_CODE:
                extras.putBoolean("activation_result", task.isEnabled());
                break;
            // An update code passed here yields a new but empty Bundle.
            default:
                break;
        }
        return extras;
    }

    /**
     * Query task status
     */
    public final boolean checkFinished() {
        DebugLog.d(TAG, "check task finished:" + taskId);
        if (task == null) {
            task = OnlineActivityStorage.loadTask(taskId);
        }

        // Task model does not exist
        if (task == null) {
            return false;
        }

        return isFinished();
    }

    /**
     * Update and receive a message uri
     */
    public final boolean updateTask(int match, Uri uri) {
        boolean update = false;
        DebugLog.d(TAG, "update match:" + match);
        DebugLog.d(TAG, "update task:" + uri.toString());
        if (task == null) {
            task = OnlineActivityStorage.loadTask(taskId);
        }

        switch (match) {
            case UPDATE_PROGRESS_CODE:
                // The URI's sub-task id is handed to the subclass as its argument; without a
                // loaded task, no progress is recorded.
                update = task != null && reportProgress(OnlineActivityContract.parseSubTaskId(uri));
                break;

            case UPDATE_STATUS_CODE:
                // Status updates run even with no task, because they may create one.
                update = updateActivation(uri);
                break;
            default:
                break;
        }

        if (update) {
            // A finished task is disabled before saving, so the stored copy no longer reports
            // activation.
            if (task != null && isFinished()) {
                task.setEnabled(false);
            }
            // Saving only after a real change keeps repeated identical URIs from rewriting
            // storage.
            saveTask();
        }
        return update;
    }

    /**
     * Saves the task, or deletes the stored one when there is no task
     */
    private void saveTask() {
        if (task == null) {
            OnlineActivityStorage.deleteTask(taskId);
        } else {
            OnlineActivityStorage.saveTask(task);
        }
    }

    private boolean updateActivation(Uri uri) {
        boolean activation = OnlineActivityContract.parseTaskActivation(uri);
        int taskStatus = OnlineActivityContract.parseTaskStatus(uri);
        int popupStatus = OnlineActivityContract.parsePopupStatus(uri);
        String popupUrl = OnlineActivityContract.parsePopupUrl(uri);
        DebugLog.d(TAG, "update activation:" + activation + " taskStatus:" + taskStatus
                + " popupStatus:" + popupStatus + " popupUrl:" + popupUrl);

        if (task == null) {
            if (activation) {
                DebugLog.d(TAG, "create new task");
                task = new TaskModel();
                task.setTaskId(taskId);
                task.setEnabled(true);
                task.setTaskStatus(taskStatus);
                // The popup status is kept in the model's progress field and the popup URL in its
                // extra info.
                task.setProgress(popupStatus);
                task.setExtraInfo(popupUrl);
                return true;
            }

            // An inactive update for a task that does not exist changes nothing and is not saved.
            return false;
        }

        DebugLog.d(TAG, "source activation:" + task.isEnabled() + " taskStatus:" + task.getStatus()
                + " popupStatus:" + task.getProgress() + " popupUrl:" + task.getExtraInfo());
        // An active update matching every stored field returns false, so nothing is saved; for
        // example, the task is stored enabled with status 1, popup 0 and the same URL, and the URI
        // repeats those values.
        if (activation && task.isEnabled() && (taskStatus == task.getStatus()) &&
                (popupStatus == task.getProgress()) && popupUrl.equals(task.getExtraInfo())) {
            return false;
        }

        if (activation) {
            task.setEnabled(true);
            task.setTaskStatus(taskStatus);
            task.setProgress(popupStatus);
            task.setExtraInfo(popupUrl);
        } else {
            // Clearing the field makes saveTask delete the stored task for this id.
            task = null;
        }
        return true;
    }

    public abstract boolean reportProgress(int subTaskId);

    public abstract boolean isFinished();
}
