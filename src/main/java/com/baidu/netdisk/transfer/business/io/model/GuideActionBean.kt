/*
 * Parcelable model of one guide action, filled from JSON by Gson through the serialized names,
 * whose integer type field decides which guide it is. The companion holds the type codes and
 * builds a locally made SVIP guide, and each predicate method tests type against those codes so
 * callers can branch without raw numbers.
 */
package com.baidu.netdisk.transfer.business.io.model

import android.content.Context
import android.os.Parcelable
import com.baidu.netdisk.download.base.R
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Model of Guide Action Area
 */
@Parcelize
data class GuideActionBean(
        @SerializedName("title")
        val title: String,  // 展示引导的文案标题
        @SerializedName("sub_title")
        val subTitle: String?,  // 底部引导文案
        @SerializedName("probation_title")
        val probationTitle: String?, // 激励引导文案
        @SerializedName("price")
        val price: String?, // 非svip以外的其它引导，比如非会员，会显示该字段
        @SerializedName("product_date")
        val productDate: String?, // 价格单位，月，年，天
        @SerializedName("crossed_price")
        val crossedPrice: String?, // 原价
        @SerializedName("tips")
        val tips: String?, // 弹窗详情中的提示文案
        // 具体的可用类主要通过type来判断，后续的都起到辅助信息，具体查看内置的几个布尔值方法
        @SerializedName("type")
        val type: Int, // 0:提示开通会员，1:激励视频，2:提示使用抵扣券 3:svip只限会员使用该功能，4：buy coupon for 5 min,5: buy coupon for 24h
        @SerializedName("action")
        val action: String?, // 跳转动作，比如网盘链接
        @SerializedName("active_image_url")
        val activeImages: MutableList<String>?,

        @SerializedName("is_reward")
        val isReward: Int? = 0, //1:可以激励视频 0:不可以激励视频
        val isDefault: Boolean? = false // 标识是本地生成的默认项
) : Parcelable {

    /**
     * Codes compared against type; createSvipGuide fills only the title from a string resource,
     * sets type 3 and isReward 0, and marks isDefault true so it can be told apart from parsed
     * data.
     */
    companion object {
        const val TYPE_FREE = 0
        const val TYPE_INCENTIVE = 1
        const val TYPE_USE_COUPON = 2
        const val TYPE_SVIP = 3
        const val TYPE_BUY_COUPON_5M = 4
        const val TYPE_BUY_COUPON_24H = 5

        /**
         * 创建默认的svip引导
         */
        fun createSvipGuide(context: Context) = GuideActionBean(
                context.resources.getString(R.string.transfer_guide_svip), null, null, null, null,
                null, null, TYPE_SVIP, null, null, 0, isDefault = true
        )
    }

    /**
     * A type outside 0 to 5 makes all five predicates return false.
     */
    fun incentive(): Boolean {
        return type == TYPE_INCENTIVE
    }

    fun svip(): Boolean {
        return type == TYPE_SVIP
    }

    fun useCoupon(): Boolean {
        return type == TYPE_USE_COUPON
    }

    fun free(): Boolean {
        return type == TYPE_FREE
    }

    /**
     * Covers both codes 4 and 5; read type itself to tell the two apart.
     */
    fun buyCoupon(): Boolean {
        return type == TYPE_BUY_COUPON_5M || type == TYPE_BUY_COUPON_24H
    }

}
