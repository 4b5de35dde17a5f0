/*
 * Stateless UI helpers: a loading dialog that ignores back, resource-string toasts, a MainActivity
 * launch with a tab id, and a portrait check on the requested orientation.
 */
package com.baidu.netdisk.ui.businessplatform.extension

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.baidu.netdisk.kotlin.extension.invoke
import com.baidu.netdisk.ui.MainActivity
import com.baidu.netdisk.ui.widget.LoadingDialog
import com.baidu.netdisk.util.ToastHelper

/**
 * 创建进度弹窗
 */
fun createLoadingDialog(activity: Activity?, @StringRes resId: Int): Dialog? {
    // A null activity gives a null result and no dialog, so callers must handle null.
    return activity?.let {
        LoadingDialog.show(it, activity.getString(resId)).apply {
            // 忽略返回键
            setOnKeyListener(BackKeyListener)
        }
    }
}

fun Context.showToast(@StringRes resId: Int) {
    ToastHelper.showResToast(this, resId)
}

fun Fragment.showToastFromFragment(@StringRes resId: Int) {
    // When the fragment is not attached its activity is null and no toast is shown.
    activity?.showToast(resId)
}

fun Activity.startMainActivity(tabId: Int) {
    // CLEAR_TOP with SINGLE_TOP finishes activities above an existing MainActivity and hands it
    // this intent instead of creating a new instance.
    Intent(this, MainActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        .invoke { "TAB_INDEX_KEY" - tabId }
        .run(this::startActivity)
}

fun Activity.isOrientationPortrait(): Boolean {
    val orientation = requestedOrientation
    // Reads the requested orientation, not the current one, so SENSOR or UNSPECIFIED return false
    // even on an upright screen.
    return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
}
