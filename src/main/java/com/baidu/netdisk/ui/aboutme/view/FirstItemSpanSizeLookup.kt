/*
 * Span lookup used for a one-item activity list, so the lone item fills the whole row of the
 * two-column grid.
 */
package com.baidu.netdisk.ui.aboutme.view

import androidx.recyclerview.widget.GridLayoutManager

class FirstItemSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        //定义第一个item对应占据两个 span ，其他的都是一个 span
        return if (position == 0) 2 else 1
    }
}
