/*
 * Static helpers over a RecyclerView's layout manager that read visible positions, jump to a
 * position, scroll toward one and detect reverse layout. Linear managers, grids included, and
 * staggered grids are handled; the position and scroll helpers throw for any other manager.
 */
package com.baidu.netdisk.widget.fastscroller;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewHelper {
    public static int getFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the library allocate the per-span array, and only the first span's
            // entry is returned.
            return ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
        }
        throw new IllegalStateException("Cannot find first visible item position using layout manager: " + layoutManager.toString());
    }

    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)[0];
        }
        throw new IllegalStateException("Cannot find first visible item position using layout manager: " + layoutManager.toString());
    }

    public static void scrollToPositionWithOffset2(RecyclerView recyclerView, int position, int offset) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            throw new IllegalStateException("Cannot scroll to position using layout manager: " + layoutManager.toString());
        }
    }

    /**
     * Does nothing when no children are laid out, since the threshold would be zero.
     */
    public static void smartScrollToPosition(final RecyclerView recyclerView, final int position) {
        int childCount = recyclerView.getChildCount();
        if (childCount == 0) {
            return;
        }
        // Three screens' worth of children, e.g. 10 visible children give a threshold of 30.
        int threshold = childCount * 3;
        int childLayoutPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        if (Math.abs(childLayoutPosition - position) < threshold) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        // Far away: jump near the target first, then smooth-scroll the remaining distance.
        recyclerView.scrollToPosition(position - (threshold * (position > childLayoutPosition ? 1 : -1)));
        // Posting to the next animation frame lets the jump lay out before the smooth scroll
        // starts from the new place.
        ViewCompat.postOnAnimation(recyclerView, new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    public static boolean isReverseLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getReverseLayout();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getReverseLayout();
        }
        // Unknown managers count as not reversed instead of throwing, unlike the other helpers.
        return false;
    }
}
