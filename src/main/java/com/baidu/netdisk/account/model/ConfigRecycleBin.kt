package com.baidu.netdisk.account.model

import androidx.annotation.IntRange
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 回收站权益：文件在回收站中保留的天数
 */
class ConfigRecycleBin : NoProguard {
    /**
     * 当前等级回收站保留天数
     */
    @SerializedName("keep_days")
    var currentLevelData: Int = NO_VIP_KEEP_DAYS
        internal set

    /**
     * 会员到期前多少天开始提醒
     */
    @SerializedName("notify_before_deadline")
    var notifyBeforeDeadline: Long = NOTIFY_BEFORE_DEADLINE_DAYS
        internal set

    private fun init(@IntRange(from = 0, to = 2) level: Int) = apply {
        currentLevelData = keepDays(level)
    }

    private class Factory : AbstractPrivilegeCreator<ConfigRecycleBin>() {
        override fun choosePrivilege(privileges: ConfigAccountPrivileges?, level: Int): ConfigRecycleBin {
            return privileges?.recycleBin ?: ConfigRecycleBin().init(level)
        }
    }

    companion object {
        const val NO_VIP_KEEP_DAYS = 10
        const val VIP_KEEP_DAYS = 15
        const val SVIP_KEEP_DAYS = 30
        const val NOTIFY_BEFORE_DEADLINE_DAYS = 3L

        private fun keepDays(level: Int) = when (level) {
            2 -> SVIP_KEEP_DAYS
            1 -> VIP_KEEP_DAYS
            else -> NO_VIP_KEEP_DAYS
        }

        /**
         * 非会员的保留天数
         */
        @JvmStatic
        val noVipKeepPeriod: Int
            get() = NO_VIP_KEEP_DAYS

        /**
         * 会员的保留天数
         */
        @JvmStatic
        val vipKeepPeriod: Int
            get() = VIP_KEEP_DAYS

        /**
         * 超级会员的保留天数
         */
        @JvmStatic
        fun getSvipKeepPeriod(): Int = SVIP_KEEP_DAYS

        internal fun createFromConfig(configPrivileges: ConfigPrivileges?, @IntRange(from = 0, to = 2) level: Int): ConfigRecycleBin {
            return Factory().create(configPrivileges, level)
        }
    }
}
