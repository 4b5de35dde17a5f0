/*
 * Holds the reply to starting a PC data-line connection. Gson fills the connection id and status
 * next to the shared reply fields, and the object can be written to and rebuilt from a parcel.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * PC数据线连接初始化返回消息
 */
public class PCDataLineInitResponse extends DeviceResponse implements Parcelable {
    public static final String TAG = "PCDataLineInitResponse";

    @SerializedName("connect_id")
    public long mConnectionId;
    /**
     * Starts at 0, so a reply with no status key leaves it 0.
     */
    @SerializedName("status")
    public int mStatus = 0;

    public static final Creator<PCDataLineInitResponse> CREATOR = new Creator<PCDataLineInitResponse>() {
        @Override
        public PCDataLineInitResponse[] newArray(int size) {
            return new PCDataLineInitResponse[size];
        }

        @Override
        public PCDataLineInitResponse createFromParcel(Parcel source) {
            return new PCDataLineInitResponse(source);
        }
    };

    public PCDataLineInitResponse() {
    }

    /**
     * The order is long, long, int, matching writeToParcel. Swapping the two long reads would
     * raise no error but would exchange requestId and mConnectionId.
     */
    public PCDataLineInitResponse(Parcel in) {
        requestId = in.readLong();
        mConnectionId = in.readLong();
        mStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        dest.writeLong(mConnectionId);
        dest.writeInt(mStatus);
    }
}
