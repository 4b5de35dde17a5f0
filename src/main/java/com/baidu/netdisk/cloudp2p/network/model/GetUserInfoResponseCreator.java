/*
 * Parcelable creator that rebuilds GetUserInfoResponse from a Parcel through its Parcel
 * constructor, and allocates empty arrays of the requested size.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class GetUserInfoResponseCreator implements Parcelable.Creator {
    @Override
    public GetUserInfoResponse createFromParcel(Parcel in) {
        return new GetUserInfoResponse(in);
    }

    @Override
    public GetUserInfoResponse[] newArray(int size) {
        return new GetUserInfoResponse[size];
    }
}
