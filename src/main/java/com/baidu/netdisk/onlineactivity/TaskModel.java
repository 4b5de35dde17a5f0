/*
 * Holds one activity task's state (id, status, enabled flag, progress, extra text and a sparse map
 * of integer counters) and converts it to and from JSON with Gson. The two-argument constructor
 * gives a ready-to-use instance with an empty counter map and empty extra text. The no-argument
 * constructor leaves every field at its Java default, with counters null, for Gson or callers to
 * fill. fromJson and toJson form the round trip between an instance and its JSON string.
 */
package com.baidu.netdisk.onlineactivity;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class TaskModel {
    public static final String TAG = "TaskModel";

    public int taskId;
    public int mTaskStatus;
    public boolean enabled;
    public int progress;
    public String extraInfo;
    /**
     * Maps an action code to how many times it was reported; it may be null on an instance from
     * the no-argument constructor or from JSON that lacks this field.
     */
    public SparseIntArray counters;

    public TaskModel() {
    }

    public TaskModel(int taskId, int taskStatus) {
        this.taskId = taskId;
        mTaskStatus = taskStatus;
        enabled = true;
        progress = 0;
        extraInfo = "";
        // Starts empty, so a counter lookup returns the caller's default until the first put for
        // that key.
        counters = new SparseIntArray(1);
    }

    /**
     * Returns null for null or empty input, and also when Gson throws, so callers must null-check
     * the result.
     */
    public static TaskModel fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        TaskModel taskModel = null;
        try {
            Gson gson = new Gson();
            taskModel = gson.fromJson(json, TaskModel.class);
        } catch (JsonSyntaxException exception) {
            DebugLog.e(TAG, "JsonSyntaxException:" + exception.toString() + " json:" + json);
        } catch (JsonIOException exception) {
            DebugLog.e(TAG, "JsonIOException:" + exception.toString() + " json:" + json);
        } catch (JsonParseException exception) {
            DebugLog.e(TAG, "JsonParseException:" + exception.toString() + " json:" + json);
        }
        return taskModel;
    }

    public String toJson() {
        String json = new Gson().toJson(this);
        DebugLog.d(TAG, "json:" + json);
        return json;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getStatus() {
        return mTaskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.mTaskStatus = taskStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public SparseIntArray getCounters() {
        return counters;
    }

    public void setCounters(SparseIntArray counters) {
        this.counters = counters;
    }
}
