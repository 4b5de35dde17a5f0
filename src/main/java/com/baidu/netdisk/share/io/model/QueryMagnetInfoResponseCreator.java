/*
 * Rebuilds QueryMagnetInfoResponse objects from a Parcel by delegating to its Parcel constructor,
 * and allocates empty typed arrays of the requested size.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class QueryMagnetInfoResponseCreator implements Parcelable.Creator<QueryMagnetInfoResponse>{

    @Override
    public QueryMagnetInfoResponse createFromParcel(Parcel source) {
        return new QueryMagnetInfoResponse(source);
    }

    @Override
    public QueryMagnetInfoResponse[] newArray(int size) {
        return new QueryMagnetInfoResponse[size];
    }
}
