/*
 * Answers span size, span count and span index for a RecyclerView layout manager, treating a plain
 * linear list as a grid with one span. Every method checks GridLayoutManager before
 * LinearLayoutManager because the grid type extends the linear one, so the reverse order would
 * report every grid as single-span. Any other manager throws IllegalStateException, and a null one
 * fails with NullPointerException when its class name is read.
 */
package com.baidu.netdisk.widget.fastscroller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpanHelper {
    public static int getSpanSize(RecyclerView.LayoutManager layoutManager, int position) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(position);
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }
        throw new IllegalStateException("Not support " + layoutManager.getClass().getSimpleName());
    }

    public static int getSpanCount(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return 1;
        }
        throw new IllegalStateException("Not support " + layoutManager.getClass().getSimpleName());
    }

    public static int getSpanIndex(RecyclerView.LayoutManager layoutManager, int position) {
        if (layoutManager instanceof GridLayoutManager) {
            // The span index depends on the span count, so it is looked up here and passed to the
            // lookup.
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(position, getSpanCount(layoutManager));
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return 0;
        }
        throw new IllegalStateException("Not support " + layoutManager.getClass().getSimpleName());
    }
}
