/*
 * Rebuilds torrent file entries from a Parcel through their Parcel constructor, and is reached
 * through the CREATOR field when TorrentInfo reads its list.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TorrentFileInfoCreator implements Parcelable.Creator<TorrentFileInfo> {
    @Override
    public TorrentFileInfo createFromParcel(Parcel source) {
        return new TorrentFileInfo(source);
    }

    @Override
    public TorrentFileInfo[] newArray(int size) {
        return new TorrentFileInfo[size];
    }
}
