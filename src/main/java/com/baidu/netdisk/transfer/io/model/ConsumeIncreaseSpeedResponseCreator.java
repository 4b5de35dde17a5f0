/*
 * Rebuilds ConsumeIncreaseSpeedResponse objects from a Parcel and allocates typed arrays for
 * Android's Parcelable machinery, with both interface methods forwarding to public helpers.
 */
package com.baidu.netdisk.transfer.io.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ConsumeIncreaseSpeedResponseCreator implements Parcelable.Creator {

    @Override
    public ConsumeIncreaseSpeedResponse createFromParcel(Parcel source) {
        return createResponse(source);
    }

    @Override
    public ConsumeIncreaseSpeedResponse[] newArray(int size) {
        return createArray(size);
    }

    public ConsumeIncreaseSpeedResponse[] createArray(int size) {
        return new ConsumeIncreaseSpeedResponse[size];
    }

    /**
     * The field read order lives in the Parcel constructor.
     */
    public ConsumeIncreaseSpeedResponse createResponse(Parcel in) {
        return new ConsumeIncreaseSpeedResponse(in);
    }
}
