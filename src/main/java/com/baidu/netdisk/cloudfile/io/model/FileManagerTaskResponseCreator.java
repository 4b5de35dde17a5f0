/*
 * Rebuilds FileManagerTaskResponse objects from a Parcel through its Parcel constructor, and
 * allocates typed arrays of them; FileManagerTaskResponse.CREATOR holds an instance.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FileManagerTaskResponseCreator implements Parcelable.Creator<FileManagerTaskResponse> {

    @Override
    public FileManagerTaskResponse[] newArray(final int size) {
        return new FileManagerTaskResponse[size];
    }

    @Override
    public FileManagerTaskResponse createFromParcel(final Parcel in) {
        return new FileManagerTaskResponse(in);
    }
}
