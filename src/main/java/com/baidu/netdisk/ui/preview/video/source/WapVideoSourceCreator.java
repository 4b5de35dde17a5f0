/*
 * Rebuilds WapVideoSource objects from a Parcel for Android's Parcelable machinery: the untyped
 * Creator methods delegate to typed helpers that call the Parcel constructor or allocate an array
 * of the requested size.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates WapVideoSource instances from parcels.
 */
public final class WapVideoSourceCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createSource(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSourceArray(size);
    }

    public WapVideoSource createSource(Parcel source) {
        return new WapVideoSource(source);
    }

    public WapVideoSource[] newSourceArray(int size) {
        return new WapVideoSource[size];
    }
}
