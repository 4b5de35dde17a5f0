/*
 * Gives the fast scroller the file grid's item heights. Header positions have zero height, and
 * every other position takes the adapter's uniform height.
 */
package com.baidu.netdisk.ui.cloudfile

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.widget.fastscroller.callback.ItemHeightCallback

class FileGridSectionSpanCallback(private val fragment: FileGridFragment,
                                  private val headerCount: Int,
                                  view: RecyclerView) : ItemHeightCallback(view) {

    override fun getItemHeight(position: Int): Int {

        // For example, with headerCount 2, positions 0 and 1 return 0, and position 2 onward
        // returns the adapter height.
        return if (position < headerCount)
            0
        else
            fragment.recyclerViewAdapter.getItemHeight()
    }

    override fun getItemCount(): Int {
        return fragment.recyclerViewAdapter.getItemCount() + headerCount
    }
}
