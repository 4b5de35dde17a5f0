/*
 * Holds an optional process-wide IUIKitResources and routes color and drawable lookups through it,
 * falling back to the Context's Resources when none is set.
 */
package com.baidu.netdisk.ui.utils.resources

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * 提供对IUIKitResources的一层封装, 方便在组件内各个地方检索UI
 */
internal object UIKitResourcesHolder {

    /**
     * This is null until assigned, and it is read on every lookup here and in the TypedArray
     * helpers.
     */
    var resources: IUIKitResources? = null

    fun getColor(context: Context, resId: Int): Int {
        return resources?.getColor(resId) ?: context.resources.getColor(resId)
    }

    fun getColorStateList(context: Context, resId: Int): ColorStateList {
        return resources?.getColorStateList(resId) ?: context.resources.getColorStateList(resId)
    }

    fun getDrawable(context: Context, resId: Int): Drawable {
        return resources?.getDrawable(resId) ?: context.resources.getDrawable(resId)
    }

}
