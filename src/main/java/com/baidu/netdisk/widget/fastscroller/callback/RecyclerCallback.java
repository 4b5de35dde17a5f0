package com.baidu.netdisk.widget.fastscroller.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.widget.fastscroller.RecyclerViewHelper;

/**
 * Measures a RecyclerView for the fast scroller: its scroll range and offset, and scrolls it to a
 * ratio of its content. The range is the height of one item (computeScrollRange) times the item
 * count, less the visible height.
 */
public class RecyclerCallback {

    private final RecyclerView mRecyclerView;

    public RecyclerCallback(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getItemCount() {
        final RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * The height of one item, from the list's whole scroll range: here the range over the item
     * count. Subclasses may give a steadier value (for example one measured once and kept).
     */
    public int computeScrollRange(int scrollRange) {
        final int count = getItemCount();
        return count == 0 ? 0 : scrollRange / count;
    }

    public int getScrollRange() {
        final int content = computeScrollRange(mRecyclerView.computeVerticalScrollRange()) * getItemCount();
        return Math.max(1, content - mRecyclerView.computeVerticalScrollExtent());
    }

    public int getScrollOffset() {
        return Math.min(mRecyclerView.computeVerticalScrollOffset(), getScrollRange());
    }

    public boolean isScrollable() {
        return mRecyclerView.computeVerticalScrollRange() > mRecyclerView.computeVerticalScrollExtent();
    }

    public boolean isInverted() {
        return RecyclerViewHelper.isReverseLayout(mRecyclerView);
    }

    /** Scrolls so that the item at ratio (0 to 1) of the list is at the top. */
    public void scrollToRatio(float ratio) {
        final int count = getItemCount();
        if (count == 0 || mRecyclerView.getLayoutManager() == null) {
            return;
        }
        final int position = Math.max(0, Math.min(count - 1, (int) (ratio * count)));
        RecyclerViewHelper.scrollToPositionWithOffset2(mRecyclerView, position, 0);
    }
}
