/*
 * Parcelable Gson model for the space activity reply: a status code plus an optional nested
 * SpaceActivityData, with error fields inherited from VipResponse. Only status and data travel
 * through a parcel, so errorCode, errorMsg and requestId come back as 0, null and 0 after
 * unmarshalling.
 */
package com.baidu.netdisk.businessplatform.viporder.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

public class SpaceActivityResponse extends VipResponse implements Parcelable, NoProguard {
    @SerializedName("status")
    public int status;

    @SerializedName("data")
    public SpaceActivityData data;

    public static final Parcelable.Creator<SpaceActivityResponse> CREATOR = new Creator<SpaceActivityResponse>() {
        @Override
        public SpaceActivityResponse createFromParcel(final Parcel source) {
            return new SpaceActivityResponse(source);
        }

        @Override
        public SpaceActivityResponse[] newArray(final int size) {
            return new SpaceActivityResponse[size];
        }
    };

    public SpaceActivityResponse(final Parcel source) {
        this.status = source.readInt();
        // Uses SpaceActivityData's class loader so the nested type can be resolved. A null data
        // written by writeParcelable reads back as null.
        this.data = source.readParcelable(SpaceActivityData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(status);
        dest.writeParcelable(this.data, flags);
    }
}
