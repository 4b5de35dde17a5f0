/*
 * A scroll listener that calls the abstract onLoadMore when the list comes to rest with its last
 * item laid out. Subclasses supply onLoadMore.
 */
package com.baidu.netdisk.businessplatform.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 判断满足加载更多的条件
     */
    public boolean canTriggerLoadMore(RecyclerView recyclerView) {
        // Takes the layout position of the last attached child. For example, with 20 items and the
        // last child at position 19, 20 - 1 == 19 and the check passes. onScrollStateChanged
        // confirms there are children before calling this.
        int position = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        int itemCount = recyclerView.getLayoutManager().getItemCount();
        return itemCount - 1 == position;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Despite its name, itemCount holds the number of attached children, not adapter items.
        // Zero children makes shouldLoadMore false before canTriggerLoadMore runs.
        int itemCount = recyclerView.getLayoutManager().getChildCount();
        // 正在拖动或者正在惯性移动的时候, 不触发加载更多操作；上拉, 滑至底部, 触发加载更多操作
        boolean shouldLoadMore = itemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && canTriggerLoadMore(recyclerView);
        if (shouldLoadMore) {
            onLoadMore(recyclerView);
        }
    }

    /**
     * Left empty, so loading is decided only when scrolling settles, not on each movement.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public abstract void onLoadMore(RecyclerView recyclerView);
}
