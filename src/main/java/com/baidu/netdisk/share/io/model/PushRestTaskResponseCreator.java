/*
 * Parcelable creator for PushRestTaskResponse: createFromParcel hands the Parcel to its Parcel
 * constructor, and newArray allocates a typed array.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PUSH下载磁类任务的Creator
 */
public final class PushRestTaskResponseCreator implements Parcelable.Creator<PushRestTaskResponse> {
    @Override
    public PushRestTaskResponse[] newArray(int size) {
        return new PushRestTaskResponse[size];
    }

    @Override
    public PushRestTaskResponse createFromParcel(Parcel in) {
        return new PushRestTaskResponse(in);
    }
}
