package com.baidu.netdisk.open;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ordinary number of download links asked for at once (LargeAmount is the big batch). Holds
 * no state: writeToParcel writes nothing and createFromParcel builds a fresh instance.
 */
public class NormalAmount implements IDLinkAmount {
    public static final int TYPE = 1;

    public static final Parcelable.Creator<NormalAmount> CREATOR = new Parcelable.Creator<NormalAmount>() {
        @Override
        public NormalAmount createFromParcel(Parcel source) {
            return new NormalAmount();
        }

        @Override
        public NormalAmount[] newArray(int size) {
            return new NormalAmount[size];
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
        return 20;
    }
}
