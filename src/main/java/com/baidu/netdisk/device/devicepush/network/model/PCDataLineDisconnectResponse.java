/*
 * Holds the reply to a PC data-line disconnect. It adds a status value to the shared reply fields
 * and can be written to and rebuilt from a parcel.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * PC数据线连接断开的返回消息
 */
public class PCDataLineDisconnectResponse extends DeviceResponse implements Parcelable {
    /**
     * Starts at 0, and stays 0 when the reply has no status key, because the no-arg constructor
     * runs this initializer.
     */
    @SerializedName("status")
    public int mStatus = 0;

    public static final Creator<PCDataLineDisconnectResponse> CREATOR =
            new Creator<PCDataLineDisconnectResponse>() {
                @Override
                public PCDataLineDisconnectResponse[] newArray(int size) {
                    return new PCDataLineDisconnectResponse[size];
                }

                @Override
                public PCDataLineDisconnectResponse createFromParcel(Parcel source) {
                    return new PCDataLineDisconnectResponse(source);
                }
            };

    public PCDataLineDisconnectResponse() {

    }

    /**
     * Reads the request id as a long and then the status as an int, the same order writeToParcel
     * uses. The two methods must change together.
     */
    public PCDataLineDisconnectResponse(Parcel in) {
        this.requestId = in.readLong();
        this.mStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        dest.writeInt(mStatus);
    }
}
