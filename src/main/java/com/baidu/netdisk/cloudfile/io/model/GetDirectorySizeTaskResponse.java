/*
 * Status reply for a directory size task: Gson fills the status, task error code, progress, total
 * and a list of per-directory entries. The Parcel constructor, writeToParcel and CREATOR together
 * let the reply travel through an Android Parcel.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * get directory'size by the response's info
 *
 */
public class GetDirectorySizeTaskResponse extends BaseResponse implements Parcelable {

    public static final String TAG = "FileManagerTaskResponse";

    /**
     * 任务状态。
     */
    @SerializedName("status")
    public String status;

    /**
     * 任务错误码
     */
    @SerializedName("task_errno")
    public int taskErrno;

    /**
     * 任务完成进度
     */
    @SerializedName("progress")
    public int progress;

    /**
     * 任务总数
     */
    @SerializedName("total")
    public int total;

    /**
     * 各目录的信息
     */
    @SerializedName("list")
    public ArrayList<GetDirectorySizeTaskListInfoResponse> list;

    public GetDirectorySizeTaskResponse (Parcel in) {
        status = in.readString();
        taskErrno = in.readInt();
        progress = in.readInt();
        total = in.readInt();
        // readArrayList needs the entry class loader to find each element's class and its CREATOR;
        // the untyped ArrayList it returns is assigned to the typed field unchecked.
        list =  in.readArrayList(GetDirectorySizeTaskListInfoResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in the constructor's read order, and changing one side without the other
     * misaligns every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {          
        dest.writeString(status);
        dest.writeInt(taskErrno);
        dest.writeInt(progress);
        dest.writeInt(total);
        dest.writeList(list);
    }

    public static final Creator<GetDirectorySizeTaskResponse> 
                        CREATOR = new GetDirectorySizeTaskResponseCreator();
}
