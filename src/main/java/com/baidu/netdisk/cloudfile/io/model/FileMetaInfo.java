/*
 * Holds a file's size, modification time and directory flag. It writes them to a Parcel as size,
 * mtime, then isdir, and reads them back in that same order.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FileMetaInfo implements Parcelable {
    public static final String TAG = "FileMetaInfo";
    public long size;
    public long mtime;
    public int isdir;

    public FileMetaInfo(Parcel in) {
        size = in.readLong();
        mtime = in.readLong();
        isdir = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(size);
        dest.writeLong(mtime);
        dest.writeInt(isdir);
    }

    @Override
    public String toString() {
        // For example, size 10, mtime 5 and isdir 0 give {'size':10, 'mtime':5, 'isdir':0}.
        return "{'size':" + size + ", 'mtime':" + mtime + ", 'isdir':" + isdir + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FileMetaInfo> CREATOR = new FileMetaInfoCreator();
}
