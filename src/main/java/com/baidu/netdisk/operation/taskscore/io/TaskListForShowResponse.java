/*
 * Holds a task list for display together with its request id. Gson fills it from JSON through the
 * serialized names, and it moves between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, request id then data. CREATOR
 * rebuilds instances through that constructor.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TaskListForShowResponse extends BaseResponse implements Parcelable {

    @SerializedName("request_id")
    public long mRequestId;

    @SerializedName("data")
    public TaskListForShowData mData;

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(final long mRequestId) {
        this.mRequestId = mRequestId;
    }

    public TaskListForShowData getData() {
        return mData;
    }

    public void setData(final TaskListForShowData mData) {
        this.mData = mData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mRequestId);
        // writeParcelable also records the class name so the nested object can be rebuilt on the
        // read side; a null mData is written as null and read back as null.
        dest.writeParcelable(mData, flags);
    }

    public TaskListForShowResponse() {
    }

    public TaskListForShowResponse(final Parcel in) {
        mRequestId = in.readLong();
        // The class loader of TaskListForShowData is passed so the nested class can be resolved
        // when unparcelling.
        mData = in.readParcelable(TaskListForShowData.class.getClassLoader());
    }

    public static final Creator<TaskListForShowResponse> CREATOR = new Creator<TaskListForShowResponse>() {
        @Override
        public TaskListForShowResponse createFromParcel(final Parcel source) {
            return new TaskListForShowResponse(source);
        }

        @Override
        public TaskListForShowResponse[] newArray(final int size) {
            return new TaskListForShowResponse[size];
        }
    };
}
