/*
 * Sends payment work to the wallet SDK, the aggregated LBS pay SDK, the Alipay SDK or
 * WxPayLauncher, wrapping the caller's callback or ResultReceiver for each. WeChat responses come
 * back through onWechatPayResult, which uses WxPayLauncher.payInProgress to choose the handler.
 * isTrustedUrl matches a URL's host against the wallet domain list from the server config.
 */
package com.baidu.netdisk.business.payment.wallet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.ResultReceiver

import androidx.fragment.app.FragmentActivity

import com.alipay.sdk.app.PayTask
import com.baidu.android.lbspay.BaiduLBSPay
import com.baidu.android.lbspay.channelpay.alipay.LBSPayAli
import com.baidu.android.lbspay.channelpay.wxpay.ChannelWXPay
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.WalletDomainsConfig
import com.baidu.netdisk.business.payment.wallet.json.toMap
import com.baidu.netdisk.component.business.payment.provider.IPayCallback
import com.baidu.netdisk.component.business.payment.provider.IPayInitListener
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.wallet.api.BaiduWallet
import com.tencent.mm.opensdk.modelbase.BaseResp

import java.net.URL

/**
 * 钱包SDK代理类。集中管理钱包SDK相关的调用。
 */
@Tag("WalletProxy")
class WalletProxy {

    constructor() {
    }

    /**
     * 初始化钱包SDK
     */
    fun initWallet2(
            context: Context,
            channel: String,
            listener: IPayInitListener) {
        // Registers the adapter so wallet requests for page starts, login and location reach the
        // given listener.
        BaiduWallet.getInstance()
                .initWallet(WalletListenerAdapter(listener), context, channel)
    }

    fun openH5Module(context: Context,
                     url: String?,
                     showShare: Boolean) {
        BaiduWallet.getInstance().openH5Module(context, url, showShare)
    }

    /**
     * 唤起支付SDK
     *
     * @param context   上下文
     * @param orderInfo 支付签名信息
     * @param callback  支付SDK支付结束后的回调接口
     */
    fun doPay(context: Context, orderInfo: String?, callback: IPayCallback) {
        BaiduWallet.getInstance().doPay(context, orderInfo, PayCallbackAdapter(callback))
    }

    fun doPay(
            context: Context,
            rr: ResultReceiver?,
            purchaseInfo: String?, needConfirm: Boolean) {
        // Null or empty purchase info returns silently, and the ResultReceiver is never notified.
        if (purchaseInfo.isNullOrEmpty()) {
            return
        }
        // No order id is known on this path, so null is passed where the aggregated path passes
        // one.
        val callback = PayCallBackImpl(context, rr, null, needConfirm)
        BaiduWallet.getInstance().doPay(context, purchaseInfo, callback)
    }

    fun doPolymerPay(
            activity: FragmentActivity,
            rr: ResultReceiver?,
            purchaseInfo: String?, needConfirm: Boolean, channel: Int) {
        if (purchaseInfo.isNullOrEmpty()) {
            return
        }

        // Channel 1 goes to WxPayLauncher; every other value, including 0, takes the aggregated
        // SDK overload below.
        when (channel) {
            1 -> WxPayLauncher.startWxPay(activity, rr, purchaseInfo, needConfirm)
            else -> doPolymerPay(activity, rr, purchaseInfo, needConfirm)
        }
    }

    /**
     * 唤起聚合支付SDK
     *
     * @param context  上下文
     * @param needConfirm 是否需要查询订单
     */
    fun doPolymerPay(context: Context, rr: ResultReceiver?, purchaseInfo: String, needConfirm: Boolean) {
        // purchaseInfo is parsed into a mutable map that must hold a non-empty orderId; otherwise
        // the call logs and returns without invoking any callback.
        val paramMap = purchaseInfo.toMap().toMutableMap()
        val orderId = paramMap["orderId"]
        if (orderId.isNullOrEmpty()) {
            d("doPolymerPay get empty order id")
            return
        }
        val callback = PayCallBackImpl(context, rr, orderId, needConfirm)
        BaiduLBSPay.getInstance().doPolymerPay(context, callback, paramMap)
    }

    /**
     * 调用支付宝支付V2接口
     *
     * @param activity  支付宝sdk需要传入Activity来打开支付宝充值界面
     * @param orderInfo 支付宝V2接口所需要的订单信息
     * @return 返回支付宝V2支付结果
     */
    fun aliPayV2(activity: Activity, orderInfo: String?): Map<String, String> {
        // An empty map means no payment was attempted.
        if (orderInfo.isNullOrEmpty()) {
            return emptyMap()
        }
        val payTask = PayTask(activity)
        return payTask.payV2(orderInfo, true)
    }

    /**
     * 微信支付结果回调通知
     *
     * @param context 上下文
     * @param resp    微信支付返回的数据结构
     */
    fun onWechatPayResult(context: Context, resp: BaseResp?) {
        // While WxPayLauncher reports a payment in progress, the response goes to it; otherwise it
        // is handled as an aggregated-SDK WeChat payment.
        if (WxPayLauncher.payInProgress) {
            WxPayLauncher.onWxResponse(resp)
        } else {
            ChannelWXPay.getInstance().handlerPayResult(context, resp)
        }
    }

    /**
     * 支付宝授权结果回调接口
     */
    fun onAlipayAuthResult(data: Intent?) {
        LBSPayAli.getInstance().finishAuthPay(data)
    }

    /**
     * 是否安全的URL：域名需在钱包域名配置列表中
     */
    fun isTrustedUrl(url: String?): Boolean {
        val configKey = ServerConfigKey.ConfigType.WALLET_DOMAINS_CONFIG
        val serverConfig = ServerConfigKey.getConfig(configKey)
        val config = WalletDomainsConfig(serverConfig)
        // Every URL is rejected while keyQrOpenWallet is false in the server config.
        if (!config.keyQrOpenWallet) return false
        if (url.isNullOrEmpty()) return false
        // A malformed URL makes the constructor throw, and runCatching turns that into false. For
        // example, a string with no scheme yields false.
        val host = runCatching { URL(url) }.getOrNull()?.host ?: return false
        if (host.isEmpty()) return false
        val hostList = config.domainList ?: return false
        // The host must match a list entry exactly, so a subdomain of a listed domain only passes
        // if it is listed itself.
        return host in hostList
    }
}
