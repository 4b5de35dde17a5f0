/*
 * Lets Android rebuild MoveCopyFile objects by delegating to its Parcel constructor, and allocates
 * typed arrays of the requested size.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MoveCopyFileCreator implements Parcelable.Creator<MoveCopyFile> {
    @Override
    public MoveCopyFile createFromParcel(Parcel parcel) {
        return new MoveCopyFile(parcel);
    }

    @Override
    public MoveCopyFile[] newArray(int size) {
        return new MoveCopyFile[size];
    }
}
