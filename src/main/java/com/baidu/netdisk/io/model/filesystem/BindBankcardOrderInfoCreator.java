/*
 * Lets Android rebuild BindBankcardOrderInfo by delegating to its Parcel constructor, and creates
 * typed arrays of the requested size whose slots start as null.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

public final class BindBankcardOrderInfoCreator implements Parcelable.Creator<BindBankcardOrderInfo> {

    @Override
    public BindBankcardOrderInfo createFromParcel(Parcel source) {
        return new BindBankcardOrderInfo(source);
    }

    @Override
    public BindBankcardOrderInfo[] newArray(int size) {
        return new BindBankcardOrderInfo[size];
    }
}
