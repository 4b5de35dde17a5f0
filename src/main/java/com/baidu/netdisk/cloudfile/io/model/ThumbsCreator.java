/*
 * Lets Android's parcel framework rebuild Thumbs through its Parcel constructor and allocate
 * Thumbs arrays.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThumbsCreator implements Parcelable.Creator<Thumbs> {
    @Override
    public Thumbs[] newArray(int size) {
        return new Thumbs[size];
    }

    @Override
    public Thumbs createFromParcel(Parcel source) {
        return new Thumbs(source);
    }

}
