/*
 * Forwards a download-button tap in the file grid to the owning fragment, ignoring the clicked
 * view.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View

class FileGridDownloadClickListener(private val fragment: FileGridFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.onButtonDownloadClick()
    }
}
