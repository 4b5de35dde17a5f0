/*
 * Carries the tab's settings, read from JSON by the serialized names, with a default for each
 * field. Both tip checks read a last-click timestamp in milliseconds from PersonalConfig. They
 * then compare the time elapsed since that click with a sleep time given in hours. The two is...On
 * methods only return their flags.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.config.PersonalConfig
import com.google.gson.annotations.SerializedName

data class YiKeTabConfig(
        @SerializedName("all_new_user_url")
        var allNewUserUrl: String = "https://netdrive.example/component/view/1282?from=fu1a",
        @SerializedName("yike_user_url")
        var yiKeUserUrl: String = "https://netdrive.example/component/view/1284?from=fu3a",
        @SerializedName("not_yike_user_url")
        var notYiKeUserUrl: String = "https://netdrive.example/component/view/1283?from=fu2a",
        @SerializedName("all_user_url")
        var allUserUrl: String = "https://netdrive.example/component/view/1281?from=fu0a",
        @SerializedName("all_user_tip_sleep_time")
        var allUserTipSleepTime: Int = 72,
        @SerializedName("tab_tip_sleep_time")
        var tabTipSleepTime: Int = 72,
        @SerializedName("is_all_user_operation")
        var isAllUserOperation: Boolean = false,
        @SerializedName("yike_tab_display_time")
        var yiKeTabDisplayTime: Int = 5,
        @SerializedName("show_yike_tab")
        var isShowYKTab: Boolean = true,
        @SerializedName("default_url")
        var defaultUrl: String = ""
) {

    /**
     * 上次点击（key_all_user_last_click_time）距今是否不足 allUserTipSleepTime 小时
     */
    fun shouldShowAllUserTip(): Boolean {
        val lastClickTime = PersonalConfig
                .getInstance().getLong("key_all_user_last_click_time")
        // The Long literal makes the product a Long, which avoids Int overflow for large hour
        // values. Example: with 72 hours the limit is 259,200,000 ms. A click 10 hours ago
        // (36,000,000 ms) gives true.
        return System.currentTimeMillis() - lastClickTime < allUserTipSleepTime * 3600000L
    }

    /**
     * 上次点击（key_new_user_last_click_time）距今是否不足 tabTipSleepTime 小时
     */
    fun shouldShowTabTip(): Boolean {
        val lastClickTime = PersonalConfig
                .getInstance().getLong("key_new_user_last_click_time")
        // Works the same way as the all-user check, but uses the new-user click key and
        // tabTipSleepTime.
        return System.currentTimeMillis() - lastClickTime < tabTipSleepTime * 3600000L
    }

    /**
     * 判断全员可收运营是否开启
     * @return true：开启，false：关闭
     */
    fun isAllUserOperationOn(): Boolean {
        return isAllUserOperation
    }

    /**
     * 判断tab是否需要展示
     * @return true：开启，false：关闭
     */
    fun isShowYKTabOn(): Boolean {
        return isShowYKTab
    }
}
