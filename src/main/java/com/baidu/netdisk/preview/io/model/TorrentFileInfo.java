/*
 * Describes one file inside a torrent by its name and size, and parcels both fields so that
 * TorrentInfo can carry a list of these entries.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * torrent包内的文件
 *
 */
public class TorrentFileInfo implements Parcelable {

    @SerializedName("file_name")
    public String fileName;

    public long size;

    public static final Parcelable.Creator<TorrentFileInfo> CREATOR = new TorrentFileInfoCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.fileName);
        out.writeLong(this.size);
    }

    public TorrentFileInfo() {
    }

    /**
     * Reads in the same order writeToParcel wrote, string then long; changing the order on only
     * one side scrambles both fields.
     */
    public TorrentFileInfo(Parcel in) {
        this.fileName = in.readString();
        this.size = in.readLong();
    }
}
