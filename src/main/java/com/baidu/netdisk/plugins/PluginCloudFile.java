package com.baidu.netdisk.plugins;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cloud file that a picker hands back to the plug-in that asked for it (in the result's
 * "com.baidu.netdisk.EXTRA_FILE_BEAN" list): its path, md5, fsid and size.
 */
public class PluginCloudFile implements Parcelable {

    public String path;
    public String md5;
    public long fsid;
    public long size;

    public PluginCloudFile(String path, String md5, long fsid, long size) {
        this.path = path;
        this.md5 = md5;
        this.fsid = fsid;
        this.size = size;
    }

    protected PluginCloudFile(Parcel in) {
        path = in.readString();
        md5 = in.readString();
        fsid = in.readLong();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(md5);
        dest.writeLong(fsid);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PluginCloudFile> CREATOR = new Creator<PluginCloudFile>() {
        @Override
        public PluginCloudFile createFromParcel(Parcel in) {
            return new PluginCloudFile(in);
        }

        @Override
        public PluginCloudFile[] newArray(int size) {
            return new PluginCloudFile[size];
        }
    };
}
