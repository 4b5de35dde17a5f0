package com.baidu.netdisk.businessplatform.io.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * @description 用户中心列表内容
 */
@Parcelize
class OPUserCenter(
        /**
         * 跳转链接
         */
        @SerializedName("web_url")
        val jumpUrl: String,

        /**
         * 活动名称
         */
        @SerializedName("name")
        val activity: String,

        /**
         * 类型
         */
        @SerializedName("type")
        val type: Int) : Parcelable
