package com.baidu.netdisk.ui.widget;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * When a list stops scrolling, asks for the items just below the last one shown to be loaded
 * ahead (thumbnails), as many as the callback wants.
 */
public class PreLoadScrollListener implements AbsListView.OnScrollListener {

    /** Loads the items at the given adapter positions ahead of time. */
    public interface OnPreLoadCallback {
        void onPreLoad(List<Integer> positions);

        int getPreLoadSize();
    }

    private final OnPreLoadCallback mCallback;
    private int mFirstVisible;
    private int mVisibleCount;
    private int mTotalCount;

    public PreLoadScrollListener(OnPreLoadCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mCallback != null) {
            List<Integer> positions = positionsAfter(mFirstVisible + mVisibleCount, mTotalCount,
                    mCallback.getPreLoadSize());
            if (!positions.isEmpty()) {
                mCallback.onPreLoad(positions);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisible = firstVisibleItem;
        mVisibleCount = visibleItemCount;
        mTotalCount = totalItemCount;
    }

    /** Up to size positions from start on, below total. */
    static List<Integer> positionsAfter(int start, int total, int size) {
        List<Integer> positions = new ArrayList<>();
        for (int i = start; i < total && positions.size() < size; i++) {
            positions.add(i);
        }
        return positions;
    }
}
