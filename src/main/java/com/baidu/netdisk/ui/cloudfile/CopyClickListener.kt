/*
 * Runs the fragment's copy handler on click, then logs a copy-click statistics event.
 */
package com.baidu.netdisk.ui.cloudfile

import android.view.View
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

/**
 * Description 点击复制按钮Listener
 *
 */
class CopyClickListener(private val fragment: FileGridFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.onButtonCopy()
        // Logged only after the copy handler has returned.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("netdisk_file_operate_copy_click")
    }
}
