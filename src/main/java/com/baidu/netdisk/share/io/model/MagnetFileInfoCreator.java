/*
 * Rebuilds MagnetFileInfo objects from a Parcel by passing it to their Parcel constructor, and
 * allocates typed arrays for unparcelling.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  种子文件信息类的Creator
 */
public final class MagnetFileInfoCreator implements Parcelable.Creator<MagnetFileInfo> {
    @Override
    public MagnetFileInfo createFromParcel(Parcel source) {
        return new MagnetFileInfo(source);
    }

    @Override
    public MagnetFileInfo[] newArray(int size) {
        return new MagnetFileInfo[size];
    }
}
