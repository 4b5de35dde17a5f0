/*
 * Rebuilds ImagePerson objects from a Parcel and allocates arrays of them; the untyped Creator
 * methods forward to the typed helpers.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImagePersonCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPersonFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newPersonArray(i);
    }

    public ImagePerson createPersonFromParcel(Parcel parcel) {
        return new ImagePerson(parcel);
    }

    /**
     * Returns an array of i null slots.
     */
    public ImagePerson[] newPersonArray(int i) {
        return new ImagePerson[i];
    }
}
