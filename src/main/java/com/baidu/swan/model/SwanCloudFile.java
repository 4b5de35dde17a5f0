/*
 * Carries a cloud file's path, fid and size across processes as a Parcelable. writeToParcel writes
 * the three fields, and the Parcel constructor reads them back in the same order for CREATOR.
 */
package com.baidu.swan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 云文件信息封装Model，含文件地址、fid、文件大小。
 */
public class SwanCloudFile implements Parcelable {
    /**
     * 文件地址
     */
    public String path;
    /**
     * fid
     */
    public long fid;
    /**
     * 文件大小
     */
    public long size;

    /**
     * 构造函数
     *
     * @param path 文件地址
     * @param fid  文件fid
     * @param size 文件大小
     */
    public SwanCloudFile(String path, long fid, long size) {
        this.path = path;
        this.fid = fid;
        this.size = size;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SwanCloudFile> CREATOR =
            new Creator<SwanCloudFile>() {
                @Override
                public SwanCloudFile createFromParcel(Parcel in) {
                    return new SwanCloudFile(in);
                }

                @Override
                public SwanCloudFile[] newArray(int size) {
                    return new SwanCloudFile[size];
                }
            };

    /**
     * Reads must match writeToParcel's order exactly (string, long, long), or every later field is
     * misread.
     */
    SwanCloudFile(Parcel in) {
        path = in.readString();
        fid = in.readLong();
        size = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(fid);
        dest.writeLong(size);
    }
}
