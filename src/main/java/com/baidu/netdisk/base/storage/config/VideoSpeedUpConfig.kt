/*
 * Holds the video speed-up settings read from a JSON string. parseOrDefault builds the object
 * through Gson. The blacklist switch and phone list then feed a one-time check against the
 * device's brand and model.
 */
package com.baidu.netdisk.base.storage.config

import android.os.Build
import com.baidu.netdisk.kotlin.extension.Tag
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 视频加速配置
 */
@Tag("ConfigVideoSpeedUp")
class VideoSpeedUpConfig () {

    @SerializedName("black_list_switch")
    private var blackListSwitch : Boolean = false

    fun setBlackListSwitch(black_list_switch: Boolean) {
        blackListSwitch = black_list_switch
    }

    fun getBlackListSwitch(): Boolean {
        return blackListSwitch
    }

    @SerializedName("3_speedup_phone_black_list")
    private var phoneBlackList : List<String>? = null
    fun setPhoneBlackList(phone_black_list: List<String>?) {
        phoneBlackList = phone_black_list
    }

    fun getPhoneBlackList(): List<String>? {
        return phoneBlackList
    }

    // 黑名单开启且命中当前品牌和机型时为 false，其余情况为 true
    private val blackListCheck : Lazy<Boolean> = lazy {
        // The value is computed once, on first access, so setter calls after that do not change
        // it; e.g. BRAND "abc" and MODEL "Q9" both occur, ignoring case, in the entry "ABC Q9
        // Pro", so the result is false.
        val blackListSwitch = getBlackListSwitch()
        if (blackListSwitch) {
            getPhoneBlackList()?.firstOrNull{
                it.contains(Build.BRAND, ignoreCase = true)
                        && it.contains(Build.MODEL, ignoreCase = true)
            } == null
        } else true
    }

    fun isBrandModelBlocked() = blackListCheck.value

    companion object {

        /**
         * A null body and any parse exception both fall back to a fresh default, with the switch
         * off and no list.
         */
        fun parseOrDefault(body : String?): VideoSpeedUpConfig {
            return body.runCatching {
                Gson().fromJson(this, VideoSpeedUpConfig::class.java)
            }.getOrNull() ?: createDefault()
        }

        private fun createDefault() : VideoSpeedUpConfig = VideoSpeedUpConfig()
    }
}
