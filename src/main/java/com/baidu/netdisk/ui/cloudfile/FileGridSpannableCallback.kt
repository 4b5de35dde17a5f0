/*
 * Fast-scroller section callback for the file grid: it is always enabled, and every position gets
 * an empty section text.
 */
package com.baidu.netdisk.ui.cloudfile

import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback

class FileGridSpannableCallback : SpannableCallback() {

    override fun getSectionText(position: Int): String {
        return ""
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
