/*
 * Passes a tapped grid item's file to the fragment's presenter as a file action, and does nothing
 * when the listener holds no file.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile

class FileGridFileActionClickListener(private val fragment: FileGridFragment, private val file: CloudFile?) : View.OnClickListener {

    override fun onClick(view: View) {

        if (file == null) {
            return
        }

        fragment.presenter.onFileActionClick(file)
    }
}
