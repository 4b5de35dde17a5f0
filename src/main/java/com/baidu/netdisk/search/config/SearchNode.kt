/*
 * Holds one search entry's config, read from server JSON under the Gson names below and made
 * Parcelable so it can be passed between Android components.
 */
package com.baidu.netdisk.search.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchNode(
    @field:SerializedName("node_key")
    /** 入口key */
    val nodeKey: String,

    @field:SerializedName("node_name")
    /** 入口名 */
    val nodeName: String,

    @field:SerializedName("cfg_version")
    /** 配置版本号 */
    val version: Int,

    @field:SerializedName("search_to_baiduapp_switch")
    /** 从网盘搜索跳转到百度App的总开关 */
    val searchToBaiduappSwitch: Int,
) : Parcelable {

}
