/*
 * Handles a collect tap in the file grid by forwarding it to the fragment's presenter.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile

class FileGridCollectClickListener(private val fragment: FileGridFragment, private val file: CloudFile?) : View.OnClickListener {

    override fun onClick(view: View) {

        // The file serves only as a null guard, since collect() takes no argument.
        if (file == null) {
            return
        }

        fragment.presenter.collect()

    }
}
