/*
 * Carries a subset of device status under the same JSON keys that ConnectInfo uses: inner IP,
 * battery, network type and SSID. It parcels those four fields in declaration order. Reading and
 * writing both rely on that shared order, so a field added to one side must be added to the other
 * at the same position.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoBean implements Parcelable{
    public static final String TAG = "DeviceInfoBean";

    @SerializedName("iip")
    public String ip; // 内网ip
    @SerializedName("ba")
    public int batteryPercent; // 电量
    @SerializedName("net")
    public int networkType; // 连接的网络类型
    @SerializedName("ssid")
    public String ssid; // wifi的ssid

    /**
     * These use the same numbering as ConnectInfo's NET_TYPE constants, from 1 for Wi-Fi through
     * 5, and give meaning to the value held in networkType.
     */
    public interface NetworkType {
        int WIFI = 1;  // wifi
        int WIRE = 2;  // 设备有线接入
        int CUCC = 3;  // UNICOM
        int CTCC = 4;  // TELECOM
        int CMCC = 5;  // CHINA_MOBILE
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DeviceInfoBean() {
    }

    public DeviceInfoBean(Parcel in) {
        ip = in.readString();
        batteryPercent = in.readInt();
        networkType = in.readInt();
        ssid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeInt(batteryPercent);
        dest.writeInt(networkType);
        dest.writeString(ssid);
    }

    public static final Creator<DeviceInfoBean> CREATOR = new Creator<DeviceInfoBean>() {
        @Override
        public DeviceInfoBean[] newArray(int size) {
            return new DeviceInfoBean[size];
        }

        @Override
        public DeviceInfoBean createFromParcel(Parcel in) {
            return new DeviceInfoBean(in);
        }
    };
}
