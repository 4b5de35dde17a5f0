package com.baidu.netdisk.ui.cloudfile

import androidx.recyclerview.widget.GridLayoutManager

class FileGridSpanSizeLookup(private val fragment: FileGridFragment) : GridLayoutManager.SpanSizeLookup() {

    /**
     * With one header, only position 0 gets two spans.
     */
    override fun getSpanSize(position: Int): Int {

        // header items take two spans, others only use 1 span size
        return if (position < fragment!!.recyclerView.getHeaderCount()) 2 else 1

    }
}
