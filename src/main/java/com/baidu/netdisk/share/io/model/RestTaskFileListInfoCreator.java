/*
 * Parcelable.Creator for RestTaskFileListInfo: createFromParcel delegates to the Parcel
 * constructor, and newArray allocates an empty typed array of the requested size.
 */
package com.baidu.netdisk.share.io.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RestTaskFileListInfoCreator  implements Parcelable.Creator<RestTaskFileListInfo>{

    @Override
    public RestTaskFileListInfo[] newArray(int size) {
        return new RestTaskFileListInfo[size];
    }

    @Override
    public RestTaskFileListInfo createFromParcel(Parcel source) {
        return new RestTaskFileListInfo(source);
    }
}
