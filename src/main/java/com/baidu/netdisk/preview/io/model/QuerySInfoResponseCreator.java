/*
 * Rebuilds query replies from a Parcel by handing it to the reply's Parcel constructor, and
 * allocates arrays of them for Parcelable lists.
 */
package com.baidu.netdisk.preview.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class QuerySInfoResponseCreator implements Parcelable.Creator<QuerySInfoResponse> {
    @Override
    public QuerySInfoResponse createFromParcel(Parcel source) {
        return new QuerySInfoResponse(source);
    }

    @Override
    public QuerySInfoResponse[] newArray(int size) {
        return new QuerySInfoResponse[size];
    }
}
