/*
 * Rebuilds ImageTag objects from a Parcel and allocates arrays of them, forwarding the untyped
 * Creator methods to typed helpers.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageTagCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createTagFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newTagArray(i);
    }

    public ImageTag createTagFromParcel(Parcel parcel) {
        return new ImageTag(parcel);
    }

    /**
     * Returns an array with i null entries.
     */
    public ImageTag[] newTagArray(int i) {
        return new ImageTag[i];
    }
}
