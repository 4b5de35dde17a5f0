package com.baidu.netdisk.account.model

import androidx.annotation.IntRange
import com.baidu.netdisk.utils.NoProguard
import com.google.gson.annotations.SerializedName

/**
 * 视频加速权益
 */
class ConfigSpeedUp : NoProguard {
    /**
     * 在线播放加速开关
     */
    @SerializedName("speed_online_enable")
    var speedOnlineEnable: Boolean = false
        internal set

    /**
     * Built-in default when the server config gives no speed entry: only level 2 speeds up.
     */
    private fun init(@IntRange(from = 0, to = 2) level: Int) = apply {
        speedOnlineEnable = level == 2
    }

    private class Factory : AbstractPrivilegeCreator<ConfigSpeedUp>() {
        override fun choosePrivilege(privileges: ConfigAccountPrivileges?, level: Int): ConfigSpeedUp {
            return privileges?.mSpeed ?: ConfigSpeedUp().init(level)
        }
    }

    companion object {
        internal fun createFromConfig(configPrivileges: ConfigPrivileges?, @IntRange(from = 0, to = 2) level: Int): ConfigSpeedUp {
            return Factory().create(configPrivileges, level)
        }

        /**
         * The audio and video card gives every level the speed-up of level 2.
         */
        internal fun createAudiVideoCardConfig(configPrivileges: ConfigPrivileges?, @IntRange(from = 0, to = 2) level: Int): ConfigSpeedUp {
            val current = Factory().create(configPrivileges, level)
            if (level != 2) {
                current.speedOnlineEnable = Factory().create(configPrivileges, 2).speedOnlineEnable
            }
            return current
        }
    }
}
