/*
 * Works out a ListView's scroll direction from the first visible item's index and that child's
 * top, then shows or hides the add button. Within the same first row it compares tops; across rows
 * it compares indices. setParam seeds both baselines, treating null as 0.
 */
package com.baidu.netdisk.newandupload

import android.widget.AbsListView
import kotlin.math.abs

/**
 * 监听ListView滚动的具体实现
 */
class ScrollListener(private var addBtn: AddButtonView) : AbsListView.OnScrollListener {
    private var lastVisibleItemPosition = 0
    private var lastScrollY = 0

    fun setParam(itemPosition: Int?, scrollY: Int?) {
        lastVisibleItemPosition = itemPosition ?: 0
        lastScrollY = scrollY ?: 0
    }

    /**
     * 是不是同一行
     */
    private fun isSameRow(firstVisibleItem: Int): Boolean {
        return firstVisibleItem == lastVisibleItemPosition
    }

    /**
     * 获得第一行的top值
     */
    private fun getTopItemScrollY(listView: AbsListView): Int {
        // With no child at index 0 the top counts as 0.
        return if (listView.getChildAt(0) == null) 0 else listView.getChildAt(0).top
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

    /**
     * 计算位移增量，然后进行计算
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount == 0 || !addBtn.canShow) {
            return
        }
        if (isSameRow(firstVisibleItem)) {
            val newScrollY = getTopItemScrollY(view)
            if (abs(lastScrollY - newScrollY) > 0) {
                // A falling top, e.g. from -10 to -30, means content moved up, so the button
                // hides.
                if (lastScrollY > newScrollY) {
                    addBtn.animateDismiss()
                } else {
                    addBtn.animateShow()
                }
            }
            lastScrollY = newScrollY
        } else {
            if (firstVisibleItem > lastVisibleItemPosition) {
                addBtn.animateDismiss()
            } else {
                addBtn.animateShow()
            }
            // Take a new baseline from the new first row so the next same-row comparison measures
            // from its top.
            lastScrollY = getTopItemScrollY(view)
            lastVisibleItemPosition = firstVisibleItem
        }
    }
}
