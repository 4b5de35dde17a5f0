/*
 * Parcel factory for GetVideoAdvertisementResponse: createFromParcel and newArray forward to two
 * public helpers, which call the Parcel constructor or return a typed array of the given size with
 * null slots.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class GetVideoAdvertisementResponseCreator implements Parcelable.Creator {

    public GetVideoAdvertisementResponse createFromParcel(Parcel source) {
        return parseVideoAdvertisementResponseFromParcel(source);
    }

    public GetVideoAdvertisementResponse[] newArray(int size) {
        return createVideoAdvertisementResponseArray(size);
    }

    public GetVideoAdvertisementResponse[] createVideoAdvertisementResponseArray(int size) {
        return new GetVideoAdvertisementResponse[size];
    }

    public GetVideoAdvertisementResponse parseVideoAdvertisementResponseFromParcel(Parcel src) {
        return new GetVideoAdvertisementResponse(src);
    }

}
