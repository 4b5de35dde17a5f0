/*
 * Parcelable creator for Advertise; createFromParcel delegates to the Advertise(Parcel)
 * constructor and newArray allocates a typed Advertise array, letting Android rebuild
 * advertisements from a Parcel.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Advertise$1 implements Parcelable.Creator {

    public Advertise$1() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public Advertise newFromParcel(android.os.Parcel source) {
        return new Advertise(source);
    }

    public Advertise[] createArray(int size) {
        return new Advertise[size];
    }

}
