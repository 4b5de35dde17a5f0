/*
 * Extends GridLayoutManager so that laying out children, vertical scrolling and adjacent
 * prefetching each run the superclass implementation inside a try/catch. A Throwable from any of
 * them is handed to e and then failure, and the catch block never rethrows it.
 */
package com.baidu.netdisk.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrDefault

/**
 * Grid layout manager that logs and swallows exceptions thrown while laying out,
 * scrolling or prefetching.
 */
class FileGridLayoutManager(context: Context?, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
            // The success and failure values in this method are not used.
            success(Unit)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val either = try {
            success(super.scrollVerticallyBy(dy, recycler, state))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // The 0 here covers the case where super threw, and RecyclerView reads a 0 return as no
        // distance scrolled.
        return either.successOrDefault(0)
    }

    override fun collectAdjacentPrefetchPositions(
        dx: Int,
        dy: Int,
        state: RecyclerView.State?,
        layoutPrefetchRegistry: RecyclerView.LayoutManager.LayoutPrefetchRegistry?
    ) {
        try {
            // If super throws midway, positions it already added to layoutPrefetchRegistry are not
            // removed here.
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry)
            success(Unit)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
    }
}
