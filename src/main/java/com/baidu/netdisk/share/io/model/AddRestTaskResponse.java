/*
 * Carries the reply to adding a task: Gson fills taskId and rapidDownload from the task_id and
 * rapid_download JSON keys, and Parcelable support lets the object be passed between Android
 * components. writeToParcel and the Parcel constructor share one field order: taskId, the
 * inherited requestId, then rapidDownload.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddRestTaskResponse extends RestResponse implements Parcelable {
    public static final String TAG = "AddTaskRestResponse";

    @SerializedName("task_id")
    public String taskId;
    @SerializedName("rapid_download")
    public int rapidDownload;

    public AddRestTaskResponse() {
    }

    @Override
    public String toString() {
        return "TAG:"+TAG+","+super.toString() +",task_id:"+ taskId+",rapid_download:"+rapidDownload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeLong(requestId);
        dest.writeInt(rapidDownload);
    }

    public static final Parcelable.Creator<AddRestTaskResponse> CREATOR = new Parcelable.Creator<AddRestTaskResponse>() {
        @Override
        public AddRestTaskResponse createFromParcel(Parcel source) {
            return new AddRestTaskResponse(source);
        }

        @Override
        public AddRestTaskResponse[] newArray(int size) {
            return new AddRestTaskResponse[size];
        }
    };

    /**
     * Reached through CREATOR; each read must match the type and position of its write, or later
     * fields are read from the wrong bytes.
     */
    public AddRestTaskResponse(Parcel source) {
        taskId = source.readString();
        requestId = source.readLong();
        rapidDownload = source.readInt();
    }
}
