/*
 * Turns a membership level into one of three privilege blocks of a ConfigPrivileges, then passes
 * that block, or null, with the level to the subclass's choosePrivilege, which builds the final
 * value.
 */
package com.baidu.netdisk.account.model

import androidx.annotation.IntRange
import androidx.annotation.MainThread

internal abstract class AbstractPrivilegeCreator<T> : ICreatePrivilegeFromConfig<T> {
    @MainThread
    override fun create(config: ConfigPrivileges?, @IntRange(from = 0, to = 2) level: Int): T {
        return choosePrivilege(createPrivileges(config, level.toLong()), level)
    }

    @MainThread
    private fun createPrivileges(config: ConfigPrivileges?, @IntRange(from = 0, to = 2) level: Long): ConfigAccountPrivileges? {
        // A null config yields null for every level; levels other than 1 and 2 use the non-VIP
        // block.
        return when {
            config == null -> null
            level == 1L -> config.mVipPrivilege
            level == 2L -> config.mSVipPrivilege
            else -> config.mNotVipPrivilege
        }
    }

    abstract fun choosePrivilege(privileges: ConfigAccountPrivileges?, @IntRange(from = 0, to = 2) level: Int): T

}
