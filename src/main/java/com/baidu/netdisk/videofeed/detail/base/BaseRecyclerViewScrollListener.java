/*
 * Forwards scroll events from a BaseRecyclerView to its adapter, but only when that adapter is a
 * BaseAdapter; other adapters get nothing. Scroll-state changes pass through unchanged. Each
 * scroll reads the first and last visible positions from the layout manager and reports them.
 */
package com.baidu.netdisk.videofeed.detail.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final BaseRecyclerView recyclerView;

    public BaseRecyclerViewScrollListener(BaseRecyclerView viewPager) {
        this.recyclerView = viewPager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView1, int newState) {
        super.onScrollStateChanged(recyclerView1, newState);
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter)recyclerView.getAdapter()).onScrollStateChanged(newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView1, int dx, int dy) {
        super.onScrolled(recyclerView1, dx, dy);
        // The layout manager comes from the callback's view, while the adapter comes from the
        // stored view. A manager that is not a LinearLayoutManager throws ClassCastException here,
        // and a missing manager skips the report.
        LinearLayoutManager manager = (LinearLayoutManager)recyclerView1.getLayoutManager();
        if(manager != null){
            int firstPosition = manager.findFirstVisibleItemPosition();
            int endPosition = manager.findLastVisibleItemPosition();
            // Arguments go last-first: with items 3 to 5 visible, the adapter receives (5, 3).
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof BaseAdapter) {
                //这里判断最后的position和第一个position是反的
                ((BaseAdapter)recyclerView.getAdapter()).onItemVisibleChange(endPosition, firstPosition);
            }
        }
    }
}
