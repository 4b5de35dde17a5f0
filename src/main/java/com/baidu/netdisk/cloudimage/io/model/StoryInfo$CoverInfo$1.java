/*
 * Parcelable creator installed as CoverInfo.CREATOR; it rebuilds a cover through the CoverInfo
 * Parcel constructor and allocates arrays whose slots start null.
 */
package com.baidu.netdisk.cloudimage.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class StoryInfo$CoverInfo$1 implements Parcelable.Creator<StoryInfo.CoverInfo> {
    public StoryInfo$CoverInfo$1() {
    }

    @Override
    public StoryInfo.CoverInfo createFromParcel(Parcel in) {
        return new StoryInfo.CoverInfo(in);
    }

    @Override
    public StoryInfo.CoverInfo[] newArray(int size) {
        return new StoryInfo.CoverInfo[size];
    }
}
