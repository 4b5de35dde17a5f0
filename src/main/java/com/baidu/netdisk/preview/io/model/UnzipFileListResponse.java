/*
 * Holds a listing response that Gson reads: request id, task id and a list of UnzipFileInfo
 * entries. It is Parcelable, so the whole list can be passed as one object. Each element is
 * written as its own Parcelable and rebuilt through that entry class.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnzipFileListResponse extends BaseResponse implements Parcelable {
    public static final String TAG = "UnzipFileListResponse";

    @SerializedName("request_id")
    public long request_id;
    @SerializedName("taskid")
    public String taskid;
    @SerializedName("list")
    public ArrayList<UnzipFileInfo> list;

    /**
     * Reads in the same order writeToParcel writes: request_id, taskid, then the list.
     */
    public UnzipFileListResponse(Parcel in) {
        request_id = in.readLong();
        taskid = in.readString();
        // The loader of UnzipFileInfo lets each element be rebuilt through its CREATOR. A null
        // list that was written comes back as null, and an empty list comes back empty.
        list = in.readArrayList(UnzipFileInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(request_id);
        dest.writeString(taskid);
        // writeList stores the size and then each element with a type tag, which readArrayList
        // uses to restore the entries.
        dest.writeList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnzipFileListResponse> CREATOR = new Creator<UnzipFileListResponse>() {
        @Override
        public UnzipFileListResponse createFromParcel(Parcel in) {
            return new UnzipFileListResponse(in);
        }

        @Override
        public UnzipFileListResponse[] newArray(int size) {
            return new UnzipFileListResponse[size];
        }
    };
}
