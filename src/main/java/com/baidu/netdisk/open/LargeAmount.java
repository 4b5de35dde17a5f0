/*
 * Parcelable IDLinkAmount that carries no data. It writes nothing to the parcel, rebuilds as a new
 * empty instance and always reports 100 from getValue.
 */
package com.baidu.netdisk.open;

import android.os.Parcel;
import android.os.Parcelable;

public class LargeAmount implements com.baidu.netdisk.open.IDLinkAmount {
    public static final int TYPE = 2;

    public static final Parcelable.Creator<com.baidu.netdisk.open.LargeAmount> CREATOR = new Parcelable.Creator<com.baidu.netdisk.open.LargeAmount>() {
        @Override
        public com.baidu.netdisk.open.LargeAmount createFromParcel(Parcel source) {
            // Reads nothing, which matches the empty writeToParcel.
            return new com.baidu.netdisk.open.LargeAmount();
        }

        @Override
        public com.baidu.netdisk.open.LargeAmount[] newArray(int size) {
            return new com.baidu.netdisk.open.LargeAmount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int getValue() {
        // Fixed value that does not depend on any state.
        return 100;
    }
}
