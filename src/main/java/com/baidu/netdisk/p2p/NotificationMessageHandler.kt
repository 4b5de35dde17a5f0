/*
 * Runs on the service side and turns incoming messages into notification calls on
 * NetdiskDownloadService. A message with what 1 binds the parcelled notification with its id, and
 * what 2 unbinds. The message codes and the download_notification and download_id keys match those
 * that NotificationServiceConnection writes.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import java.lang.ref.WeakReference

@Tag("P2PServiceHandler")
class NotificationMessageHandler(private val reference: WeakReference<NetdiskDownloadService>) : Handler() {

    public fun getReference(): WeakReference<NetdiskDownloadService> {
        return reference
    }

    override fun handleMessage(msg: Message) {
        // The service is held weakly, so queued messages do not keep it alive; once it is
        // collected, messages are ignored.
        val service = reference.get()
        if (service != null) {
            d("handleMessage " + msg)
            when (msg.what) {
                1 -> {
                    val bundle = msg.data
                    if (bundle != null) {
                        val notification = bundle.getParcelable<Parcelable>("download_notification")
                        service.bindDownloadNotification(notification as Notification,
                                bundle.getInt("download_id"))
                    }
                }
                2 -> service.unbindDownloadNotification()
            }
        }
    }
}
