/*
 * Describes one file within a task by its name and size, both kept as strings and filled by Gson
 * from file_name and file_size. As a Parcelable, writeToParcel writes the two strings in order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestTaskFileListInfo implements Parcelable {
    public static final String TAG = "RestTaskFileListInfo";
    @SerializedName("file_name")
    public String fileName;

    @SerializedName("file_size")
    public String fileSize;

    /**
     * Leaves both fields null until Gson or the caller sets them.
     */
    public RestTaskFileListInfo() {

    }

    public RestTaskFileListInfo(Parcel in) {
        fileName = in.readString();
        fileSize = in.readString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TAG:" + TAG);
        builder.append(", fileName:");
        builder.append(fileName);
        builder.append(",fileSize:");
        builder.append(fileSize);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileSize);
    }

    public static final Creator<RestTaskFileListInfo> CREATOR = new RestTaskFileListInfoCreator();
}
