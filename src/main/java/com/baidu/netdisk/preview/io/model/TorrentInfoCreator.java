/*
 * Rebuilds TorrentInfo from a Parcel through its Parcel constructor, and sizes arrays for lists of
 * them.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TorrentInfoCreator implements Parcelable.Creator<TorrentInfo> {
    @Override
    public TorrentInfo createFromParcel(Parcel source) {
        return new TorrentInfo(source);
    }

    @Override
    public TorrentInfo[] newArray(int size) {
        return new TorrentInfo[size];
    }
}
