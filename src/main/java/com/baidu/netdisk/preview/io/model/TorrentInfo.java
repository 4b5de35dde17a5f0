/*
 * Holds a torrent's file list, a sha1 string, two file counts and an int named inBdyy, and parcels
 * them in a fixed order that the Parcel constructor mirrors. writeList writes each TorrentFileInfo
 * entry through that entry's own parcel code.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * torrent的具体信息，包含torrent的文件列表信息
 */
public class TorrentInfo implements Parcelable {

    @SerializedName("file_info")
    public ArrayList<TorrentFileInfo> files;

    public String sha1;

    @SerializedName("file_count")
    public int fileCount;

    // 文件真实个数
    @SerializedName("real_file_count")
    public int realFileCount;

    @SerializedName("in_bdyy")
    public int inBdyy;

    public static final Parcelable.Creator<TorrentInfo> CREATOR = new TorrentInfoCreator();

    public int describeContents() {
        return 0;
    }

    /**
     * These five writes and the five reads in the Parcel constructor must keep the same order and
     * types.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(this.files);
        out.writeString(this.sha1);
        out.writeInt(this.fileCount);
        out.writeInt(this.realFileCount);
        out.writeInt(this.inBdyy);
    }

    public TorrentInfo() {
    }

    public TorrentInfo(Parcel in) {
        // A fresh list is always allocated before readList fills it, so files is never null after
        // unparceling.
        this.files = new ArrayList<TorrentFileInfo>();
        in.readList(this.files, TorrentFileInfo.class.getClassLoader());
        this.sha1 = in.readString();
        this.fileCount = in.readInt();
        this.realFileCount = in.readInt();
        this.inBdyy = in.readInt();
    }
}
