/*
 * Carries the status of an unzip-copy task as Gson reads it from a response: request id, error
 * number, status text, progress, the interval for the next query and a nested extra object. It can
 * also travel through a Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * one shared order, which differs from the order the fields are declared in.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UnzipCopyTaskResponse extends BaseResponse implements Parcelable {
    public static final String TAG = "UnzipCopyTaskResponse";

    @SerializedName("request_id")
    public long requestId;
    @SerializedName("task_errno")
    public int taskErrno;
    @SerializedName("status")
    public String status;
    @SerializedName("progress")
    public int progress;
    @SerializedName("query_interval")
    public int queryInterval;
    @SerializedName("extra")
    public UnzipCopyTaskExtraResponse extra;

    /**
     * Reads in the same order writeToParcel writes: requestId, status, progress, taskErrno, extra,
     * queryInterval. Adding or moving a field means changing both methods together.
     */
    public UnzipCopyTaskResponse(Parcel in) {
        requestId = in.readLong();
        status = in.readString();
        progress = in.readInt();
        taskErrno = in.readInt();
        // The extra class's own loader is passed so the nested Parcelable can be rebuilt; a null
        // extra that was written comes back as null.
        extra = in.readParcelable(UnzipCopyTaskExtraResponse.class.getClassLoader());
        queryInterval = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        dest.writeString(status);
        dest.writeInt(progress);
        dest.writeInt(taskErrno);
        dest.writeParcelable(extra, 0);
        dest.writeInt(queryInterval);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<UnzipCopyTaskResponse> CREATOR = new Creator<UnzipCopyTaskResponse>() {
        @Override
        public UnzipCopyTaskResponse createFromParcel(Parcel in) {
            return new UnzipCopyTaskResponse(in);
        }

        @Override
        public UnzipCopyTaskResponse[] newArray(int size) {
            return new UnzipCopyTaskResponse[size];
        }
    };
}
