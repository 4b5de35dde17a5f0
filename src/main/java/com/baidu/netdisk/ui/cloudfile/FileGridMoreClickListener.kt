/*
 * Forwards a more-button tap to the fragment, handing the tapped view on to showMoreAction.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View

class FileGridMoreClickListener(private val fragment: FileGridFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.showMoreAction(view)
    }
}
