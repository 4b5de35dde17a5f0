/*
 * Hides the add button when a RecyclerView scrolls with positive dy and shows it on negative dy.
 * Events are ignored while canShow is false.
 */
package com.baidu.netdisk.newandupload

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.kotlin.extension.d

/**
 * 监听RecyclerView滚动的具体实现
 */
class RecyclerScrollListener(private val addBtn: AddButtonView) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        d("onScrolled dx=$dx, dy=$dy")
        if (!addBtn.canShow) {
            return
        }
        // A dy of 0 leaves the button as it is.
        if (dy > 0) {
            addBtn.animateDismiss()
        } else if (dy < 0) {
            addBtn.animateShow()
        }
    }

}
