/*
 * Resolves color, color-state-list and drawable attributes from a TypedArray, first through the
 * IUIKitResources held by UIKitResourcesHolder and otherwise through the TypedArray itself.
 */
package com.baidu.netdisk.ui.utils.resources

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

/**
 * 从TypedArray中获取颜色, 优先使用IUIKitResources
 */
internal fun TypedArray.obtainColor(index: Int, defaultValue: Int): Int {
    val resId = this.getResourceId(index, 0)
    // A zero id means the attribute is unset or is not a resource reference, so the default is
    // returned without consulting any override.
    if (resId == 0) {
        return defaultValue
    }

    var value: Int? = null
    UIKitResourcesHolder.resources?.let {
        value = it.getColor(resId)
    }

    // The value stays null only when no override is installed, since the interface methods return
    // non-null results.
    return value ?: this.getColor(index, defaultValue)
}

internal fun TypedArray.obtainColorStateList(index: Int): ColorStateList? {
    val resId = this.getResourceId(index, 0)
    if (resId == 0) {
        return null
    }

    var value: ColorStateList? = null
    UIKitResourcesHolder.resources?.let {
        value = it.getColorStateList(resId)
    }

    return value ?: this.getColorStateList(index)
}

internal fun TypedArray.obtainDrawable(index: Int): Drawable? {
    val resId = this.getResourceId(index, 0)
    if (resId == 0) {
        return null
    }

    var value: Drawable? = null
    UIKitResourcesHolder.resources?.let {
        value = it.getDrawable(resId)
    }

    return value ?: this.getDrawable(index)
}
