/*
 * Passes wallet SDK payment results to an IPayCallback unchanged.
 */
package com.baidu.netdisk.business.payment.wallet

import com.baidu.android.pay.PayCallBack
import com.baidu.netdisk.component.business.payment.provider.IPayCallback

/**
 * 将业务SDK的[IPayCallback]适配成钱包SDK的[PayCallBack]
 */
class PayCallbackAdapter(private val callback: IPayCallback) : PayCallBack {

    override fun onPayResult(resultCode: Int, result: String) {
        callback.onResult(resultCode, result)
    }

    /**
     * Always false, so the wallet SDK is never asked to hide its loading dialog.
     */
    override fun isHideLoadingDialog(): Boolean {
        return false
    }
}
