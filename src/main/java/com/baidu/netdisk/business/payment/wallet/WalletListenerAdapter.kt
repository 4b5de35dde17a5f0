/*
 * Lets an IPayInitListener act as the wallet SDK's IWalletListener. Page starts, login and
 * location requests are passed to the listener, while sharing and light-app invocation are
 * declined or ignored.
 */
package com.baidu.netdisk.business.payment.wallet

import android.app.Activity
import android.content.Context

import com.baidu.netdisk.component.business.payment.provider.IPayInitListener
import com.baidu.wallet.api.ILightappInvokerCallback
import com.baidu.wallet.api.ILocationCallback
import com.baidu.wallet.api.ILoginBackListener
import com.baidu.wallet.api.IWalletListener

/**
 * 将业务SDK的[com.baidu.netdisk.component.business.payment.provider.IPayInitListener]适配成钱包SDK的IWalletListener
 */
class WalletListenerAdapter(private val listener: IPayInitListener) : IWalletListener {

    override fun startPage(startDesUri: String): Boolean {
        return listener.startPage(startDesUri)
    }

    override fun login(loginBackListener: ILoginBackListener) {
        // The ILoginBackListener is not passed on, because listener.login() takes no argument.
        listener.login()
    }

    override fun getCurrentLocation(locationCallback: ILocationCallback): Boolean {
        // The wallet callback is wrapped in LocationCallbackAdapter so the fix reaches it as a
        // LightAppLocationModel. True is returned at once, without waiting for the fix.
        listener.getCurrentLocation(LocationCallbackAdapter(locationCallback))
        return true
    }

    override fun callShare(activity: Activity, params: Map<String, String>, callback: ILightappInvokerCallback): Boolean {
        return false
    }

    override fun getMethodList(): Set<String>? {
        return null
    }

    override fun lightappInvoke(context: Context, params: String, callback: ILightappInvokerCallback) {

    }
}
