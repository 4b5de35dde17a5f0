/*
 * Parcelable creator for CollectionResponse that delegates rebuilding to its package-private
 * Parcel constructor and allocates typed arrays.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CollectionResponseCreator implements Parcelable.Creator<CollectionResponse> {
    @Override
    public CollectionResponse[] newArray(int size) {
        return new CollectionResponse[size];
    }

    @Override
    public CollectionResponse createFromParcel(Parcel parcel) {
        return new CollectionResponse(parcel);
    }
}
