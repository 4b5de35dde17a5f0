/*
 * Parcelable.Creator for Version: createFromParcel hands the Parcel to Version's Parcel
 * constructor, and newArray allocates an empty typed array.
 */
package com.baidu.netdisk.versionupdate.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionCreator implements Parcelable.Creator<Version> {
    @Override
    public Version[] newArray(int size) {
        return new Version[size];
    }

    @Override
    public Version createFromParcel(Parcel in) {
        return new Version(in);
    }
}
