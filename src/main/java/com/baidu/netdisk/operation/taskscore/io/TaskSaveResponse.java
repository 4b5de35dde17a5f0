/*
 * Carries the outcome of saving a task: a request id plus a TaskSaveResult. Gson reads them from
 * the JSON keys request_id and result, and the object moves across Android components as a
 * Parcelable. Writing and reading both go request id first, then result, and CREATOR builds
 * instances through the Parcel constructor, so the two sequences must stay aligned.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TaskSaveResponse extends BaseResponse implements Parcelable {

    @SerializedName("request_id")
    public long mRequestId;

    @SerializedName("result")
    public TaskSaveResult mResult;

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(final long mRequestId) {
        this.mRequestId = mRequestId;
    }

    public TaskSaveResult getResult() {
        return mResult;
    }

    public void setResult(final TaskSaveResult mResult) {
        this.mResult = mResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mRequestId);
        dest.writeParcelable(mResult, flags);
    }

    public TaskSaveResponse() {
    }

    public TaskSaveResponse(final Parcel in) {
        // Reading must follow the write order exactly, because a Parcel stores no field names;
        // swapping these steps would misread the bytes.
        mRequestId = in.readLong();
        mResult = in.readParcelable(TaskSaveResult.class.getClassLoader());
    }

    public static final Creator<TaskSaveResponse> CREATOR = new Creator<TaskSaveResponse>() {
        @Override
        public TaskSaveResponse createFromParcel(final Parcel source) {
            return new TaskSaveResponse(source);
        }

        @Override
        public TaskSaveResponse[] newArray(final int size) {
            return new TaskSaveResponse[size];
        }
    };
}
