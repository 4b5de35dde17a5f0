/*
 * Derives membership end times and expiry from the seconds stored in PersonalConfig. The end-time
 * getters scale those seconds to milliseconds, while the overdue checks compare seconds directly
 * and treat a zero or negative stored value as not overdue.
 */
package com.baidu.netdisk.account

import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.utils.TimeUtils

/**
 * 会员的过期时间，优先级svip>vip
 * */
fun AccountPrivilegeManager.memberOverdueTime():Long =
        if(isSVip()) sVipEndTime() else if(isVip()) vipEndTime() else 0L

/**
 * 获取vip到期时间
 * */
fun AccountPrivilegeManager.vipEndTime():Long =
        1000L * PersonalConfig.getInstance().getLong("vip_endtime")

/**
 * 获取svip到期时间
 * */
fun AccountPrivilegeManager.sVipEndTime():Long =
        1000L * PersonalConfig.getInstance().getLong("svip_endtime")

fun AccountPrivilegeManager.isSVipOverdue():Boolean {
    // 配置中的到期时间单位为秒
    val svipEndTime = PersonalConfig.getInstance().getLong("svip_endtime")
    // With a stored value of 100 and getTime() of 100500, integer division gives 100 > 100, which
    // is false, so expiry only starts after that whole second has passed.
    return if(svipEndTime > 0) TimeUtils.getTime()/1000 > svipEndTime else false
}

fun AccountPrivilegeManager.isVipOverdue():Boolean {
    // 配置中的到期时间单位为秒
    val vipEndTime = PersonalConfig.getInstance().getLong("vip_endtime")
    return vipEndTime > 0 && TimeUtils.getTime()/1000 > vipEndTime
}

/**
 * 会员是否过期
 * */
fun AccountPrivilegeManager.isMemberOverdue() = isVipOverdue() || isSVipOverdue()
