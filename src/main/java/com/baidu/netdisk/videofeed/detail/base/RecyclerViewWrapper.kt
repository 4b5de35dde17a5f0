/*
 * Each getter reads the adapter or pager at call time, so holders always see current selection,
 * visible range and scroll state; scroll requests go to the adapter's scrollToNextItem.
 */
package com.baidu.netdisk.videofeed.detail.base

/**
 * 将adapter的选中、可见范围以及viewPager2的滚动状态以[IRecyclerView]的形式提供给holder
 */
class RecyclerViewWrapper(
    private val adapter: BaseAdapter<*>,
    private val pager: BaseViewPager2,
) : IRecyclerView {

    override val currentPosition: Int
        get() = adapter.curSelectedItem

    override val firstVisiblePosition: Int
        get() = adapter.curFirstItem

    override val lastVisiblePosition: Int
        get() = adapter.curLastItem

    override val scrollState: Int
        get() = pager.scrollState

    override fun scrollToPosition(i: Int) {
        adapter.scrollToNextItem(i)
    }

    override fun setCanScrollVertically(canScroll: Boolean) {
        // Has no effect while the pager has no layoutManager.
        pager.layoutManager?.setCanScrollVertically(canScroll)
    }
}
