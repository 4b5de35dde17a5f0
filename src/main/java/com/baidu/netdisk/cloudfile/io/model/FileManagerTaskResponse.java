/*
 * Carries the status, task error number, progress, total and per-file list from a file-management
 * task query, and can travel through a Parcel. The Parcel constructor reads the fields in the same
 * order writeToParcel writes them: status, taskErrno, progress, total, then the list. List entries
 * are rebuilt with FileManagerTaskListInfoResponse's class loader.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 文件管理的“任务进度和结果”查询
 */
public class FileManagerTaskResponse extends BaseResponse implements Parcelable {

    public static final String TAG = "FileManagerTaskResponse";

    @SerializedName("status")
    public String status;

    @SerializedName("task_errno")
    public int taskErrno;

    @SerializedName("progress")
    public int progress;

    @SerializedName("total")
    public int total;

    @SerializedName("list")
    public ArrayList<FileManagerTaskListInfoResponse> list;

    public FileManagerTaskResponse(Parcel in) {
        status = in.readString();
        taskErrno = in.readInt();
        progress = in.readInt();
        total = in.readInt();
        list = in.readArrayList(FileManagerTaskListInfoResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(status);
        dest.writeInt(taskErrno);
        dest.writeInt(progress);
        dest.writeInt(total);
        // The list is written last, so it must also be read last by readArrayList in the
        // constructor. Any change to this order shifts every value that follows.
        dest.writeList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FileManagerTaskResponse> CREATOR =
            new FileManagerTaskResponseCreator();
}
