/*
 * Reports jumps to a position and keeps layout or scroll errors from escaping. Layout and vertical
 * scrolling run inside try blocks that log any Throwable, and a failed scroll reports 0 pixels
 * moved. Vertical scrolling can be switched off and predictive item animations are off. Both
 * scrollToPosition variants call the registered IScrollToCallback with the target position right
 * after the jump is requested.
 */
package com.baidu.netdisk.videofeed.detail.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.videofeed.detail.base.BaseAdapter;
import com.baidu.netdisk.videofeed.detail.interfaces.IScrollToCallback;
import com.baidu.netdisk.videofeed.detail.util.DebugLog;

/**
 *
 * 提前处理回调事件
 */
public class IndexLayoutManager extends LinearLayoutManager {
    public BaseAdapter mAdapter;
    /**
     * When false, canScrollVertically returns false, so the list cannot be scrolled vertically.
     */
    public boolean scrollEnabled = true;
    public IScrollToCallback scrollToCallback;

    /**
     * IndexLayoutManager
     *
     * @param context 上下文
     */
    public IndexLayoutManager(Context context) {
        super(context);
    }

    /**
     * 设置滑动
     *
     * @param scrollEnabled 是否开启
     */
    public void setCanScrollVertically(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            DebugLog.handleThrowable(e);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Throwable e) {
            DebugLog.handleThrowable(e);
        }
        // Returning 0 tells RecyclerView that nothing moved when scrolling threw.
        return 0;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        if (scrollToCallback != null) {
            // Super only records the pending position and requests a layout, so this callback runs
            // before the target item is laid out.
            scrollToCallback.onScrollTo(position);
        }
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
        if (scrollToCallback != null) {
            scrollToCallback.onScrollTo(position);
        }
    }

    public void setScrollToCallback(IScrollToCallback scrollToCallback) {
        this.scrollToCallback = scrollToCallback;
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state,
                                          @NonNull int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
    }

}
