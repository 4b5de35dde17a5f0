/*
 * Bundle keys and a cancel status code shared by payment callbacks; PayCallBackImpl uses them to
 * build and filter the bundles it sends.
 */
package com.baidu.netdisk.business.payment.wallet

object PayResultKeys {
    const val KEY_STATUS_CODE = "PAY_RESULT_STATUS_CODE"

    const val KEY_PAY_DESC = "PAY_RESULT_PAY_DESC"

    /**
     * 支付是否成功
     */
    const val KEY_IS_SUCCESS = "PAY_RESULT_IS_SUCCESS"

    /**
     * 支付取消
     */
    const val STATE_CODE_CANCEL = 2
}
