/*
 * Parcelable creator for StoryInfo: it rebuilds one object through the StoryInfo Parcel
 * constructor and allocates arrays whose slots start null.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StoryInfo$1 implements Parcelable.Creator<StoryInfo> {
    public StoryInfo$1() {
    }

    @Override
    public StoryInfo createFromParcel(Parcel in) {
        return new StoryInfo(in);
    }

    @Override
    public StoryInfo[] newArray(int size) {
        return new StoryInfo[size];
    }
}
