package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文件操作（filemanager）应答中 info 数组的一项：单个文件的路径和它的错误码
 */
public class InfoResponse implements Parcelable {

    @SerializedName("errno")
    public int errno;

    @SerializedName("path")
    public String path;

    public InfoResponse() {
    }

    public InfoResponse(Parcel in) {
        errno = in.readInt();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errno);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "{'errno':" + errno + ", 'path':" + path + "}";
    }

    public static final Parcelable.Creator<InfoResponse> CREATOR = new Parcelable.Creator<InfoResponse>() {
        @Override
        public InfoResponse createFromParcel(Parcel source) {
            return new InfoResponse(source);
        }

        @Override
        public InfoResponse[] newArray(int size) {
            return new InfoResponse[size];
        }
    };
}
