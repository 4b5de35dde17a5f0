/*
 * Extension helpers for Android views that toggle visibility, format data into a TextView, set
 * compound drawables and text colour from resources, and produce view IDs. The setData helpers
 * pick visibility from the value's runtime type and then always format the text, so a hidden view
 * still holds the formatted text. generateViewId uses the platform call on API 17 and later; on
 * older versions it draws from a lock-free counter shared through sNextGeneratedId.
 */
package com.baidu.netdisk.ui.widget.staterecyclerview

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import java.util.concurrent.atomic.AtomicInteger

@JvmField
val sNextGeneratedId = AtomicInteger(1)//不一定非得从零开始

fun <T> TextView.setDataGone(data: T, format: String) {
    // Values that are not Int, Long or String leave visibility unchanged. For example, 0 hides the
    // view and 3 shows it.
    when (data) {
        is Int -> {
            gone(data <= 0);
        }
        is Long -> {
            gone(data <= 0);
        }
        is String -> {
            gone(TextUtils.isEmpty(data));
        }
    }
    // String.format throws if the format does not match the data's type.
    text = String.format(format, data);
}

fun <T> TextView.setDataInvisible(data: T, format: String) {
    // Same type rules as setDataGone, but the view keeps its layout space while hidden.
    when (data) {
        is Int -> {
            invisible(data <= 0);
        }
        is Long -> {
            invisible(data <= 0);
        }
        is String -> {
            invisible(TextUtils.isEmpty(data));
        }
    }
    text = String.format(format, data);
}

/**
 * 左侧
 */
fun TextView.setDrawableLeft(@androidx.annotation.DrawableRes drawableLeft: Int) {
    setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0)
}

/**
 * 右侧
 */
fun TextView.setDrawableRight(@androidx.annotation.DrawableRes drawableRight: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRight, 0)
}

/**
 * 顶部
 */
fun TextView.setDrawableTop(@androidx.annotation.DrawableRes drawableTop: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0)
}

/**
 * 低部
 */
fun TextView.setDrawableBottom(@androidx.annotation.DrawableRes drawableBottom: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableBottom)
}

fun TextView.setColor(@ColorRes colorRes: Int) {
    setTextColor(getContext().getResources().getColor(colorRes))
}

/**
 * 是可见还是隐藏
 */
fun View.gone(b: Boolean) {
    visibility = if (b) View.GONE else View.VISIBLE
}

fun View.show(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 是可见还是隐藏,这个只是占用相应的区域
 */
fun View.invisible(b: Boolean) {
    visibility = if (b) View.INVISIBLE else View.VISIBLE
}

/**
 * 隐藏
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}


/**
 * 这个方法可以保证返回的ID一定是有效ID
 */

fun View.generateViewId():Int{
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        return View.generateViewId()
    } else {
        // Compare-and-set loop: if another thread changes the counter between the read and the
        // set, the loop retries, so each caller gets a distinct value.
        do {
            val result = sNextGeneratedId.get()
            var newValue = result + 1
            // Keeps IDs between 1 and 16777215. For example, a counter at 16777215 returns
            // 16777215 and resets to 1.
            if (newValue > 16777215) {
                newValue = 1
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result
            }
        } while(true);
    }
}
