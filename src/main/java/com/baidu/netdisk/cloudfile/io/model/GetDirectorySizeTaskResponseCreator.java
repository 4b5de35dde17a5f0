/*
 * Parcelable.Creator for size task replies: createFromParcel delegates to the reply's Parcel
 * constructor, and newArray allocates a null-filled array of the requested length.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class GetDirectorySizeTaskResponseCreator implements Parcelable.Creator<GetDirectorySizeTaskResponse> {
    public GetDirectorySizeTaskResponseCreator() {
    }

    @Override
    public GetDirectorySizeTaskResponse createFromParcel(Parcel in) {
        return new GetDirectorySizeTaskResponse(in);
    }

    @Override
    public GetDirectorySizeTaskResponse[] newArray(int size) {
        return new GetDirectorySizeTaskResponse[size];
    }
}
