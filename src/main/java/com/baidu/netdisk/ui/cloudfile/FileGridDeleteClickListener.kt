/*
 * Forwards a delete-button tap in the file grid to the owning fragment.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View

class FileGridDeleteClickListener(private val fragment: FileGridFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.onButtonDeleteClick()
    }
}
