/*
 * Android's factory for Quota parcels: createFromParcel hands the parcel to Quota's Parcel
 * constructor and newArray allocates a typed array.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class QuotaCreator implements Parcelable.Creator<Quota> {
    @Override
    public Quota[] newArray(int size) {
        return new Quota[size];
    }

    @Override
    public Quota createFromParcel(Parcel source) {
        return new Quota(source);
    }
}
