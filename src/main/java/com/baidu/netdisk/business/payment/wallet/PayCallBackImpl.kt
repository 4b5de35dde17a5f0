/*
 * Receives a payment SDK's result and forwards it through a ResultReceiver. Without order
 * querying, it sends the raw status code and description with result code 1. Otherwise it ignores
 * cancellations, sends a success flag and the order number with code 3, then starts an order query
 * for that order number.
 */
package com.baidu.netdisk.business.payment.wallet

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.android.lbspay.LBSPayBack
import com.baidu.android.pay.PayCallBack
import com.baidu.netdisk.businessplatform.viporder.service.VipOrderServiceLauncher
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.utils.NoProguard

@Tag("PayCallBackImpl")
class PayCallBackImpl(
    private var context: Context,
    private var resultReceiver: ResultReceiver?,
    private var orderNo: String?,
    private var needQueryOrder: Boolean
) : LBSPayBack, PayCallBack, NoProguard {

    override fun onPayResult(statusCode: Int, payDesc: String) {
        // 无需查询订单状态，直接回调支付结果
        if (!needQueryOrder) {
            val bundle = Bundle()
            bundle.putInt(PayResultKeys.KEY_STATUS_CODE, statusCode)
            bundle.putString(PayResultKeys.KEY_PAY_DESC, payDesc)
            resultReceiver?.send(1, bundle)
            return
        }
        "statusCode:$statusCode".d()
        // When needQueryOrder is true, a cancel (2) ends here and nothing is sent to the receiver.
        if (statusCode == PayResultKeys.STATE_CODE_CANCEL) {
            return
        }
        // 通知支付结果
        resultReceiver?.run {
            val bundle = Bundle().apply {
                // Success means status code 0; every other code that is not a cancel reports
                // false.
                putBoolean(PayResultKeys.KEY_IS_SUCCESS, statusCode == 0)
                if (!TextUtils.isEmpty(orderNo)) {
                    putString("com.baidu.netdisk.RESULT_SUCCESS", orderNo)
                }
            }
            send(3, bundle)
        }
        // 查询订单状态
        orderNo?.let {
            // This runs even when resultReceiver is null; a null orderNo skips the query, but an
            // empty one is still passed on.
            VipOrderServiceLauncher.queryOrder(context, resultReceiver, it)
        }
    }

    override fun isHideLoadingDialog(): Boolean = false
}
