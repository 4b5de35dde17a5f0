/*
 * Holds the progress of one task as Gson decodes it from snake_case JSON keys, and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order. CREATOR is the hook the platform calls to rebuild an instance
 * from a parcel. fsid, result and status have no annotation, so Gson matches them by their own
 * names.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestTaskProgressInfo implements Parcelable {
    public static final String TAG = "RestTaskProgressInfo";

    public long fsid;

    public int result;

    public int status;

    @SerializedName("file_size")
    public long fileSize;

    @SerializedName("finished_size")
    public long finishedSize;

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("finish_time")
    public long finishTime;

    @SerializedName("task_name")
    public String taskName;

    @SerializedName("save_path")
    public String savePath;

    @SerializedName("source_url")
    public String sourceUrl;

    @SerializedName("file_list")
    public ArrayList<RestTaskFileListInfo> fileList;


    @Override
    public String toString() {
        // Leaves out fsid, sourceUrl and fileList, so two objects that differ only in those print
        // the same.
        return "TAG:" + TAG + ", result:" + result + ",status:" + status + ",file_size:" + fileSize
                + ",finished_size:" + finishedSize + ",create_time:" + createTime
                + ",start_time:" + startTime + ",finish_time:" + finishTime
                + ",taskName:" + taskName + ",savePath:" + savePath;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special content flags are reported.
        return 0;
    }

    // fsid and sourceUrl are not written to the parcel
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(result);
        parcel.writeInt(status);
        parcel.writeLong(fileSize);
        parcel.writeLong(finishedSize);
        parcel.writeLong(createTime);
        parcel.writeLong(startTime);
        parcel.writeLong(finishTime);
        parcel.writeString(taskName);
        parcel.writeString(savePath);
        // writeList records each element's class along with its value, so list items must be types
        // Parcel can write; a null list round-trips as null.
        parcel.writeList(fileList);
    }

    public RestTaskProgressInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later value. After a round trip fsid is 0 and sourceUrl is null.
     */
    public RestTaskProgressInfo(Parcel parcel) {
        result = parcel.readInt();
        status = parcel.readInt();
        fileSize = parcel.readLong();
        finishedSize = parcel.readLong();
        createTime = parcel.readLong();
        startTime = parcel.readLong();
        finishTime = parcel.readLong();
        taskName = parcel.readString();
        savePath = parcel.readString();
        // This class's loader is used to resolve the element classes named in the parcel.
        fileList = parcel.readArrayList(RestTaskProgressInfo.class.getClassLoader());
    }

    public static final Creator<RestTaskProgressInfo> CREATOR = new Creator<RestTaskProgressInfo>() {
        @Override
        public RestTaskProgressInfo createFromParcel(Parcel parcel) {
            return new RestTaskProgressInfo(parcel);
        }

        @Override
        public RestTaskProgressInfo[] newArray(int size) {
            return new RestTaskProgressInfo[size];
        }
    };
}
