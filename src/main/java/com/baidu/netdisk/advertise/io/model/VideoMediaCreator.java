/*
 * Parcel factory for VideoMedia, reached through VideoMedia.CREATOR when a parent such as
 * GetVideoMediaInfoResponse reads it; both Creator methods forward to public helpers that do the
 * work.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoMediaCreator implements Parcelable.Creator{

    public VideoMedia createFromParcel(Parcel source) {
        return parseVideoMediaFromParcel(source);
    }

    public VideoMedia[] newArray(int size) {
        return createVideoMediaArray(size);
    }

    public VideoMedia[] createVideoMediaArray(int size) {
        return new VideoMedia[size];
    }

    public VideoMedia parseVideoMediaFromParcel(Parcel src) {
        return new VideoMedia(src);
    }

}
