/*
 * Wraps the free video speed-up reply: Gson maps request_id and data, and the object travels as a
 * Parcelable that nests FreePrivilegeData. Only mRequestId and mData go into the Parcel, the long
 * first and then the nested object, and the Parcel constructor reads them back in that same order.
 */
package com.baidu.netdisk.speed.io.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: FreePrivilegeInfoResponse
 * @Description: 免费视频提速
 */
public class FreePrivilegeInfoResponse extends BaseResponse implements Parcelable {

    public static final String TAG = "FreePrivilegeInfoResponse";

    @SerializedName("request_id")
    public long mRequestId;

    @SerializedName("data")
    public FreePrivilegeData mData;

    public static final Parcelable.Creator<FreePrivilegeInfoResponse> CREATOR = new Parcelable.Creator<FreePrivilegeInfoResponse>() {
        @Override
        public FreePrivilegeInfoResponse createFromParcel(Parcel source) {
            return new FreePrivilegeInfoResponse(source);
        }

        @Override
        public FreePrivilegeInfoResponse[] newArray(int size) {
            return new FreePrivilegeInfoResponse[size];
        }
    };

    public FreePrivilegeInfoResponse(Parcel source) {
        this.mRequestId = source.readLong();
        // The FreePrivilegeData class loader lets readParcelable rebuild the nested object from
        // the class name that writeParcelable stored, and a null mData comes back as null.
        this.mData = source.readParcelable(FreePrivilegeData.class.getClassLoader());

    }

    @Override
    public String toString() {
        return "[mRequestId:" + mRequestId + " mData:" + mData + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mRequestId);
        dest.writeParcelable(this.mData, flags);
    }
}
