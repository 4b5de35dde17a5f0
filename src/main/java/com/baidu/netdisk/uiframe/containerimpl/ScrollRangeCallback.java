/*
 * Gives the fast scroller a scroll range equal to the RecyclerView's total vertical range divided
 * by its item count. The value is computed once and cached in FastScrollerPage.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.widget.fastscroller.callback.RecyclerCallback;

/**
 * FastScroller 的滚动范围回调
 */
public class ScrollRangeCallback extends RecyclerCallback {

    public final FastScrollerPage fastScrollerPage;

    public ScrollRangeCallback(FastScrollerPage fastScrollerPage, RecyclerView recyclerView) {
        super(recyclerView);
        this.fastScrollerPage = fastScrollerPage;
    }

    @Override
    public int computeScrollRange(int scrollRange) {
        final int itemCount = FastScrollerPage.getListContainer(fastScrollerPage).getRecyclerView().getAdapter().getItemCount();
        // Example: a range of 12000 px with 40 items caches 300. An empty adapter returns the
        // cached 0, and once a non-zero value is cached, later size changes do not update it.
        if (FastScrollerPage.getScrollRange(fastScrollerPage) == 0 && itemCount != 0) {
            FastScrollerPage.setScrollRange(fastScrollerPage, FastScrollerPage.getListContainer(fastScrollerPage).getRecyclerView().computeVerticalScrollRange() / itemCount);
        }
        return FastScrollerPage.getScrollRange(fastScrollerPage);
    }

}
