/*
 * Rebuilds NoticePushMessageListAttachInfo instances from a Parcel through their Parcel
 * constructor, and allocates typed arrays of the requested size for Parcel array reads.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

public final class NoticePushMessageListAttachInfoCreator implements Parcelable.Creator<NoticePushMessageListAttachInfo> {

    @Override
    public NoticePushMessageListAttachInfo[] newArray(int size) {
        return new NoticePushMessageListAttachInfo[size];
    }

    @Override
    public NoticePushMessageListAttachInfo createFromParcel(Parcel in) {
        return new NoticePushMessageListAttachInfo(in);
    }
}
