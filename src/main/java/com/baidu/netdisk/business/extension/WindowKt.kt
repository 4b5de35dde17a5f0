/*
 * On Android P and later, lets an activity draw full screen into the display cutout, but only when
 * the window reports a cutout.
 */
package com.baidu.netdisk.business.extension

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 直接设置全屏，没有处理兼容，先适配刘海屏
 */
fun Activity.setPFullScreen() {
    // Below Android P, or when no insets are available, this returns early, which also guards the
    // API 28 cutout field set below.
    if (!isNotchScreen()) return

    // android9.0的状态栏处理
    //隐藏状态栏，内容延伸到状态栏区域
    window.decorView
            .systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN

    // 设置刘海屏延伸到刘海区
    val attributes = window.attributes
    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    // Assigning the attributes back is what applies the changed cutout mode to the window.
    window.attributes = attributes

}

/**
 * android P 后配置
 */
fun Activity.isNotchScreen(): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        false
    } else {
        // rootWindowInsets is null until the decor view is attached, so a call made too early
        // reports no notch.
        val windowInsets = window?.decorView?.rootWindowInsets
        val displayCutout = windowInsets?.displayCutout
        val boundingRects = displayCutout?.boundingRects
        val size = boundingRects?.size ?: 0
        size > 0
    }
}


inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T {
    val provider = ViewModelProvider(this)

    return provider.get(T::class.java)
}
