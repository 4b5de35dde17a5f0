/*
 * Attached by BaseViewPager2 to its inner RecyclerView. It forwards scroll-state changes and, on
 * each scroll, the visible position range to the pager's mAdapter whenever one is set.
 */
package com.baidu.netdisk.videofeed.detail.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewPager2ScrollListener extends RecyclerView.OnScrollListener {

    private final BaseViewPager2 viewPager;

    public BaseViewPager2ScrollListener(BaseViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (viewPager.mAdapter != null) {
            viewPager.mAdapter.onScrollStateChanged(newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires a LinearLayoutManager; a null manager skips the visible-range report.
        LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if(manager != null){
            int firstPosition = manager.findFirstVisibleItemPosition();
            int endPosition = manager.findLastVisibleItemPosition();
            // Called last-first: if pages 2 and 3 are both partly visible mid-swipe, the adapter
            // receives (3, 2).
            if (viewPager.mAdapter != null) {
                //这里判断最后的position和第一个position是反的
                viewPager.mAdapter.onItemVisibleChange(endPosition, firstPosition);
            }
        }
    }
}
