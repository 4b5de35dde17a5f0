/*
 * Rebuilds unzip-copy task details from a Parcel by delegating to the Parcel constructor, and
 * allocates null-filled arrays of the requested size for list unparceling.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class UnzipCopyTaskExtraResponseCreator implements Parcelable.Creator<UnzipCopyTaskExtraResponse> {
    @Override
    public UnzipCopyTaskExtraResponse createFromParcel(Parcel source) {
        return new UnzipCopyTaskExtraResponse(source);
    }

    @Override
    public UnzipCopyTaskExtraResponse[] newArray(int size) {
        return new UnzipCopyTaskExtraResponse[size];
    }
}
