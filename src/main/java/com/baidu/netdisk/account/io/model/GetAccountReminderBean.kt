/*
 * Holds one account reminder as a Parcelable value, so @Parcelize can pass it between Android
 * components; expireTime and preState are nullable, while the other three fields are always
 * present.
 */
package com.baidu.netdisk.account.io.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @description: 账号提醒描述
 *
 */
@Parcelize
data class GetAccountReminderBean(
        val userStatus: Int,
        val overdueType: Int,
        val currentTime: Long,
        val expireTime: Long?,
        val preState: Int?
) : Parcelable {

    /**
     * The internal constants are visible only within this module; the values 1, 2 and 3 step from
     * about to expire, to expiring today, to expired, and -1 marks an invalid value.
     */
    companion object {
        // 预告态的值为0
        internal const val VIP_IS_NOT_EXPIRED_PRE_STATE_VALUE = 0

        // 无效值
        internal const val VIP_INVALID_VALUE = -1

        // 即将过期
        internal const val VIP_IS_ABOUT_TO_EXPIRE = 1

        // 即将过期，今天过期
        internal const val VIP_IS_ABOUT_TO_EXPIRE_TODAY = 2

        // 已过期
        internal const val VIP_IS_EXPIRED = 3
    }

}
