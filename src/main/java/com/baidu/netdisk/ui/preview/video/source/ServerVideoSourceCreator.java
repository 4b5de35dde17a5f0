/*
 * Raw Parcelable.Creator used as ServerVideoSource.CREATOR; both interface methods delegate to
 * typed helpers that call the Parcel constructor or allocate a null-filled array of the requested
 * length.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.os.Parcel;
import android.os.Parcelable;

public final class ServerVideoSourceCreator implements Parcelable.Creator {
    public ServerVideoSource createServerVideoSource(Parcel source) {
        return new ServerVideoSource(source);
    }

    public ServerVideoSource[] createServerVideoSourceArray(int size) {
        return new ServerVideoSource[size];
    }

    @Override
    public Object[] newArray(int size) {
        return createServerVideoSourceArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createServerVideoSource(source);
    }
}
