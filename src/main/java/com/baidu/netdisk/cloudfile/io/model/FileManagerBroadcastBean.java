package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 文件管理任务（移动、复制、删除、还原）进度广播的数据载体，放在 "extra_file_manager_result" 中
 */
public class FileManagerBroadcastBean implements Parcelable {

    public long taskId;

    public int taskType;

    /**
     * 任务状态：running、success、failed
     */
    public String taskStatus;

    /**
     * 任务的错误码（task_errno）
     */
    public int taskError;

    public int progress;

    /**
     * 失败类型，4 表示网络异常
     */
    public int failedType;

    public int totalFailedCount;

    public int failedCount;

    /**
     * 任务完成后需要刷新的目录
     */
    public String destDir;

    /**
     * 任务完成后是否刷新 destDir 的列表
     */
    public boolean callList;

    public ArrayList<FileManagerTaskListInfoResponse> list;

    /**
     * 由任务查询的应答构造：状态、进度、错误码和文件列表取自 response，response 为空时只带失败类型
     */
    public FileManagerBroadcastBean(long taskId, int taskType, FileManagerTaskResponse response,
                                    int totalFailedCount, int failedCount, int failedType,
                                    String destDir, boolean callList) {
        this.taskId = taskId;
        this.taskType = taskType;
        if (response != null) {
            taskStatus = response.status;
            taskError = response.taskErrno;
            progress = response.progress;
            list = response.list;
        } else if (failedType == 4) {
            taskStatus = "failed";
        }
        this.totalFailedCount = totalFailedCount;
        this.failedCount = failedCount;
        this.failedType = failedType;
        this.destDir = destDir;
        this.callList = callList;
    }

    public FileManagerBroadcastBean(Parcel in) {
        taskId = in.readLong();
        taskType = in.readInt();
        taskStatus = in.readString();
        taskError = in.readInt();
        progress = in.readInt();
        failedType = in.readInt();
        totalFailedCount = in.readInt();
        failedCount = in.readInt();
        destDir = in.readString();
        callList = in.readInt() != 0;
        list = in.createTypedArrayList(FileManagerTaskListInfoResponse.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeInt(taskType);
        dest.writeString(taskStatus);
        dest.writeInt(taskError);
        dest.writeInt(progress);
        dest.writeInt(failedType);
        dest.writeInt(totalFailedCount);
        dest.writeInt(failedCount);
        dest.writeString(destDir);
        dest.writeInt(callList ? 1 : 0);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FileManagerBroadcastBean> CREATOR =
            new Parcelable.Creator<FileManagerBroadcastBean>() {
                @Override
                public FileManagerBroadcastBean createFromParcel(Parcel source) {
                    return new FileManagerBroadcastBean(source);
                }

                @Override
                public FileManagerBroadcastBean[] newArray(int size) {
                    return new FileManagerBroadcastBean[size];
                }
            };
}
