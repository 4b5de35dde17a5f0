/*
 * Passes its non-null file to the fragment's onViewDetailClick on each tap, so no null guard is
 * needed.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile

class FileGridViewDetailClickListener(private val fragment: FileGridFragment, private val file: CloudFile) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.onViewDetailClick(file)
    }
}
