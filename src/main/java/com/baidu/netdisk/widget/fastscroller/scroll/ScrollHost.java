package com.baidu.netdisk.widget.fastscroller.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that a {@link FastScroller} decorates: it hands over the RecyclerView and the helper that
 * maps the thumb's fraction to list positions, and is told of the thumb's state and progress.
 */
public interface ScrollHost {

    RecyclerView getRecyclerView();

    PositionHelper getPositionHelper();

    /** The thumb's state: 0 hidden, 1 visible, 2 sliding out, 3 dragged. */
    void onScrollerStateChanged(int state);

    /** The scroll progress, 0 (top) to 1 (bottom). */
    void onProgressChanged(float progress);

    /**
     * Maps between the thumb's fraction of the track and the list's items.
     */
    interface PositionHelper {

        /** Scrolls the list so that fraction (0 to 1) of its items lies above the top. */
        void scrollToFraction(float fraction);

        /** The text of the bubble beside the thumb at fraction. */
        String getSectionText(float fraction);

        boolean isReverseLayout();

        int findFirstVisibleItemPosition();

        int findLastVisibleItemPosition();

        int getItemCount();

        void onStateChanged(int state);
    }
}
