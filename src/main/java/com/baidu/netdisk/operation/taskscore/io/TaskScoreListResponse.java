/*
 * Parcelable carrier for a task score list response. It maps the JSON request_id and result fields
 * and writes both to a Parcel in the same order the Parcel constructor reads them back.
 */
package com.baidu.netdisk.operation.taskscore.io;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TaskScoreListResponse extends BaseResponse implements Parcelable {
    @SerializedName("request_id")
    public long mRequestId;
    @SerializedName("result")
    public TaskScoreResult mResult;

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(final long requestId) {
        mRequestId = requestId;
    }

    public TaskScoreResult getResult() {
        return mResult;
    }

    public void setResult(TaskScoreResult result) {
        this.mResult = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    // 用来序列化Class

    public static final Creator<TaskScoreListResponse> CREATOR = new Creator<TaskScoreListResponse>() {

        @Override
        public TaskScoreListResponse createFromParcel(final Parcel parcel) {
            return new TaskScoreListResponse(parcel);
        }

        @Override
        public TaskScoreListResponse[] newArray(final int size) {
            return new TaskScoreListResponse[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int parcelableFlags) {
        // Write order, long then parcelable, must match the reads in the Parcel constructor or the
        // fields are misread.
        dest.writeLong(mRequestId);
        dest.writeParcelable(mResult, parcelableFlags);
    }

    public TaskScoreListResponse() {
    }

    public TaskScoreListResponse(final Parcel parcel) {
        mRequestId = parcel.readLong();
        // TaskScoreResult's own class loader is passed so the nested parcelable can be recreated;
        // a null mResult written above comes back as null.
        mResult = parcel.readParcelable(TaskScoreResult.class.getClassLoader());
    }
}
