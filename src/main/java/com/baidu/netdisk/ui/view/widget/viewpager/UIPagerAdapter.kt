package com.baidu.netdisk.ui.view.widget.viewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager adapter of the UI kit over a list of items: one page per item, made by
 * [instantiateItemView] and filled by [bindItemView]; the page shown is bound again as selected.
 */
abstract class UIPagerAdapter<T>(private val items: List<T>) : PagerAdapter() {

    private var selectedPosition = -1

    private var selectedView: View? = null

    abstract fun instantiateItemView(container: ViewGroup, item: T?, position: Int): View

    abstract fun bindItemView(itemView: View, item: T?, position: Int, isSelected: Boolean)

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items.getOrNull(position)
        val view = instantiateItemView(container, item, position)
        container.addView(view)
        bindItemView(view, item, position, position == selectedPosition)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        if (obj === selectedView) selectedView = null
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (position != selectedPosition) {
            selectedView?.let { bindItemView(it, items.getOrNull(selectedPosition), selectedPosition, false) }
            selectedPosition = position
            selectedView = obj as View
            bindItemView(obj as View, items.getOrNull(position), position, true)
        }
    }
}
