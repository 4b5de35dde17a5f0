/*
 * Caches child views by id in the parent view's tag, so repeated lookups skip findViewById after
 * the first one.
 */
package com.baidu.netdisk.ui.c2crelease

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes

/**
 * View 的工具类, 使缓存View 更加便捷
 */
fun <T : View> View.findViewOften(@IdRes viewId: Int): T {
    // Any tag that is not a SparseArray gets replaced.
    val viewHolder = tag as? SparseArray<View> ?: SparseArray()
    tag = viewHolder
    var childView = viewHolder[viewId]
    if (childView == null) {
        childView = findViewById(viewId)
        viewHolder.put(viewId, childView)
    }
    return childView as T
}
