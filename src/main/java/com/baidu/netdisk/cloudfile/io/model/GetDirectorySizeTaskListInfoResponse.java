/*
 * Per-directory result of a size task, holding the subdirectory count, file count, path and total
 * size; Gson fills it from JSON, and it can also be carried through an Android Parcel.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetDirectorySizeTaskListInfoResponse implements Parcelable {

    public static final String TAG = "FileManagerTaskListInfoResponse";
    /**
     * 子目录数
     */
    @SerializedName("dirnum")
    public int dirNum;

    /**
     * 文件数量
     */
    @SerializedName("filenum")
    public int fileNum;

    /**
     * 目录名称
     */
    @SerializedName("path")
    public String path;

    /**
     * 目录大小
     */
    @SerializedName("size")
    public long size;

    public GetDirectorySizeTaskListInfoResponse(Parcel in) {
        dirNum = in.readInt();
        fileNum = in.readInt();
        path = in.readString();
        size = in.readLong();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<GetDirectorySizeTaskListInfoResponse> 
                        CREATOR = new GetDirectorySizeTaskListInfoResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order dirNum, fileNum, path, size must match the Parcel constructor exactly, since
     * Parcel data is read back in sequence without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
                
        dest.writeInt(dirNum);
        dest.writeInt(fileNum);
        dest.writeString(path);
        dest.writeLong(size);
    }

}
