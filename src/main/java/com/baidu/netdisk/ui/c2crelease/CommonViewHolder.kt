package com.baidu.netdisk.ui.c2crelease

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder that caches child view lookups on its item view.
 * @param convertView the item view
 */
class CommonViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {

    /**
     * Cached in the item view's tag, so rebinding skips repeated findViewById calls.
     */
    fun <T : View> findView(viewId: Int): T = convertView.findViewOften(viewId)
}
