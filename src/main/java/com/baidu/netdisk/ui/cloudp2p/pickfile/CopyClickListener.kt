/*
 * Copy handler for the picker's bottom menu: it logs the tap, has the activity's operation helper
 * copy the selection into the activity's current folder, then records a statistics event.
 */
package com.baidu.netdisk.ui.cloudp2p.pickfile

import android.view.View
import com.baidu.netdisk.kernel.log.DebugLog
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

internal class CopyClickListener(private val activity: SelectNetdiskFileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugLog.d(activity.TAG, "点击复制到当前目录")
        // The safe call skips the copy while the helper is still null, but the statistics event
        // below is logged either way.
        activity.mOperationHelper?.dealCopy(true, activity.getCurrentPath())
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("ubc_click_addpage_copy")
    }
}
