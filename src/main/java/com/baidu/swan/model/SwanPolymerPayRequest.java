/*
 * Holds the parameters of a combined payment request. Gson fills it from JSON through the
 * SerializedName keys, and orderInfo and addressInfo fall back to their field names as keys. It is
 * passed between processes as a Parcelable. isInValid reports whether any required string field is
 * missing. writeToParcel and the Parcel constructor handle all eleven fields in one fixed order.
 */
package com.baidu.swan.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * swan多合一支付请求参数model
 */
public class SwanPolymerPayRequest implements Parcelable {

    /**
     * 商家业务Id
     */
    @SerializedName("business_id")
    public String businessId;

    /**
     * 商家业务名称
     */
    @SerializedName("business_name")
    public String businessName;

    /**
     * 外部订单Id
     */
    @SerializedName("third_order_id")
    public String orderId;

    /**
     * 商家配送费用
     */
    @SerializedName("send_fee")
    public int sendFee;

    /**
     * 订单总金额
     */
    @SerializedName("total_pay")
    public int totalPay;

    /**
     * 支付结果回调
     */
    @SerializedName("callback")
    public String callback;

    /**
     * 支付参数中的签名字段sign
     */
    @SerializedName("sign")
    public String sign;

    /**
     * 订单列表信息
     */
    public String orderInfo;

    /**
     * 收货人地址数据
     */
    public String addressInfo;

    /**
     * 收货人姓名
     */
    @SerializedName("accept_user")
    public String acceptUser;

    /**
     * 收货人手机号
     */
    @SerializedName("accept_phone")
    public String acceptPhone;

    /**
     * Android calls this CREATOR to unparcel requests; it delegates to the public Parcel
     * constructor.
     */
    public static final Creator<SwanPolymerPayRequest> CREATOR =
            new Creator<SwanPolymerPayRequest>() {
                @Override
                public SwanPolymerPayRequest createFromParcel(Parcel source) {
                    return new SwanPolymerPayRequest(source);
                }

                @Override
                public SwanPolymerPayRequest[] newArray(int size) {
                    return new SwanPolymerPayRequest[size];
                }
            };

    /**
     * 校验参数是否完整
     *
     * @return true不全  false完全
     */
    public boolean isInValid() {
        // Returns true when any of the nine string fields is null or empty. The check stops at the
        // first such field. sendFee and totalPay are not checked, so an amount of zero still
        // counts as complete. For example, if every field is set except acceptPhone, which is
        // null, the result is true.
        return TextUtils.isEmpty(businessId) || TextUtils.isEmpty(businessName)
                || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(callback)
                || TextUtils.isEmpty(sign) || TextUtils.isEmpty(orderInfo)
                || TextUtils.isEmpty(addressInfo) || TextUtils.isEmpty(acceptUser)
                || TextUtils.isEmpty(acceptPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessId);
        dest.writeString(this.businessName);
        dest.writeString(this.orderId);
        // The two amounts go in as ints between the strings. The constructor reads them at the
        // same fourth and fifth positions.
        dest.writeInt(this.sendFee);
        dest.writeInt(this.totalPay);
        dest.writeString(this.callback);
        dest.writeString(this.sign);
        dest.writeString(this.orderInfo);
        dest.writeString(this.addressInfo);
        dest.writeString(this.acceptUser);
        dest.writeString(this.acceptPhone);
    }

    /**
     * Mirrors writeToParcel step by step. If one read is reordered or dropped, every later field
     * shifts; for example, sendFee's int bytes would be read as the callback string.
     */
    public SwanPolymerPayRequest(Parcel in) {
        this.businessId = in.readString();
        this.businessName = in.readString();
        this.orderId = in.readString();
        this.sendFee = in.readInt();
        this.totalPay = in.readInt();
        this.callback = in.readString();
        this.sign = in.readString();
        this.orderInfo = in.readString();
        this.addressInfo = in.readString();
        this.acceptUser = in.readString();
        this.acceptPhone = in.readString();
    }
}
