/*
 * Wraps a list of BoundDeviceInfoBean entries decoded from the "device_list" key. It parcels that
 * list after the inherited requestId and reads both back in the same order.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceListResponse extends DeviceResponse implements Parcelable {
    public static final String TAG = "DeviceListResponse";

    @SerializedName("device_list")
    public ArrayList<BoundDeviceInfoBean> mDeviceList;

    @Override
    public int describeContents() {
        return 0;
    }

    public DeviceListResponse() {
    }

    public DeviceListResponse(Parcel in) {
        requestId = in.readLong();
        // This class's loader lets the parcel rebuild each list element from its recorded type,
        // and a list written as null comes back as null.
        mDeviceList = in.readArrayList(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(requestId);
        dest.writeList(mDeviceList);
    }

    public static final Creator<DeviceListResponse> CREATOR = new Creator<DeviceListResponse>() {
        @Override
        public DeviceListResponse[] newArray(int size) {
            return new DeviceListResponse[size];
        }

        @Override
        public DeviceListResponse createFromParcel(Parcel in) {
            return new DeviceListResponse(in);
        }
    };
}
