/*
 * Describes one entry of an archive listing: its name, a directory flag kept as an int, and its
 * size. It is written to a Parcel in the order name, isdir, size, and read back in that same
 * order.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UnzipFileInfo implements Parcelable {

    public static final String TAG = "UnzipFileInfo";

    public String file_name;
    public int isdir;
    public long size;

    public UnzipFileInfo(Parcel in) {
        file_name = in.readString();
        isdir = in.readInt();
        size = in.readLong();
    }

    /**
     * Used when fields are set by hand. They start as null, 0 and 0.
     */
    public UnzipFileInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file_name);
        dest.writeInt(isdir);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UnzipFileInfo> CREATOR = new Creator<UnzipFileInfo>() {
        @Override
        public UnzipFileInfo createFromParcel(Parcel in) {
            return new UnzipFileInfo(in);
        }

        @Override
        public UnzipFileInfo[] newArray(int size) {
            return new UnzipFileInfo[size];
        }
    };

    @Override
    public String toString() {
        // Values are added without quotes. For example, a.txt, 0 and 12 give {'file_name':a.txt,
        // 'isdir':0, 'size':12}.
        return "{'file_name':" + file_name + ", 'isdir':" + isdir + ", 'size':" + size + "}";
    }
}
