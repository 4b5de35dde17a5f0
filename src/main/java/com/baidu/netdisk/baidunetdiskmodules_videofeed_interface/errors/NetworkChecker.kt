/*
 * When the device has no network connection, shows the network_error toast and then runs callback;
 * when connected, it does nothing and callback is never called.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.errors

import android.content.Context
import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.R
import com.baidu.netdisk.base.network.NetworkUtils2
import com.baidu.netdisk.util.ToastHelper

/**
 * @Description: 网络检查.
 */
object NetworkChecker {

    @JvmStatic
    fun checkNetworkConnected(context: Context, callback: (() -> Unit)) {
        if (!NetworkUtils2.isConnectedToAnyNetwork(context)) {
            //Toast
            ToastHelper.showAppResToast(R.string.network_error)
            callback()
        }
    }
}
