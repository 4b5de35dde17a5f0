/*
 * Base for one step of a safe-box guide chain. Each subclass's process checks the quota and, if
 * its case applies, sends a local broadcast with a mode flag and returns true. The shared helpers
 * here build that broadcast intent and compute how full the safe box is.
 */
package com.baidu.netdisk.ui.secondpwd.safebox.guide

import android.content.Context
import android.content.Intent
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.ui.secondpwd.safebox.SafeBoxSpaceInfoConfig

abstract class GuideProcessor {

    /**
     * Read from server config once per processor instance. The subclasses compare the usage ratio
     * against this config's limit.
     */
    var mSafeBoxSpaceInfoConfig: SafeBoxSpaceInfoConfig = SafeBoxSpaceInfoConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SAFE_BOX_SPACE_INFO_CONFIG))

    abstract fun process(context: Context, quota: Quota): Boolean

    fun getIntent(): Intent {
        return Intent(ACTION_UPDATE_SAFEBOX_SPACE_INFO)
    }

    fun getSboxUsageRatio(quota: Quota): Float {
        // If any quota field is negative, the ratio is 0.
        if (!(quota.total >= RESERVED_LONG_A && quota.used >= RESERVED_LONG_A && quota.sboxUsed >= RESERVED_LONG_A && quota.sboxTotal >= RESERVED_LONG_A)) {
            return 0f
        }
        // 网盘空间已满或保险箱无容量时视为已用满
        if (quota.total - quota.used <= RESERVED_LONG_A || quota.sboxTotal == RESERVED_LONG_B) {
            return 1f
        }
        return if (AccountPrivilegeManager.isAnyVip()) {
            quota.sboxUsed * 1f / quota.sboxTotal
        } else {
            if (AccountPrivilegeManager.isAnyVip()) {
                quota.sboxUsed * 1f / quota.total
            } else {
                // For non-VIP users the ratio is measured against the space they can actually
                // reach. For example, total 100, used 90, sboxTotal 50 and sboxUsed 10 give
                // min(50, 20), so the ratio is 10/20 = 0.5.
                quota.sboxUsed * 1f / Math.min(quota.sboxTotal, quota.total - quota.used + quota.sboxUsed)
            }
        }
    }

    companion object {
        const val MODE_NOT_DISTURB = 0x1
        const val MODE_VIP_GUIDE = 0x2
        const val MODE_FLAG_4 = 0x4
        const val MODE_FLAG_8 = 0x8
        const val MODE_RESPECT_FEEL = 0x10
    }

}
