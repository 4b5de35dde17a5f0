/*
 * Holds the audio/video enjoy-guide settings. The defaults apply until parse is called with a JSON
 * body. parse returns a new instance, or the current one if parsing fails. Gson writes the backing
 * fields, so the custom getters still convert values on every read. The time getters turn
 * configured minutes or days into seconds or milliseconds. When the switch is off, they return the
 * type's maximum value instead.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.basemodule.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

@Tag("ConfigAVEnjoyGuide")
class EnjoyGuideConfig {
    /**
     * 是否启用功能
     */
    @SerializedName("switch")
    val enabled: Boolean = true

    /**
     * 展示间隔
     */
    @SerializedName("show_interval")
    val showInterval: Double = 2.33

    /**
     * 视频文件时长阈值，单位：分钟
     */
    @SerializedName("video_min_minutes")
    private val videoMinMinutes: Int = 3

    /**
     * 音频文件时长阈值，单位：分钟
     */
    @SerializedName("audio_min_minutes")
    private val audioMinMinutes: Int = 3

    /**
     * 有效期时长，单位：天
     */
    @SerializedName("days_to_expire")
    private val daysToExpire: Int = 3

    /**
     * 视频引导展示时间，配置单位：分钟；读取时换算为秒，关闭时为 Int.MAX_VALUE
     */
    @SerializedName("video_guide_show_time")
    var videoGuideShowTime: Int = 10
        get() = if (enabled) TimeUnit.MINUTES.toSeconds(field.toLong()).toInt() else Int.MAX_VALUE

    /**
     * 音频引导展示时间，配置单位：分钟；读取时换算为秒，关闭时为 Int.MAX_VALUE
     */
    @SerializedName("audio_guide_show_time")
    var audioGuideShowTime: Int = 1
        get() = if (enabled) TimeUnit.MINUTES.toSeconds(field.toLong()).toInt() else Int.MAX_VALUE

    /**
     * 引导展示停留时长
     */
    @SerializedName("guide_show_duration")
    var guideShowDuration: Int = 3

    /**
     * 非超级会员购买引导话术
     */
    @SerializedName("normal_user_buy_tip")
    var normalUserBuyTip: String = getStringRes(R.string.a_v_enjoy_card_normal_buy_tip)

    /**
     * 续费引导话术
     */
    @SerializedName("enjoy_card_renew_tip")
    var enjoyCardRenewTip: String = getStringRes(R.string.a_v_enjoy_card_renew_tip)

    /**
     * Derived from the private minutes field: the default of 3 minutes reads as 180 seconds.
     * audioMinSeconds follows the same rule.
     */
    val videoMinSeconds: Int
        get() = if (enabled) TimeUnit.MINUTES.toSeconds(videoMinMinutes.toLong()).toInt() else Int.MAX_VALUE

    val audioMinSeconds: Int
        get() = if (enabled) TimeUnit.MINUTES.toSeconds(audioMinMinutes.toLong()).toInt() else Int.MAX_VALUE

    /**
     * The default of 3 days gives 259,200,000 milliseconds.
     */
    val expireMillis: Long
        get() = if (enabled) TimeUnit.DAYS.toMillis(daysToExpire.toLong()) else Long.MAX_VALUE

    /**
     * 解析 JSON 数据
     */
    fun parse(body: String): EnjoyGuideConfig =
            runCatching {
                // Keys missing from the JSON keep the property defaults, because Gson builds the
                // object through the no-arg constructor. A null result, such as from an empty
                // body, or any exception falls back to this.
                Gson().fromJson(body, EnjoyGuideConfig::class.java)
            }.getOrNull() ?: this
}
