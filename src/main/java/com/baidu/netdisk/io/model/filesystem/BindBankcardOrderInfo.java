/*
 * Holds the parameters that the bind-bankcard interface passes on for the wallet step. Gson fills
 * it from the JSON keys named in the SerializedName annotations, and it moves between Android
 * components as a Parcelable. The Parcel constructor, reached through CREATOR, must read fields in
 * exactly the order writeToParcel writes them: long, int, int, three strings, int, string.
 */
package com.baidu.netdisk.io.model.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定银行卡接口返回的上游传递参数
 */
public class BindBankcardOrderInfo implements Parcelable {
    public static final String TAG = "BindBankcardOrderInfo";

    @SerializedName("sp_no")
    public long spNo;
    @SerializedName("version")
    public int version;


    @SerializedName("activity_no")
    public int activityNo;


    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("page_url")
    public String pageUrl;
    @SerializedName("return_url")
    public String returnUrl;

    @SerializedName("sign_method")
    public int signMethod;

    @SerializedName("sign")
    public String sign;

    /**
     * Reads the fields in writeToParcel's order, because a Parcel has no field names. Swapping any
     * two reads shifts every later value, so reading orderNo before activityNo would take int data
     * as a string.
     */
    public BindBankcardOrderInfo(Parcel in) {
        spNo = in.readLong();
        version = in.readInt();
        activityNo = in.readInt();
        orderNo = in.readString();
        pageUrl = in.readString();
        returnUrl = in.readString();
        signMethod = in.readInt();
        sign = in.readString();
    }

    @Override
    public String toString() {
        return "BindBankcardOrderInfo{" +
                "spNo=" + spNo +
                ", version=" + version +
                ", activityNo=" + activityNo +
                ", orderNo='" + orderNo + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", signMethod='" + signMethod + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(spNo);
        dest.writeInt(version);
        dest.writeInt(activityNo);
        dest.writeString(orderNo);
        dest.writeString(pageUrl);
        dest.writeString(returnUrl);
        dest.writeInt(signMethod);
        dest.writeString(sign);
    }

    /**
     * Android finds this public static field by name when rebuilding instances from a Parcel.
     */
    public static final Creator<BindBankcardOrderInfo> CREATOR = new BindBankcardOrderInfoCreator();
}
