/*
 * Rebuilds FileManagerTaskListInfoResponse objects from a Parcel by calling its Parcel
 * constructor, and allocates typed arrays of them; that class's CREATOR field is an instance of
 * this class.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileManagerTaskListInfoResponseCreator implements Parcelable.Creator<FileManagerTaskListInfoResponse> {

    @Override
    public FileManagerTaskListInfoResponse[] newArray(final int size) {
        return new FileManagerTaskListInfoResponse[size];
    }

    @Override
    public FileManagerTaskListInfoResponse createFromParcel(final Parcel in) {
        return new FileManagerTaskListInfoResponse(in);
    }
}
