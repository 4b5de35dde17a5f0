/*
 * Parcelable creator that rebuilds PageInfoBean through its Parcel constructor and allocates
 * arrays of the given size.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PageInfoBeanCreator implements Parcelable.Creator {
    @Override
    public PageInfoBean createFromParcel(Parcel in) {
        return new PageInfoBean(in);
    }

    @Override
    public PageInfoBean[] newArray(int size) {
        return new PageInfoBean[size];
    }
}
