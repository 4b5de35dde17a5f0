/*
 * Describes one file inside a torrent, its name and byte size, read from JSON through the Gson
 * field names and passed between Android components as a Parcelable. writeToParcel writes the name
 * and then the size. The Parcel constructor, which MagnetFileInfoCreator calls, must read them
 * back in that same order.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 种子文件信息类
 *
 */
public class MagnetFileInfo implements Parcelable{

    /**
     * 种子内的文件名
     */
    @SerializedName("file_name")
    public String fileName;

    /**
     * 种子内文件大小
     */
    @SerializedName("size")
    public long size;

    public MagnetFileInfo(Parcel in) {
        fileName = in.readString();
        size = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeLong(size);
    }

    public static final Creator<MagnetFileInfo> CREATOR = new MagnetFileInfoCreator();

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[fileName:").append(fileName);
        builder.append(" ,size:").append(size);
        builder.append("]");
        return builder.toString();
    }
}
