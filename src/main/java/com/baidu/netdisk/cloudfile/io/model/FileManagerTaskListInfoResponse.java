package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文件管理的“任务列表的信息详情”返回协议类
 */
public class FileManagerTaskListInfoResponse implements Parcelable {

    public static final String TAG = "FileManagerTaskListInfoResponse";

    @SerializedName("from")
    public String from;

    @SerializedName("fs_id")
    public long fsid;

    @SerializedName("path")
    public String path;

    @SerializedName("from_meta")
    public FileMetaInfo from_meta;

    @SerializedName("to_meta")
    public FileMetaInfo to_meta;

    @SerializedName("error_code")
    public int error_code;

    @SerializedName("to")
    public String to;

    /**
     * Must read in the exact order writeToParcel writes: from, to, path, error_code, fsid, then
     * both metas. Any mismatch shifts every later value.
     */
    public FileManagerTaskListInfoResponse(Parcel in) {
        from = in.readString();
        to = in.readString();
        path = in.readString();
        error_code = in.readInt();
        fsid = in.readLong();
        from_meta = in.readParcelable(FileMetaInfo.class.getClassLoader());
        to_meta = in.readParcelable(FileMetaInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // fsid is written right after error_code, matching the read order in the constructor.
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(path);
        dest.writeInt(error_code);
        dest.writeLong(fsid);
        dest.writeParcelable(from_meta, 0);
        dest.writeParcelable(to_meta, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FileManagerTaskListInfoResponse> CREATOR = new FileManagerTaskListInfoResponseCreator();
}
