/*
 * Keeps the logged-in account's membership identity and growth level in memory, mirrors them to
 * per-user config, and answers privilege lookups. On first access, the init block restores the
 * stored levels through initLocal. setIdentityLevel rebuilds the Identity and its privileges.
 * Combined products registered by name are consulted before the identity in getPrivilegeValue,
 * with createPrivilege as the last fallback. Most reads and writes of this state lock the class
 * object, and onLogout clears all of it.
 */
package com.baidu.netdisk.account

import androidx.annotation.MainThread
import com.baidu.netdisk.account.model.Identity
import com.baidu.netdisk.account.model.NotVip
import com.baidu.netdisk.account.model.SVip
import com.baidu.netdisk.account.model.Vip
import com.baidu.netdisk.account.privilege.Privilege
import com.baidu.netdisk.account.privilege.initPrivileges
import com.baidu.netdisk.account.service.AccountServiceLauncher
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import java.util.concurrent.ConcurrentHashMap

@Tag("Business_Account")
object AccountPrivilegeManager {
    private val products = ConcurrentHashMap<String, Privilege>()

    /**
     * Returns -1 when logged out or when nothing is stored, so setIdentityLevel then sees the same
     * -1 that getLevel reports for a null identity and stores nothing.
     */
    private fun getStoredLevel(): Int {
        return if (AccountUtils.getInstance().isLogin) {
            PersonalConfig.getInstance().getInt("account_level", -1)
        } else {
            -1
        }
    }

    /**
     * When logged in with nothing stored, this defaults to 1, which matches the getGrowthLevel
     * default.
     */
    private fun getStoredGrowthLevel(): Int {
        return if (AccountUtils.getInstance().isLogin) {
            PersonalConfig.getInstance().getInt("account_identity_level", 1)
        } else {
            -1
        }
    }

    @Volatile
    private var identity: Identity? = null

    @Volatile
    private var growthLevel: GrowthLevel? = null

    @JvmStatic
    fun getGrowthLevel(): Int {
        // A null growthLevel reads as 1, so setGrowthLevel(1) on a fresh session neither stores
        // nor creates a GrowthLevel.
        return growthLevel?.value ?: 1
    }

    @JvmStatic
    @JvmName("setGrowthLevel")
    fun setGrowthLevel(level: Int) {
        synchronized(AccountPrivilegeManager::class.java) {
            if (!AccountUtils.getInstance().isLogin) {
                return
            }

            if (level != getGrowthLevel()) {
                PersonalConfig.getInstance().putInt("account_identity_level", level)
                growthLevel = GrowthLevel(level)
            }
        }
    }

    @JvmStatic
    fun getLevel(): Int = when (identity) {
        is NotVip -> IdentityLevels.NOT_VIP
        is Vip -> IdentityLevels.VIP
        is SVip -> IdentityLevels.SVIP
        else -> -1
    }

    @JvmStatic
    fun isSVip() = identity is SVip

    @JvmStatic
    fun isVip() = identity is Vip

    @JvmStatic
    fun isNotVip() = identity is NotVip

    @JvmStatic
    fun isAnyVip() = isVip() or isSVip()

    /**
     * Uses at-or-above, so a level of 3 also counts as SVIP, while the VIP and NOT_VIP checks need
     * an exact match.
     */
    @JvmStatic
    fun isSVipLevel(level: Int): Boolean = level >= IdentityLevels.SVIP

    @JvmStatic
    fun isVipLevel(level: Int): Boolean = level == IdentityLevels.VIP

    @JvmStatic
    fun isNotVipLevel(level: Int): Boolean = level == IdentityLevels.NOT_VIP

    @JvmStatic
    @JvmName("setIdentityLevel")
    fun setIdentityLevel(level: Int) {
        synchronized(AccountPrivilegeManager::class.java) {
            d("setIdentityLevel ${getLevel()} -> $level ${Thread.currentThread().id}")
            if (!AccountUtils.getInstance().isLogin) {
                return
            }

            // Skipping equal levels avoids rewriting config and rebuilding privileges. For
            // example, stored 2 with a null identity gives -1 != 2, so the full update runs.
            if (getLevel() == level) {
                return
            }

            d("setIdentityLevel $level ${Thread.currentThread().id} real set")
            PersonalConfig.getInstance().putInt("account_level", level)
            if (level != IdentityLevels.NOT_VIP) {
                // any level other than NOT_VIP clears the confirmed VIP-overdue flag
                PersonalConfig.getInstance().putBoolean("backup_has_confirm_vip_overdue", false)
            }
            identity = Identity.createIdentity(level)
            initIdentityPrivilege()
        }
    }

    @JvmStatic
    @JvmName("addPCombineProduct")
    fun addPCombineProduct(name: String, p: Privilege) {
        synchronized(AccountPrivilegeManager::class.java) {
            // Privileges are initialised before the product becomes visible to lookups, and a
            // second product with the same name replaces the first.
            p.initPrivileges()
            products.put(name, p)
        }
    }

    fun getProduct(name: String): Privilege? = products[name]

    private fun initIdentityPrivilege() {
        // This locks the object instance rather than the class object used by the other methods.
        synchronized(this) {
            d("initIdentityPrivilege  ${Thread.currentThread().id}")
            identity?.initPrivileges()
        }
    }

    @JvmStatic
    @JvmName("initPrivileges")
    fun initPrivileges() {
        synchronized(AccountPrivilegeManager::class.java) {
            d("initPrivilege  ${Thread.currentThread().id}")
            initIdentityPrivilege()
            products.values.initPrivileges()
        }
    }

    @JvmStatic
    fun <T> getPrivilegeValue(name: String): T {
        synchronized(AccountPrivilegeManager::class.java) {
            var result: Any? =
                if (!isSVip() && products.isNotEmpty()) products.values.find { it.privilegesMap.containsKey(name) }
                    ?.getPrivilegeValue(name) else null
            if (result == null) {
                result = identity?.getPrivilegeValue(name)
            }
            if (result == null) {
                // Falls back to a privilege built for the current level, which is -1 when there is
                // no identity.
                result = createPrivilege<Any>(name, getLevel())
            }

            // The cast is unchecked, so a wrong T fails only where the caller uses the value.
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

    }

    @JvmStatic
    @JvmName("setGrowthValue")
    fun setGrowthValue(value: Long) {
        // Only stored. There is no login check and no in-memory copy.
        PersonalConfig.getInstance().putLong("account_identity_growth_value", value)
    }

    @JvmStatic
    @MainThread
    @JvmName("onLogin")
    fun onLogin() {
        d("onLogin")
        // Starts the remote VIP check, then applies whatever levels are already stored locally.
        AccountServiceLauncher.checkVipStatus(BaseApplication.getInstance(), null)
        initLocal()
    }

    @MainThread
    fun initLocal() {
        d("initLocal ${getStoredLevel()}")
        setIdentityLevel(getStoredLevel())
        setGrowthLevel(getStoredGrowthLevel())
    }

    init {
        // Runs on first access of the object, so stored levels are loaded before any getter
        // answers.
        initLocal()
    }

    @JvmStatic
    @MainThread
    @JvmName("onLogout")
    fun onLogout() {
        synchronized(AccountPrivilegeManager::class.java) {
            d("onLogout")
            // Only memory is cleared and the stored config keys remain. Afterwards getLevel
            // returns -1 and getGrowthLevel returns 1.
            growthLevel = null
            identity = null
            products.clear()
        }
    }
}
