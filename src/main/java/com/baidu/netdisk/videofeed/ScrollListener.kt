/*
 * Re-runs the shared visibility check on every scroll change of the view tree.
 */
package com.baidu.netdisk.videofeed

import android.view.ViewTreeObserver

/**
 * 滚动事件监听
 */
class ScrollListener(
    private val checkVisibility: () -> Unit
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        checkVisibility()
    }

}
