package com.baidu.netdisk.businessplatform.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @description :福利补贴信息接口响应数据
 * @File:DiscountData
 */
@Parcelize
data class DiscountData(
    @SerializedName("des")
    val des: String?,
    @SerializedName("coupon_title")
    val couponTitle: String?,
    @SerializedName("coupon_sub_title")
    val couponSubTitle: String?,
    @SerializedName("coupon_price")
    val couponPrice: Int?,
    @SerializedName("coupon_price_notice")
    val couponPriceNotice: String?,
    @SerializedName("url")
    val url: String?,
) : Parcelable
