/*
 * Models the result of the sign-and-bind-card interface, parsed by Gson into the SerializedName
 * fields on top of BaseResponse. It nests a BindBankcardOrderInfo as walletNeedInfo and keeps the
 * plan and real receive quotas as longs. It is restored through CREATOR into the Parcel
 * constructor, which must mirror writeToParcel's field order.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 签约绑卡接口返回
 */
public class BindBankcardResponse extends BaseResponse implements Parcelable {
    public static final String TAG = "BandBankcardResponse";

    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("status_msg")
    public String statusMsg;

    @SerializedName("real_receive_quota")
    public long realReceiveQuota;

    @SerializedName("plan_receive_quota")
    public long planReceiveQuota;

    @SerializedName("wallet_need_info")
    public BindBankcardOrderInfo walletNeedInfo;

    @SerializedName("tips")
    public String tips;

    public BindBankcardResponse(Parcel in) {
        statusCode = in.readInt();
        statusMsg = in.readString();
        realReceiveQuota = in.readLong();
        planReceiveQuota = in.readLong();
        // The nested class's loader lets the Parcel create BindBankcardOrderInfo from the class
        // name that writeParcelable stored. A null walletNeedInfo comes back as null.
        walletNeedInfo = in.readParcelable(BindBankcardOrderInfo.class.getClassLoader());
        tips = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(statusMsg);
        dest.writeLong(realReceiveQuota);
        dest.writeLong(planReceiveQuota);
        // Stores the nested object's class name ahead of its fields, which the loader-based read
        // in the constructor relies on.
        dest.writeParcelable(walletNeedInfo, flags);
        dest.writeString(tips);
    }

    public static final Creator<BindBankcardResponse> CREATOR = new BindBankcardResponseCreator();

    @Override
    public String toString() {
        return "BindBankcardResponse{" +
                "statusCode=" + statusCode +
                ", statusMsg='" + statusMsg + '\'' +
                ", realReceiveQuota=" + realReceiveQuota +
                ", planReceiveQuota=" + planReceiveQuota +
                ", walletNeedInfo=" + walletNeedInfo +
                ", tips='" + tips + '\'' +
                '}';
    }
}
