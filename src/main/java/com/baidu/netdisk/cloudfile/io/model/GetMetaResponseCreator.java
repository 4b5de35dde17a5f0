/*
 * Parcelable.Creator for meta replies: createFromParcel delegates to the Parcel constructor, which
 * restores the CloudFile array, and newArray allocates an array of the requested length.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于定制序列化操作的静态成员变量CREATOR
 * 
 */
public final class GetMetaResponseCreator implements Parcelable.Creator<GetMetaResponse> {
	public GetMetaResponseCreator() {
	}
	
	@Override
    public GetMetaResponse createFromParcel(Parcel in) {
        return new GetMetaResponse(in);
    }

    @Override
    public GetMetaResponse[] newArray(int size) {
        return new GetMetaResponse[size];
    }
}
