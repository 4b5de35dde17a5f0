/*
 * Describes one entry of a batch copy or move: its path, name, how a same-name clash is handled,
 * and whether it is a directory. It passes between Android components as a Parcelable, written by
 * writeToParcel and rebuilt through CREATOR, which calls the Parcel constructor.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 批量操作(copy/move)结构体
 *
 */
public class MoveCopyFile extends BaseResponse implements Parcelable {
    /**
     * 原路径
     */
    public String path;
    /**
     * 文件名称
     */
    public String name;
    /**
     * 同名文件的处理方式
     */
    public String ondup;

    public boolean isDir;

    public MoveCopyFile(String path, String name, String ondup, boolean isDir) {
        this.path = path;
        this.name = name;
        this.ondup = ondup;
        this.isDir = isDir;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone mixes
     * up the values.
     */
    public MoveCopyFile(Parcel parcel) {
        path = parcel.readString();
        name = parcel.readString();
        ondup = parcel.readString();
        isDir = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(path);
        parcel.writeString(name);
        parcel.writeString(ondup);
        // isDir goes as a byte, 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        parcel.writeByte((byte) (isDir ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MoveCopyFile> CREATOR = new MoveCopyFileCreator();
}
