/*
 * Holds one bound device's record as Gson fills it from JSON through the SerializedName keys, and
 * carries it between Android components as a Parcelable. The getters return the raw fields;
 * isOnline reads an mIsOnline of 0 as online, and getCapacity turns the capacity array back into
 * JSON text. The parcel constructor and writeToParcel must handle the fields in the same sequence,
 * which is not the order they are declared in. CREATOR rebuilds an instance through that
 * constructor.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 已绑定设备信息Bean
 */
public class BoundDeviceInfoBean implements Parcelable {

    public static final String TAG = "BoundDeviceInfoBean";

    /**
     * Stays null when the JSON has no "device_capacity" key, so canReceivePublish checks for null
     * before scanning it.
     */
    @SerializedName("device_capacity")
    public int[] mDeviceCapacity;//已加入设备的能力列表

    /**
     * 支持接收publish消息的能力值
     */
    public static final int RECEIVE_PUBLISH_CAPACITY = 1;

    @SerializedName("device_id")
    public String mDeviceId;//已加入设备id

    @SerializedName("device_type")
    public String mDeviceType;//已加入设备的类型

    @SerializedName("status")
    public String mStatus;//已加入设备的状态

    @SerializedName("ctime")
    public String mCTime;//已加入设备的创建时间

    @SerializedName("mtime")
    public String mMTime;//已加入设备的修改时间

    @SerializedName("is_auth")
    public String mIsAuth;//已加入设备是否权限管控

    @SerializedName("device_desc")
    public String mDeviceDesc;//已加入设备的描述名字

    @SerializedName("device_category")
    public String mDeviceCategory;//设备从属于哪个产品线

    @SerializedName("has_access_token")
    public int mHasAccessToken;

    @SerializedName("is_online")
    public int mIsOnline;//已加入设备是否在线，0为在线

    @SerializedName("connect_info")
    public ConnectInfo mConnectInfo;//连接信息

    @SerializedName("device_version")
    public String mDeviceVersion;

    /**
     * Leaves every field at null or 0, so until something fills mIsOnline, isOnline reports true.
     */
    public BoundDeviceInfoBean() {
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getmDeviceVersion() {
        return mDeviceVersion;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getCTime() {
        return mCTime;
    }

    public String getMTime() {
        return mMTime;
    }

    public String getIsAuth() {
        return mIsAuth;
    }

    public String getDeviceDesc() {
        return mDeviceDesc;
    }

    public String getDeviceCategory() {
        return mDeviceCategory;
    }

    public int getHasAccessToken() {
        return mHasAccessToken;
    }

    public int getIsOnline() {
        return mIsOnline;
    }

    /**
     * Only the exact value 0 counts as online; 1 or any other value gives false.
     */
    public boolean isOnline(){
        return mIsOnline == 0;
    }

    /**
     * Gson writes the int array as JSON text, so [1, 2] becomes "[1,2]", and a null array becomes
     * the text "null".
     */
    public String getCapacity() {
        String jsonStr = new Gson().toJson(mDeviceCapacity);
        return jsonStr;
    }

    /**
     * 检查是否支持接收publish消息
     */
    public boolean canReceivePublish() {
        // A null mDeviceCapacity gives false. The device can receive publish messages if any
        // entry equals RECEIVE_PUBLISH_CAPACITY. For example, [2, 1] gives true and [2, 3] gives
        // false.
        if (mDeviceCapacity == null) {
            return false;
        }
        for(int i = 0; i < mDeviceCapacity.length; i++){
            if(mDeviceCapacity[i] == RECEIVE_PUBLISH_CAPACITY){
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads values back in exactly the sequence writeToParcel wrote them; any mismatch shifts
     * every later read onto the wrong field. A null capacity array that was written comes back as
     * null.
     */
    public BoundDeviceInfoBean(Parcel parcel){
        mDeviceId = parcel.readString();
        mDeviceType = parcel.readString();
        mStatus = parcel.readString();
        mCTime = parcel.readString();
        mMTime = parcel.readString();
        mIsAuth = parcel.readString();
        mDeviceDesc = parcel.readString();
        mDeviceCategory = parcel.readString();
        mHasAccessToken = parcel.readInt();
        mIsOnline = parcel.readInt();
        mDeviceCapacity = parcel.createIntArray();
        // Uses ConnectInfo's class loader so the parcel can find that class's CREATOR when it
        // rebuilds the nested object.
        mConnectInfo = parcel.readParcelable(ConnectInfo.class.getClassLoader());
        mDeviceVersion = parcel.readString();
    }

    /**
     * The write sequence here is the contract for the Parcel constructor. A new field must be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mDeviceId);
        parcel.writeString(mDeviceType);
        parcel.writeString(mStatus);
        parcel.writeString(mCTime);
        parcel.writeString(mMTime);
        parcel.writeString(mIsAuth);
        parcel.writeString(mDeviceDesc);
        parcel.writeString(mDeviceCategory);
        parcel.writeInt(mHasAccessToken);
        parcel.writeInt(mIsOnline);
        parcel.writeIntArray(mDeviceCapacity);
        // Passes the flags on unchanged to the nested ConnectInfo.
        parcel.writeParcelable(mConnectInfo,i);
        parcel.writeString(mDeviceVersion);
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<BoundDeviceInfoBean> CREATOR = new Creator<BoundDeviceInfoBean>(){

        @Override
        public BoundDeviceInfoBean createFromParcel(Parcel parcel) {
            return new BoundDeviceInfoBean(parcel);
        }

        @Override
        public BoundDeviceInfoBean[] newArray(int i) {
            return new BoundDeviceInfoBean[i];
        }
    };
}
