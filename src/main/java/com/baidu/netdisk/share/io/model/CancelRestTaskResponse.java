/*
 * Carries the reply to cancelling a task, with Gson filling taskId from the task_id JSON key and
 * Parcelable support for passing it between Android components. Only taskId goes into the parcel,
 * so inherited fields such as requestId are not restored by the Parcel constructor.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CancelRestTaskResponse extends RestResponse implements Parcelable {
    public static final String TAG = "CancelTaskRestResponse";

    @SerializedName("task_id")
    public String taskId;

    public CancelRestTaskResponse() {
    }

    @Override
    public String toString() {
        return "TAG:"+TAG+","+super.toString() +",task_id:"+ taskId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
    }

    public static final Parcelable.Creator<CancelRestTaskResponse> CREATOR = new Parcelable.Creator<CancelRestTaskResponse>() {
        @Override
        public CancelRestTaskResponse createFromParcel(Parcel source) {
            return new CancelRestTaskResponse(source);
        }

        @Override
        public CancelRestTaskResponse[] newArray(int size) {
            return new CancelRestTaskResponse[size];
        }
    };

    /**
     * Called through CREATOR; reads back the single string that writeToParcel wrote.
     */
    public CancelRestTaskResponse(Parcel source) {
        taskId = source.readString();
    }
}
