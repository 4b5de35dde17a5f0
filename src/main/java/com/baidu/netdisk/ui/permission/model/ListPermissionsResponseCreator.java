/*
 * Rebuilds ListPermissionsResponse objects from a Parcel for its CREATOR field. The interface
 * methods just delegate to the public helpers, which call the Parcel constructor or allocate an
 * array.
 */
package com.baidu.netdisk.ui.permission.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ListPermissionsResponse 的 Parcelable 构造器
 */
final class ListPermissionsResponseCreator implements Parcelable.Creator {

    @Override
    public ListPermissionsResponse createFromParcel(Parcel source) {
        return createResponse(source);
    }

    @Override
    public ListPermissionsResponse[] newArray(int size) {
        return newResponseArray(size);
    }

    public ListPermissionsResponse createResponse(Parcel source) {
        return new ListPermissionsResponse(source);
    }

    public ListPermissionsResponse[] newResponseArray(int size) {
        // Elements of the new array start as null.
        return new ListPermissionsResponse[size];
    }
}
