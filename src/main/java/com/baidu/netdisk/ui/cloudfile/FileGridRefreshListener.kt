/*
 * Connects the grid list's pull-to-refresh callback to the fragment's refresh, which is the same
 * call the network retry tap uses.
 */
package com.baidu.netdisk.ui.cloudfile

import com.baidu.netdisk.widget.customrecyclerview.OnRefreshListener

class FileGridRefreshListener(private val fragment: FileGridFragment) : OnRefreshListener {

    override fun onRefresh() {
        fragment.refresh()
    }
}
