package com.baidu.netdisk.ui.preview.video.source;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator used as TransmitVideoSource.CREATOR; createFromParcel and newArray
 * delegate to typed helpers that run the Parcel constructor or allocate a null-filled array of the
 * given size.
 */
public final class TransmitVideoSourceCreator implements Parcelable.Creator {
    public TransmitVideoSource createTransmitVideoSource(Parcel source) {
        return new TransmitVideoSource(source);
    }

    public TransmitVideoSource[] createTransmitVideoSourceArray(int size) {
        return new TransmitVideoSource[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createTransmitVideoSourceArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createTransmitVideoSource(source);
    }
}
