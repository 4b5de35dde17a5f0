/*
 * Handles a cancel-collection tap in the file grid by forwarding it to the fragment's presenter
 * and logging a statistics event.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

class FileGridCancelCollectClickListener(private val fragment: FileGridFragment, private val file: CloudFile?) : View.OnClickListener {

    override fun onClick(view: View) {

        // With a null file the tap does nothing, and nothing is logged.
        if (file == null) {
            return
        }

        fragment.presenter.cancelCollect()
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("tab_file_cancel_collection", "" + 0)

    }
}
