/*
 * Holds the reply of the video appeal check, read from the JSON fields request_id, banned and
 * result, and lets it travel between Android components inside a Parcel.
 */
package com.baidu.netdisk.appeal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class AppealInfoResponse extends BaseResponse implements Parcelable {
    @SerializedName("request_id")
    public long requestId;

    @SerializedName("banned")
    public int banned;

    @SerializedName("result")
    public String result;

    /**
     * Reads the fields in the same order that writeToParcel writes them (long, int, string).
     * Reordering one side without the other shifts every later field.
     */
    public AppealInfoResponse(Parcel parcel) {
        requestId = parcel.readLong();
        banned = parcel.readInt();
        result = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(requestId);
        parcel.writeInt(banned);
        parcel.writeString(result);

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<AppealInfoResponse> CREATOR = new Creator<AppealInfoResponse>() {
        @Override
        public AppealInfoResponse createFromParcel(Parcel source) {
            return new AppealInfoResponse(source);
        }

        @Override
        public AppealInfoResponse[] newArray(int size) {
            return new AppealInfoResponse[size];
        }
    };
}
