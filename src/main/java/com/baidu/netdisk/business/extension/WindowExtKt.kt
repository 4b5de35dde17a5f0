/*
 * Window extensions that color the status bar or make it transparent and set its icon shade, on
 * Android 6.0 (M) and above only. On older versions these calls return without changing anything
 * and without running the callback. Each call writes decorView.systemUiVisibility outright,
 * replacing flags set by the full-screen helpers. The optional block runs after the change is
 * applied.
 */
package com.baidu.netdisk.business.extension

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * 设置状态栏颜色，且状态栏图标为深色
 */
fun Window.immerseStatusBar(@ColorRes colorRes: Int, block: (() -> Unit)? = null) = immerseStatusBarLightIcons(colorRes, true, block)

/**
 * 设置状态栏颜色，light为true时状态栏图标为深色
 */
@Suppress("DEPRECATION")
fun Window.immerseStatusBarLightIcons(@ColorRes colorRes: Int, light: Boolean, block: (() -> Unit)? = null) {
    // This is resolved before the version check, so an invalid resource id throws even on versions
    // where nothing else happens.
    val color = ContextCompat.getColor(context, colorRes)
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            // 6.0以上实现
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //取消状态栏透明
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //添加Flag把状态栏状态栏设为可绘制模式
            statusBarColor = color//设置状态栏颜色
            // LIGHT_STATUS_BAR gives dark icons for light backgrounds; VISIBLE is zero and clears
            // every other flag.
            val systemUiVisibility = if (light) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_VISIBLE
            decorView.systemUiVisibility = systemUiVisibility
        }
        else -> return
    }
    // 内容根视图不再为系统栏预留空间
    val content = findViewById<View>(android.R.id.content) as ViewGroup
    // The first child of the content frame is the activity's layout root; if there is none, only
    // the callback runs.
    val childAt = content.getChildAt(0)
    childAt?.let {
        ViewCompat.setFitsSystemWindows(it, false)
        ViewCompat.requestApplyInsets(it) // 更新
    }
    block.run {
        this?.invoke()
    }
}

/**
 * 设置底部导航栏颜色
 */
@RequiresApi(21)
fun Window.setNavigationMenuColor(color: Int = Color.WHITE) {
    navigationBarColor = color
}


/**
 * 使状态栏，透明
 *
 */
fun Window.immerseTransparentStatusBar(light: Boolean = false, block: (() -> Unit)? = null) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            // 6.0以上全透明实现
            statusBarColor = Color.TRANSPARENT // 设置状态栏颜色
            val systemUiVisibility = if (light) {
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the transparent
                // status bar while the insets stay fixed.
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            decorView.systemUiVisibility = systemUiVisibility
            block.run {
                this?.invoke()
            }
        }
        else -> return
    }
}


/**
 * 全屏，隐藏状态栏
 */
fun Window.hideStatusBar(block: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // 6.0以上隐藏状态栏
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_VISIBLE
        block?.invoke()
    }
}
