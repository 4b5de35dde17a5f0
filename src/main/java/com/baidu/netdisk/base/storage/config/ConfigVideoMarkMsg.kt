/*
 * Holds entrance and user-tier tip texts plus a limited-time-free flag. Every parameter has a
 * default, so a no-argument constructor exists, and Gson keeps these defaults for absent keys.
 */
package com.baidu.netdisk.base.storage.config

import com.google.gson.annotations.SerializedName

data class ConfigVideoMarkMsg(
    // 入口新功能提示
    @SerializedName("entrance_new_tip")
    val entranceNewTip: String = "NEW",
    // 入口限时免费提示
    @SerializedName("entrance_free_for_limit_tip")
    val entranceFreeForLimitTip: String = "限免",
    // 普通用户提示
    @SerializedName("normal_user_tip")
    val normalUserTip: String = "SVIP",
    // svip用户提示
    @SerializedName("svip_user_tip")
    val svipUserTip: String = "SVIP",
    // 是否限时免费
    @SerializedName("free_for_limit_time")
    val freeForLimitTime: Boolean = false
)
