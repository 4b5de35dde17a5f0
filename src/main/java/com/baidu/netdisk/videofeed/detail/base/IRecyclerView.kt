/*
 * Read access to a list's scroll state, visible item range and selected item, plus scrolling to an
 * item and turning vertical scrolling on or off.
 */
package com.baidu.netdisk.videofeed.detail.base

interface IRecyclerView {

    /**
     * 获取列表滚动状态
     */
    val scrollState: Int

    /**
     * 获取列表第一个可见的Item下标
     */
    val firstVisiblePosition: Int

    /**
     * 获取列表最后一个可见的Item下标
     */
    val lastVisiblePosition: Int

    /**
     * 获取当前选中Item下标
     */
    val currentPosition: Int

    /**
     * 滚动到position下标的Item
     */
    fun scrollToPosition(position: Int)

    /**
     * 设置列表是否可以上下滑动
     */
    fun setCanScrollVertically(canScroll: Boolean)

}
