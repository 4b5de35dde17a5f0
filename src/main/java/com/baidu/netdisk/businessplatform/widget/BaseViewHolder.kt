/*
 * Holds one RecyclerView item and caches its child views by id in a SparseArray, so findViewById
 * runs only on the first lookup of each id. Each text and image helper goes through getView.
 */
package com.baidu.netdisk.businessplatform.widget

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * recyclerView 通用ViewHolder
 *
 */
class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val viewCache = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes resId: Int): T {
        var view = viewCache.get(resId)
        // An id not found stores null, so later calls search the view tree again.
        if (view == null) {
            view = itemView.findViewById(resId)
            viewCache.put(resId, view)
        }
        // The cast is unchecked, so asking for the wrong view type fails where the result is used.
        return view as T
    }

    operator fun <T : View> invoke(@IdRes resId: Int): T = getView(resId)

    fun setText(@IdRes id: Int, @StringRes strId: Int) {
        // The string resource is resolved through the TextView's own context.
        getView<TextView>(id).apply { text = context.getText(strId) }
    }

    fun setText(@IdRes id: Int, text: String?) {
        getView<TextView>(id).text = text
    }

    fun setImage(@IdRes id: Int, action: ImageView.() -> Unit) {
        getView<ImageView>(id)?.action()
    }
}
