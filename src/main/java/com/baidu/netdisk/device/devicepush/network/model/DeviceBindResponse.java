/*
 * Makes a DeviceResponse subtype parcelable, with the inherited requestId as the only value it
 * writes and reads back. The no-argument constructor leaves requestId at its default.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceBindResponse extends DeviceResponse implements Parcelable {
    public static final String TAG = "DeviceBindResponse";

    @Override
    public int describeContents() {
        return 0;
    }

    public DeviceBindResponse() {
    }

    public DeviceBindResponse(Parcel in) {
        // This must stay in step with writeToParcel, which writes the same single long.
        requestId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
    }

    public static final Creator<DeviceBindResponse> CREATOR = new Creator<DeviceBindResponse>() {
        @Override
        public DeviceBindResponse[] newArray(int size) {
            return new DeviceBindResponse[size];
        }

        @Override
        public DeviceBindResponse createFromParcel(Parcel in) {
            return new DeviceBindResponse(in);
        }
    };
}
