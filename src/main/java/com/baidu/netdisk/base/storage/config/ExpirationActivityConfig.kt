package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 会员到期活动（3选1）配置，server config "user_activities"
 *
 * Fields missing from the server's JSON keep the values of [DEFAULT].
 */
@Tag("ExpirationActivityConfig")
data class ExpirationActivityConfig(
    /** 总开关 */
    @SerializedName("master_switch") val masterSwitch: Boolean = false,
    /** 活动页地址 */
    @SerializedName("activity_url") val activityUrl: String? = null,
    /** 两次展示之间的间隔天数 */
    @SerializedName("show_duration_of_day") val showDurationOfDay: Int = 7,
    /** 会员剩余天数在此以内时展示 */
    @SerializedName("near_expiration_time_of_day") val nearExpirationTimeOfDay: Int = 7,
    /** 会员过期天数超过此值时展示 */
    @SerializedName("overdue_time_of_day") val overdueTimeOfDay: Int = 30
) {

    /**
     * The config parsed from [content] (the server config's JSON); this one when the content is
     * empty or can't be parsed.
     */
    fun fromKey(content: String?): ExpirationActivityConfig {
        if (content.isNullOrEmpty()) {
            return this
        }
        return try {
            Gson().fromJson(content, ExpirationActivityConfig::class.java) ?: this
        } catch (e: Exception) {
            e.d()
            this
        }
    }

    companion object {
        @JvmField
        val DEFAULT = ExpirationActivityConfig()
    }
}
