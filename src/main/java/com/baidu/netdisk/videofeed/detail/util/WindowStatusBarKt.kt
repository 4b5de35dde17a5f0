/*
 * Window extensions for the status bar look: showing delegates to StatusBarUtils, while hiding
 * paints both system bars black and clears the light-status flag. Color changes apply only on API
 * 23 and above and do nothing on older devices.
 */
@file:JvmName("WindowStatusBarKt")

package com.baidu.netdisk.videofeed.detail.util

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi

fun Window.showHideStatusBar(show: Boolean) {
    if (show) {
        StatusBarUtils.setSystemUiFlags(this, false, false, true)
    } else {
        setSystemBarColor(Color.BLACK, false)
    }
}

//设置窗口的颜色
fun Window.setSystemBarColor(color: Int, lightStatus:Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setStatusColor(color, lightStatus)
        setNavigationBarColor(color)
    }
}
//设置状态栏的颜色以及状态栏显示
@RequiresApi(Build.VERSION_CODES.M)
fun Window.setStatusColor(color: Int, lightStatus:Boolean) {
    statusBarColor = color
    var drawableForLightStatus = 0
    if (lightStatus) {
        drawableForLightStatus = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    // Assigning replaces every other systemUiVisibility flag, not just the light-status bit.
    decorView.systemUiVisibility = drawableForLightStatus
}
