/*
 * Holds the JSON reply to a device registration. Gson fills the device id, token and register code
 * from their snake_case keys, on top of the reply fields it shares with the other responses. The
 * Parcelable methods let the object be passed between Android components.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 设备注册返回内容json
 */
public class DeviceRegisterResponse extends DeviceResponse implements Parcelable {

    public static final String TAG = "DeviceRegisterResponse";

    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("device_token")
    public String deviceToken;
    @SerializedName("register_code")
    public String registerCode;

    /**
     * Android rebuilds instances from a parcel through this creator, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<DeviceRegisterResponse> CREATOR = new Creator<DeviceRegisterResponse>() {
        @Override
        public DeviceRegisterResponse[] newArray(int size) {
            return new DeviceRegisterResponse[size];
        }

        @Override
        public DeviceRegisterResponse createFromParcel(Parcel source) {
            return new DeviceRegisterResponse(source);
        }
    };

    public DeviceRegisterResponse() {
    }

    /**
     * Reads a long and then three strings, in the same order writeToParcel writes them. If one
     * order changes without the other, every later value shifts.
     */
    public DeviceRegisterResponse(Parcel in) {
        requestId = in.readLong();
        deviceId = in.readString();
        deviceToken = in.readString();
        registerCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        dest.writeString(deviceId);
        dest.writeString(deviceToken);
        dest.writeString(registerCode);
    }

}
