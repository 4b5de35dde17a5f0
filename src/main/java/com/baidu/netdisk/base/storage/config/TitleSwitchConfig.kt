/*
 * Holds a title, subtitle and on/off switch read from the JSON keys title, sub_title and switch.
 * parse returns null instead of throwing when Gson fails on the body.
 */
package com.baidu.netdisk.base.storage.config

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class TitleSwitchConfig(
        @SerializedName("title")
        var title: String,
        @SerializedName("sub_title")
        var subTitle: String,
        @SerializedName("switch")
        var switchOn: Boolean
) {

    fun isSwitchOn(): Boolean {
        return switchOn
    }

    companion object{
        @JvmStatic
        fun parse(body: String): TitleSwitchConfig? = runCatching {
            Gson().fromJson(body, TitleSwitchConfig::class.java)
        }.getOrNull()
    }
}
