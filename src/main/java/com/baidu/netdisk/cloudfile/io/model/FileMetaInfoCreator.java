/*
 * Recreates FileMetaInfo objects from a Parcel through its Parcel constructor, and allocates typed
 * arrays; FileMetaInfo.CREATOR points here.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileMetaInfoCreator implements Parcelable.Creator<FileMetaInfo> {

    @Override
    public FileMetaInfo[] newArray(final int size) {
        return new FileMetaInfo[size];
    }

    @Override
    public FileMetaInfo createFromParcel(final Parcel in) {
        return new FileMetaInfo(in);
    }
}
