/*
 * Sealed base for membership identities, keeping a map of privilege values keyed by name.
 * initPrivileges loads the level-privilege server config once. For each name from
 * getPrivilegeNames it then creates that privilege for the current level and stores it.
 * getPrivilegeValue reads values back by name. createIdentity maps the levels 0, 1 and 2 to the
 * three identity subclasses.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.createPrivilege
import com.baidu.netdisk.account.getPrivilegeNames
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import java.util.concurrent.ConcurrentHashMap

/**
 * 根据会员的等级进行权益的管理
 */

sealed class Identity {

    //需要进行并发处理，要保证数据的安全性
    private var privilegesMap = ConcurrentHashMap<String, Any>()

    private fun addPrivilege(name: String, value: Any) {
        privilegesMap[name] = value
    }

    /**
     * Returns null for an unknown name. Because T is erased, the cast is not checked here, so a
     * wrong T fails later where the value is used.
     */
    fun <T> getPrivilegeValue(name: String): T? {
        return privilegesMap[name] as? T
    }

    fun initPrivileges() {
        // Calls to initPrivileges on one instance run one at a time. getLevel is read again for
        // each name, and repeat calls overwrite existing entries.
        synchronized(this) {
            val configPrivileges = ConfigPrivileges(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.LEVEL_PRIVILEGE))
            for (name in getPrivilegeNames()) {
                val privilege: Any = AccountPrivilegeManager.createPrivilege(name, AccountPrivilegeManager.getLevel(), configPrivileges)
                addPrivilege(name, privilege)
            }
        }
    }


    companion object {

        @JvmStatic
        fun createIdentity(value: Int): Identity? {
            when (value) {
                0 ->

                    return NotVip()

                1 ->

                    return Vip()

                2 ->

                    return SVip()

            }

            // Any value outside 0 to 2 gives no identity.
            return null
        }
    }
}
