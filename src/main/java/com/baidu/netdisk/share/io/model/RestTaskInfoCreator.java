/*
 * Parcelable.Creator that rebuilds RestTaskInfo through its Parcel constructor and allocates
 * RestTaskInfo arrays of the requested size.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RestTaskInfoCreator implements Parcelable.Creator<RestTaskInfo> {

    @Override
    public RestTaskInfo[] newArray(int size) {
        return new RestTaskInfo[size];
    }

    @Override
    public RestTaskInfo createFromParcel(Parcel source) {
        return new RestTaskInfo(source);
    }
}
