package com.baidu.netdisk.ui.sortdialog

/**
 * 可排序的页面：排序弹框选定规则和顺序后回调
 */
interface ISortableView {
    fun onSortChanged(sortType: Int, sortOrder: Int)
}
