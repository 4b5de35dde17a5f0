/*
 * Parcelable creator for ActionParam: createFromParcel and newArray forward to typed helpers that
 * call the ActionParam(Parcel) constructor and allocate an ActionParam array, so Android can
 * rebuild instances from a Parcel.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActionParam$1 implements Parcelable.Creator {

    public ActionParam$1() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public ActionParam newFromParcel(android.os.Parcel source) {
        return new ActionParam(source);
    }

    public ActionParam[] createArray(int size) {
        return new ActionParam[size];
    }

}
