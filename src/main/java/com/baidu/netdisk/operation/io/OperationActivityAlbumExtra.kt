/*
 * Holds pop-up and album download card settings read from JSON under the serialized names, and can
 * be passed between Android components as a Parcelable. The two checks turn the raw strings into
 * decisions: one reads the call_yike flag, the other checks that the download card has all its
 * fields.
 */
package com.baidu.netdisk.operation.io

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 运营活动
 */
@Parcelize
data class OperationActivityAlbumExtra(
    /** logo图片地址  */
    @SerializedName("download_logo_url")
    var downloadLogoUrl: String? = null,
    /** pop左侧按钮落地页URL  */
    @SerializedName("download_left_url")
    val downloadLeftUrl: String? = null,
    /** pop右侧按钮落地页URL  */
    @SerializedName("download_right_url")
    val downloadRightUrl: String? = null,
    /** pop左侧按钮文案描述  */
    @SerializedName("download_left_content")
    val downloadLeftContent: String? = null,
    /** pop右侧按钮文案描述  */
    @SerializedName("download_right_content")
    val downloadRightContent: String? = null,
    /** 左侧按钮文案  */
    @SerializedName("index_pop_left")
    val popLeftText: String? = null,
    /** 右侧按钮文案  */
    @SerializedName("index_pop_right")
    val popRightText: String? = null,
    /** 图片地址  */
    @SerializedName("index_pop_img")
    val popImageUrl: String? = null,
    /** 弹窗类型  */
    @SerializedName("index_pop_type")
    val popType: String = "",
    @SerializedName("appear_day")
    val appearDay: Int = 0,
    /** 是否可以调起易刻，"1" 表示可以  */
    @SerializedName("call_yike")
    private val isCallYike: String? = null
) : Parcelable {

    /**
     * Compares against the private string field, so only exactly "1" gives true; null, "0" or
     * "true" all give false.
     */
    fun isCallYike() = "1" == isCallYike

    /**
     * TextUtils.isEmpty treats null and "" alike, so any missing or empty field among the five
     * download fields makes the card invalid.
     */
    fun isAlbumCardInfoValid(): Boolean =
        !TextUtils.isEmpty(downloadLeftContent)
            && !TextUtils.isEmpty(downloadRightContent)
            && !TextUtils.isEmpty(downloadLeftUrl)
            && !TextUtils.isEmpty(downloadRightUrl)
            && !TextUtils.isEmpty(downloadLogoUrl)
}
