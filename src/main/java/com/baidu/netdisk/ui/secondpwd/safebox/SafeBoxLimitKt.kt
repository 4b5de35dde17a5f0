package com.baidu.netdisk.ui.secondpwd.safebox

import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.cloudfile.io.model.Quota
import kotlin.math.min

/**
 * Any VIP gets the whole quota total. Otherwise the limit is the smaller of sboxTotal and free
 * common space plus sboxUsed, e.g. min(100, 200 - 150 + 30) = 80.
 */
fun Quota.getSafeBoxLimitSpace(): Long {
    return if (AccountPrivilegeManager.isAnyVip()) {
        // VIP or SVIP has no limits
        total
    } else {
        // The minimum of safe box limit and remaining common space should be the actual limit value.
        min(sboxTotal, total - used + sboxUsed)
    }
}
