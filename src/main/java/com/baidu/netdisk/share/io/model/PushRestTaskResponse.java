/*
 * Carries the result of a push-channel download request, a task id plus a from value, read from
 * JSON through the task_id name and passed between components as a Parcelable.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * PUSH通道下载返回的结果，只返回任务id。
 *
 */
public class PushRestTaskResponse implements Parcelable {

    public static final String TAG = "PushRestTaskResponse";

    /**
     * Bundle中磁力类离线下载返回进度信息
     */
    public static final String PUSH_REST_TASK_PROGRESS_INFO = "push_rest_task_progress_info";

    public String from;

    /**
     * 离线下载的任务ID，唯一标识
     */
    @SerializedName("task_id")
    public String taskId;

    public PushRestTaskResponse() {
    }

    /**
     * Fields are read in the order writeToParcel writes them, from and then taskId; changing only
     * one side swaps the two strings.
     */
    public PushRestTaskResponse(Parcel in) {
        from = in.readString();
        taskId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
        dest.writeString(taskId);
        Bundle progressBundle = new Bundle();
    }

    public static final Creator<PushRestTaskResponse> CREATOR = new PushRestTaskResponseCreator();
}
