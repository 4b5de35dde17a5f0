/*
 * Logs a click event and, only when the network is available, reloads the safety image through the
 * activity's info getter, which recomputes the target URL.
 */
package com.baidu.netdisk.ui

import android.view.View
import com.baidu.netdisk.network.NetworkChecker
import com.baidu.netdisk.statistics.NetdiskStatisticsLog

class EmptyRefreshListener(private val activity: ShowSafeAbilityActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        NetdiskStatisticsLog.recordOldEvent("apiget_all")
        if (NetworkChecker(activity.applicationContext).isNetworkAvailable()) {
            activity.loadImage(activity.info)
        }
    }
}
