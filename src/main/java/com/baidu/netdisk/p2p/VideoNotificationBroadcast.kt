/*
 * Responds to any broadcast by bringing the app to the front, then handing the context to the
 * share-notification click handler; the intent itself is never read.
 */
package com.baidu.netdisk.p2p

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.sns.util.NotificationUtil
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil

class VideoNotificationBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        TransferUtil.bringAppToFront(context)
        NotificationUtil.SnsShareUtil.handleNotificationClick(context)
    }
}
