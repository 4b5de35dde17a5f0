/*
 * Lets Android rebuild BindBankcardResponse through its Parcel constructor, and supplies arrays of
 * the requested size with every slot null.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

public final class BindBankcardResponseCreator implements Parcelable.Creator<BindBankcardResponse> {

    @Override
    public BindBankcardResponse createFromParcel(Parcel source) {
        return new BindBankcardResponse(source);
    }

    @Override
    public BindBankcardResponse[] newArray(int size) {
        return new BindBankcardResponse[size];
    }
}
