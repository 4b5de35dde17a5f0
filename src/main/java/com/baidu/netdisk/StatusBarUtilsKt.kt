/*
 * Window extensions that tint the status bar with a color resource, choose light or dark icons,
 * and let the first content child draw under the bar. The two-argument form passes light mode on;
 * below API 23 nothing runs, not even the callback.
 */
package com.baidu.netdisk

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

fun Window.immerseStatusBar(@ColorRes colorRes: Int, function: (() -> Unit)? = null) {
    immerseStatusBar(colorRes, true, function)
}

fun Window.immerseStatusBar(@ColorRes colorRes: Int, lightMode: Boolean, function: (() -> Unit)? = null) {
    val color = ContextCompat.getColor(context, colorRes)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
        val systemUiVisibility = if(lightMode) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            0
        }
        // Assignment replaces every other system UI flag on the decor view, so dark mode clears
        // them all to 0.
        decorView.systemUiVisibility = systemUiVisibility

        val contentView = findViewById<ViewGroup>(android.R.id.content)
        contentView?.getChildAt(0)?.let {
            ViewCompat.setFitsSystemWindows(it, false)
            ViewCompat.requestApplyInsets(it)
        }

        function?.invoke()
    }
}
