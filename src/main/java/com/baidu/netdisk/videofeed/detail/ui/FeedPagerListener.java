package com.baidu.netdisk.videofeed.detail.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * Pagerlayout 监听
 */
public interface FeedPagerListener {
    /**
     * item滚动监听
     *
     * @param recyclerView recyclerview
     * @param position     position 监听
     */
    void onPageChanged(RecyclerView recyclerView, int position);
}
