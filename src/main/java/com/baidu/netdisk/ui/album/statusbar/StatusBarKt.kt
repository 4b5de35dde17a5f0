/*
 * Window extensions that make the status bar immersive or hide it. Each one acts only on API 23
 * and above. On older versions nothing changes and the callback never runs.
 */
package com.baidu.netdisk.ui.album.statusbar

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.view.ViewCompat

/**
 * 全面沉浸式状态栏
 */
fun Window.immerseStatusBar(callBack: (() -> Unit)?=null) {
    immerseStatusBar(Color.WHITE, true, callBack)
}

fun Window.immerseStatusBar(color: Int, lightMode: Boolean, callBack: (() -> Unit)?=null) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        statusBarColor = color
        // Light mode asks for dark status bar icons, so they stay readable on light colors such as
        // the default white.
        var vis = if (lightMode) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else  {
            0
        }
        vis = (vis or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = vis
        //内容根视图不再适配系统窗口，并重新分发 insets
        val contentFrameLayout = findViewById<ViewGroup>(android.R.id.content)
        // Throws if no content view exists yet, so call this after setContentView.
        val parentView = contentFrameLayout!!.getChildAt(0)
        if (parentView != null ) {
            // Clearing fitsSystemWindows and requesting insets again stops the root from padding
            // itself below the status bar.
            ViewCompat.setFitsSystemWindows(parentView, false)
            ViewCompat.requestApplyInsets(parentView)
        }
        callBack?.invoke()
    }
}

/**
 * 透明并沉浸式状态栏的方法,内容页到填充状态栏
 * 使用此方法时,请确保title不会超出状态栏
 */
fun Window.immerseTransparentStatusBar(lightMode: Boolean = false, callBack: (() -> Unit)?=null) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
        // The color is fully transparent, and the root's fitsSystemWindows is left unchanged.
        statusBarColor = 0x00000000
        val vis = if (lightMode) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        val vis2 = vis or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = vis2
        callBack?.invoke()
    }
}

/**
 * 隐藏状态栏
 */
fun Window.hideStatusBar(callBack: (() -> Unit)?=null) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Replaces every earlier visibility flag, including the light and layout flags set above.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        callBack?.invoke()
    }
}
