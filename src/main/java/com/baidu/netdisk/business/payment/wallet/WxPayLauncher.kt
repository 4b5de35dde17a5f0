/*
 * Launches a WeChat payment through the OpenSDK and routes its asynchronous result back to the
 * caller. startWxPay parses the JSON pay parameters into a PayReq, creates a fresh LiveData,
 * attaches a one-shot observer tied to the activity, then registers the app and sends the request.
 * When onWxResponse receives the WeChat callback, it clears payInProgress and posts the error code
 * into that LiveData, which runs handlePayResult. The state lives in this singleton, so each new
 * payment replaces the LiveData of any earlier pending one.
 */
package com.baidu.netdisk.business.payment.wallet

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.businessplatform.viporder.service.VipOrderServiceLauncher
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.util.ToastHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * Wechat pay launcher.
 */
@Tag("WxChannelPay")
object WxPayLauncher {

    /**
     * onWxResponse writes to whichever instance is current, so only the latest payment's observer
     * sees a result.
     */
    private var payResultLiveData: MutableLiveData<Int>? = null
    /**
     * Set just before the request is sent and cleared in onWxResponse, even when the response is
     * null.
     */
    var payInProgress: Boolean = false

    /**
     * Pay with wechat channel.
     *
     * @param purchaseInfo the pay parameters as a JSON object with the keys
     * appid, partnerid, prepayid, package, noncestr, timestamp, paySign and order_no.
     * */
    @UiThread
    fun startWxPay(activity: FragmentActivity,
                   receiver: ResultReceiver?,
                   purchaseInfo: String,
                   fromSys: Boolean) {
        val wxApi = WXAPIFactory.createWXAPI(activity, null)
        if (!wxApi.isWXAppInstalled) {
            ToastHelper.showAppTextToast("您没有安装微信，请选择其他支付方式")
            return
        }
        payResultLiveData = MutableLiveData()
        val order = parseOrder(purchaseInfo)
        val orderNo = order.first
        // Malformed JSON leaves this null and a missing order_no gives an empty string; either
        // stops here before WeChat is called.
        if (orderNo.isNullOrEmpty()) {
            ToastHelper.showAppTextToast("支付遇到问题了!")
            return
        }
        val requestBody = order.second
        val observer = object : Observer<Int> {
            override fun onChanged(t: Int?) {
                handlePayResult(activity, receiver, t, orderNo, fromSys)
                // Removing itself makes the observer one-shot, so a later value does not rerun
                // handlePayResult.
                payResultLiveData?.removeObserver(this)
            }
        }
        // The observer is bound to the activity's lifecycle, so it is dropped if the activity is
        // destroyed before WeChat answers.
        payResultLiveData?.observe(activity, observer)
        payInProgress = true
        wxApi.registerApp(requestBody.appId)
        wxApi.sendReq(requestBody)
    }

    /**
     * Handle pay result.
     * */
    private fun handlePayResult(context: Context, receiver: ResultReceiver?,
                                integer: Int?, orderNo: String, fromSys: Boolean) {
        // Not from sys: send the status code to the receiver.
        if (!fromSys) {
            val bundle = Bundle()
            // A null result is reported as -1, always under result code 1.
            bundle.putInt("PAY_RESULT_STATUS_CODE", integer ?: -1)
            receiver?.send(1, bundle)
        }
        when {
            // Example: errCode 0 with fromSys true queries the order; with fromSys false the
            // receiver already got 0 above.
            integer == 0 -> {
                // Pay success.
                if (fromSys) {
                    VipOrderServiceLauncher.queryOrder(context, receiver, orderNo)
                }
            }
            // Any other code, including null, shows the generic failure toast.
            integer == -2 -> ToastHelper.showAppTextToast("支付取消!")
            else -> ToastHelper.showAppTextToast("支付遇到问题了!")
        }
    }

    /**
     * Parse the pay parameters.
     * */
    private fun parseOrder(purchaseInfo: String): Pair<String?, PayReq> {
        val request = PayReq()
        var orderNo: String? = null
        // Only the JSONObject constructor can throw here, so on failure the PayReq comes back with
        // no fields set.
        try {
            val json = JSONObject(purchaseInfo)
            request.appId = json.optString("appid")
            request.partnerId = json.optString("partnerid")
            request.prepayId = json.optString("prepayid")
            request.packageValue = json.optString("package")
            request.nonceStr = json.optString("noncestr")
            request.timeStamp = json.optString("timestamp")
            request.sign = json.optString("paySign")
            orderNo = json.optString("order_no")
        } catch (t: Throwable) {
            // Malformed pay parameters leave the order number null.
        }
        return orderNo to request
    }

    /**
     * Wx pay callback method.
     * */
    @UiThread
    fun onWxResponse(resp: BaseResp?) {
        payInProgress = false
        if (resp == null) {
            ToastHelper.showAppTextToast("微信返回失败")
            return
        }
        payResultLiveData?.value = resp.errCode
    }
}
