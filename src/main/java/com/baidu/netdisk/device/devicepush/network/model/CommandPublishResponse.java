/*
 * Holds the server's reply to a command publish: Gson fills the task ID list from "task_ids", and
 * requestId comes from DeviceResponse. The Parcelable form carries only requestId and mTaskIds,
 * written and read in that sequence.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 命令推送返回Bean
 */
public class CommandPublishResponse extends DeviceResponse implements Parcelable {

    public static final String TAG = "CommandPublishResponse";

    @SerializedName("task_ids")
    public ArrayList<String> mTaskIds;

    public CommandPublishResponse() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The long must come before the string list to match the Parcel constructor's reads.
        parcel.writeLong(requestId);
        parcel.writeStringList(mTaskIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommandPublishResponse> CREATOR = new Creator<CommandPublishResponse>() {
        @Override
        public CommandPublishResponse createFromParcel(Parcel parcel) {
            return new CommandPublishResponse(parcel);
        }

        @Override
        public CommandPublishResponse[] newArray(int i) {
            return new CommandPublishResponse[i];
        }
    };

    public CommandPublishResponse(Parcel parcel) {
        requestId = parcel.readLong();
        // A list that was written as null comes back as null, not as an empty list.
        mTaskIds = parcel.createStringArrayList();
    }
}
