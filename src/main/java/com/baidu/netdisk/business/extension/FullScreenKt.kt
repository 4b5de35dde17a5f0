/*
 * Window extensions that hide system bars by writing the decor view's system UI visibility flags;
 * each call replaces all previously set flags instead of adding to them.
 */
package com.baidu.netdisk.business.extension

import android.os.Build
import android.view.View
import android.view.Window

/**
 * 隐藏底部导航栏，按钮栏
 * 当前为全屏
 */
fun Window.hideNavigationBar() {
    // Below KitKat the immersive sticky flag does not exist, so low-profile dimming is used in its
    // place.
    val uiOption = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    } else {
        View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }
    decorView.systemUiVisibility = uiOption
}


/**
 * 全屏，隐藏状态栏和导航栏
 */
fun Window.fullScreen() {
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
}
