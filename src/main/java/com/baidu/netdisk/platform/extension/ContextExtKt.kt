/*
 * Context helpers: a private preferences file named "devuid", a short toast by resource id, and a
 * guard that runs an action only when a network is available.
 */
package com.baidu.netdisk.platform.extension

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.annotation.StringRes
import com.baidu.netdisk.platform.ToastUtil
import com.baidu.netdisk.platform.core.R
import unnamed.NetworkStateMonitor

fun Context.sharePreferences(): SharedPreferences =
        getSharedPreferences("devuid", Context.MODE_PRIVATE)

fun Context.toast(@StringRes resId: Int) {
    ToastUtil.showToast(this, resId, Toast.LENGTH_SHORT)
}

fun Context.isHasNetwork(f: () -> Unit) {
    // With no network the block is skipped and the user sees the no-network toast instead.
    if (NetworkStateMonitor.isNetworkAvailable(this)) {
        f.invoke()
    } else {
        toast(R.string.business_toast_no_network_message)
    }
}
