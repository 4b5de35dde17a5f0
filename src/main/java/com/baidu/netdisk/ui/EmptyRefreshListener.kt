package com.baidu.netdisk.ui

import android.view.View
import com.baidu.netdisk.network.NetworkException
import com.baidu.netdisk.statistics.NetdiskStatisticsLog

class EmptyRefreshListener(private val activity: ShowSafeAbilityActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        NetdiskStatisticsLog.recordOldEvent("apiget_all")
        // A reload runs only when the network check passes, and info is read again to pick the
        // source.
        if (NetworkException(activity.applicationContext).checkNetworkException()) {
            activity.loadImage(activity.info)
        }
    }
}
