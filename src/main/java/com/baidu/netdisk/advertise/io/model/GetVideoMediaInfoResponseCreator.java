/*
 * Parcel factory for GetVideoMediaInfoResponse; createFromParcel delegates to the Parcel
 * constructor, and newArray delegates to a helper that returns an array of nulls of the requested
 * size.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class GetVideoMediaInfoResponseCreator implements Parcelable.Creator {

    public GetVideoMediaInfoResponse createFromParcel(Parcel source) {
        return parseMediaInfoResponseFromParcel(source);
    }

    public GetVideoMediaInfoResponse[] newArray(int size) {
        return createMediaInfoResponseArray(size);
    }

    public GetVideoMediaInfoResponse[] createMediaInfoResponseArray(int size) {
        return new GetVideoMediaInfoResponse[size];
    }

    public GetVideoMediaInfoResponse parseMediaInfoResponseFromParcel(Parcel src) {
        return new GetVideoMediaInfoResponse(src);
    }

}
