/*
 * Carries a file's path and name between Android components. The values are set through the
 * setters or the public fields, written to a parcel as two strings, and read back by the parcel
 * constructor through CREATOR.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件信息
 */
public class PublishFileInfoBean implements Parcelable {
    public static final String TAG = "PublishFileInfoBean";
    public static final Creator<PublishFileInfoBean> CREATOR = new Creator<PublishFileInfoBean>() {
        @Override
        public PublishFileInfoBean[] newArray(int size) {
            return new PublishFileInfoBean[size];
        }

        @Override
        public PublishFileInfoBean createFromParcel(Parcel source) {
            return new PublishFileInfoBean(source);
        }
    };
    /**
     * Either field may be null; Parcel string writes and reads carry null across unchanged.
     */
    public String mFilePath;
    public String mFileName;

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String path) {
        mFilePath = path;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String name) {
        mFileName = name;
    }


    public PublishFileInfoBean() {

    }

    /**
     * Reads the path before the name, the order writeToParcel uses. Both are strings, so a
     * mismatch would swap the values without any error.
     */
    public PublishFileInfoBean(Parcel in) {
        mFilePath = in.readString();
        mFileName = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // 将Bean序列化
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFilePath);
        dest.writeString(mFileName);
    }
}
