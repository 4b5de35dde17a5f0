package com.baidu.netdisk.businessplatform.viporder.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 会员订单的查询结果；pay_status 为 1 或 4 时订单已有结论
 */
public class Order extends VipResponse implements Parcelable, NoProguard {

    @SerializedName("pay_status")
    public int payStatus;

    @SerializedName("order_no")
    public String orderNo;

    @SerializedName("business_no")
    public String businessNo;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_description")
    public String productDescription;

    /** 实付金额，单位为分 */
    @SerializedName("actual_pay")
    public String actualPay;

    /** 会员到期时间，单位为秒 */
    @SerializedName("end_time")
    public String endTime;

    @SerializedName("phone")
    public String phone;

    /** 手机号设置时间，单位为秒 */
    @SerializedName("phone_mtime")
    public String phoneMtime;

    @SerializedName("order_type")
    public int orderType;

    @SerializedName("is_auto_svip")
    public int isAutoSvip;

    @SerializedName("action_url")
    public String actionUrl;

    @SerializedName("order_operation_desc")
    public String orderOperationDesc;

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public Order() {
    }

    protected Order(Parcel in) {
        payStatus = in.readInt();
        orderNo = in.readString();
        businessNo = in.readString();
        productName = in.readString();
        productDescription = in.readString();
        actualPay = in.readString();
        endTime = in.readString();
        phone = in.readString();
        phoneMtime = in.readString();
        orderType = in.readInt();
        isAutoSvip = in.readInt();
        actionUrl = in.readString();
        orderOperationDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payStatus);
        dest.writeString(orderNo);
        dest.writeString(businessNo);
        dest.writeString(productName);
        dest.writeString(productDescription);
        dest.writeString(actualPay);
        dest.writeString(endTime);
        dest.writeString(phone);
        dest.writeString(phoneMtime);
        dest.writeInt(orderType);
        dest.writeInt(isAutoSvip);
        dest.writeString(actionUrl);
        dest.writeString(orderOperationDesc);
    }
}
