package com.baidu.netdisk.account.model

import androidx.annotation.IntDef
import com.baidu.netdisk.account.IdentityLevels

/**
 * 账号权益等级：非会员、会员、超级会员
 */
@IntDef(IdentityLevels.NOT_VIP, IdentityLevels.VIP, IdentityLevels.SVIP)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class AccountPrivilegeLevel
