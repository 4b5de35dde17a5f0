/*
 * Payment status code constant that names success as 1.
 */
package com.baidu.netdisk.business.payment.wallet

object PayConstants {
    const val STATE_CODE_SUCCESS = 1
}
