/*
 * Holds one device's connection state, decoded from JSON by Gson through the short keys in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and that order starts with
 * mLastActiveTime rather than following declaration order. The int constants give meaning to the
 * online, NAT and network fields.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConnectInfo implements Parcelable {
    public static final String TAG = "ConnectInfo";

    // online
    @SerializedName("po")
    public int mPhysicalOnline; // 物理连接态
    @SerializedName("lo")
    public int mLogicOnline; // 逻辑连接态
    // ip
    @SerializedName("oip")
    public String mOuterIp; // 外网ip
    @SerializedName("iip")
    public String mInnerIp; // 内网ip
    // nat
    @SerializedName("nat")
    public int mNatType; // nat类型
    // battery
    @SerializedName("ba")
    public int mBattery; // 电量
    // network
    @SerializedName("net")
    public int mNetworkType; // 连接的网络类型
    @SerializedName("ssid")
    public String mSSID; // wifi的ssid
    @SerializedName("si")
    public int mSignalStrength; // 信号强度
    // push
    @SerializedName("channel_id")
    public String mPushChannelId;
    /**
     * Serialized under the key "time", yet it is the first value in the parcel layout even though
     * it is declared last.
     */
    @SerializedName("time")
    public long mLastActiveTime;

    // 物理连接状态常量
    public static final int PO_OFFLINE = 0; // 断开
    public static final int PO_ONLINE = 1; // 可连接

    // nat类型常量
    public static final int NAT_FULL_CONE_NAT = 0; // 4型，完全锥形
    /**
     * The stored value and the type number in the trailing comments run in opposite directions: 0
     * is type 4 and 3 is type 1.
     */
    public static final int NAT_RESTRICTED_CONE_NAT = 1; // 3型，地址限制型
    public static final int NAT_PORT_RESTRICTED_CONE_NAT = 2; // 2型，端口地址限制型
    public static final int NAT_SYMMETRIC_NAT = 3; // 1型，对称型

    // network类型常量
    public static final int NET_TYPE_WIFI = 1; // wifi
    public static final int NET_TYPE_LINE = 2; // 设备有线接入
    public static final int NET_TYPE_UNICOM = 3; // UNICOM
    public static final int NET_TYPE_TELECOM = 4; // TELECOM
    public static final int NET_TYPE_CHINA_MOBILE = 5; // CHINA_MOBILE

    // push service type 常量
    public static final int CLOUD_PUSH = 1;  // 云推送
    public static final int DEVCIE_TRANSMISSION = 2;  // 透传
    public static final int FORGET_PHONE = 4;

    /**
     * 物理上的可连接状态
     * @return true 可以连接，false 不可以连接
     */
    public boolean isPhysicalOnline() {
        // Only the exact value 1 counts as online, so 0 and any unexpected value both read as
        // offline.
        return PO_ONLINE == mPhysicalOnline;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public ConnectInfo(Parcel in) {
        // Reads must mirror writeToParcel exactly, because a parcel has no field names; swapping
        // two reads of the same type, such as the two ints after the long, would silently swap
        // their values.
        mLastActiveTime = in.readLong();
        mPhysicalOnline = in.readInt();
        mLogicOnline = in.readInt();
        mOuterIp = in.readString();
        mInnerIp = in.readString();
        mNatType = in.readInt();
        mBattery = in.readInt();
        mNetworkType = in.readInt();
        mSSID = in.readString();
        mSignalStrength = in.readInt();
        mPushChannelId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mLastActiveTime);
        dest.writeInt(mPhysicalOnline);
        dest.writeInt(mLogicOnline);
        dest.writeString(mOuterIp);
        dest.writeString(mInnerIp);
        dest.writeInt(mNatType);
        dest.writeInt(mBattery);
        dest.writeInt(mNetworkType);
        dest.writeString(mSSID);
        dest.writeInt(mSignalStrength);
        dest.writeString(mPushChannelId);
    }

    /**
     * The Android framework uses this to rebuild instances, and createFromParcel simply delegates
     * to the Parcel constructor.
     */
    public static final Creator<ConnectInfo> CREATOR = new Creator<ConnectInfo>() {
        @Override
        public ConnectInfo[] newArray(int size) {
            return new ConnectInfo[size];
        }

        @Override
        public ConnectInfo createFromParcel(Parcel in) {
            return new ConnectInfo(in);
        }
    };
}
