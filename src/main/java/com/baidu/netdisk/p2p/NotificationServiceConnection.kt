/*
 * Wraps another ServiceConnection, forwarding both callbacks to it, and keeps a Messenger to the
 * bound service for sending notification bind and unbind requests. bindNotification and
 * unbindNotification each build a Message, store it in one pending slot and try to send it. Before
 * the connection exists the send is skipped, and the message waits until onServiceConnected
 * flushes it.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

/**
 * 对原生的ServiceConnection在onServiceConnected对Service进行处理
 *
 * 连接建立之前的消息会被暂存，连接建立后再发送给service
 */
@Tag("P2PServiceConnection")
class NotificationServiceConnection(
    val reference: ServiceConnection
) : ServiceConnection {

    private var mMessenger: Messenger? = null

    /**
     * Holds only the newest unsent request, so an unbind made before connecting replaces an
     * earlier bind, and only the last request reaches the service.
     */
    private var pendingMessage: Message? = null


    override fun onServiceDisconnected(name: ComponentName?) {
        d("onServiceDisconnected")
        // Without a messenger, later requests stay pending until the next connect.
        this.mMessenger = null
        reference.onServiceDisconnected(name)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        d("onServiceDisconnected")
        this.mMessenger = Messenger(service)
        // Flushed before the wrapped connection is told of the connect.
        sendPendingMessage()
        reference.onServiceConnected(name, service)
    }


    private fun sendPendingMessage() {
        val messenger = mMessenger
        val message = pendingMessage
        if (messenger != null && message != null) {
            d("postDelayMessage mMessage = " + pendingMessage)
            // The pending slot is cleared whether or not sending succeeds, so a request to a dead
            // service is dropped rather than retried.
            try {
                messenger.send(message)
            } catch (e: DeadObjectException) {
                pendingMessage = null
            }
            pendingMessage = null
        }
    }

    /**
     * 负责service层显示notification
     */
    fun bindNotification(notification: Notification, downloadId: Int) {
        d("P2PServiceConnection--bindNotification")
        val msg = Message()
        msg.what = 1
        val data = Bundle()
        data.putParcelable("download_notification", notification)
        data.putInt("download_id", downloadId)
        msg.data = data
        pendingMessage = msg
        sendPendingMessage()
    }

    /**
     * 取消service中显示的Notification
     */
    fun unbindNotification() {
        d("P2PServiceConnection--unbindNotification")
        val msg = Message()
        msg.what = 2
        pendingMessage = msg
        sendPendingMessage()
    }

}
