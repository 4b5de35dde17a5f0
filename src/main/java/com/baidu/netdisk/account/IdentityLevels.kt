/*
 * Integer membership tiers, where isSVipLevel treats anything at or above SVIP as SVIP.
 */
package com.baidu.netdisk.account

object IdentityLevels {
    const val NOT_VIP = 0
    const val VIP = 1
    const val SVIP = 2
}
