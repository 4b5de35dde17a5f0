/*
 * Appeal status codes that both response classes accept as valid.
 */
package com.baidu.netdisk.shareappeal.network

object AppealStatusCodes {
    const val APPEAL_NONE = 0
    const val APPEAL_PENDING = 1
    const val APPEAL_APPROVED = 2
    const val APPEAL_REJECTED = 3
}
