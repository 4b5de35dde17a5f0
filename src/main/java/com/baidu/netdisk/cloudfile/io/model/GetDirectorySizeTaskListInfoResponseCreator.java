/*
 * Parcelable.Creator for directory size entries: createFromParcel hands the Parcel to the entry's
 * Parcel constructor, and newArray returns an array of the requested length with every slot null.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * creator
 *
 */
public final class GetDirectorySizeTaskListInfoResponseCreator implements
        Parcelable.Creator<GetDirectorySizeTaskListInfoResponse> {
    public GetDirectorySizeTaskListInfoResponseCreator() {
    }

    @Override
    public GetDirectorySizeTaskListInfoResponse createFromParcel(Parcel in) {
        return new GetDirectorySizeTaskListInfoResponse(in);
    }

    @Override
    public GetDirectorySizeTaskListInfoResponse[] newArray(int size) {
        return new GetDirectorySizeTaskListInfoResponse[size];
    }
}
