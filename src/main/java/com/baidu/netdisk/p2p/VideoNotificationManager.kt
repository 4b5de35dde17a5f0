/*
 * Builds one ongoing notification at construction and posts or cancels it under the fixed id 9001.
 * Tapping it sends the panelAction broadcast. VideoNotificationBroadcast receives that broadcast
 * only between show and close, since show registers the receiver and close unregisters it.
 * getNotification hands out the same built instance.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationCompat
import com.baidu.netdisk.download.base.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.sns.util.NotificationUtil
import com.baidu.netdisk.ui.NotificationBase

/**
 * 视频通知栏管理类
 */
@Tag("VideoNotification")
class VideoNotificationManager {

    private var panelAction = "com.baidu.netdisk.p2p.VideoNotification.panel"

    private var mNotification: Notification

    private var receiver = VideoNotificationBroadcast()

    init {
        val context = BaseApplication.getInstance()
        NotificationBase.initialize(context)
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this action, so the content
        // intent refers to the one created here.
        val exitPendingIntent = PendingIntent.getBroadcast(context, 0, Intent(panelAction),
                PendingIntent.FLAG_CANCEL_CURRENT)
        val builder = NotificationCompat.Builder(context, "100001")
        mNotification = builder.setContentTitle(context.resources.getString(R.string.video_notification_title))
                .setSmallIcon(R.drawable.stat_sys_download_anim1)
                .setContentIntent(exitPendingIntent).build()
        // Clearing these default bits keeps the notification from playing sound or vibrating.
        mNotification.defaults = mNotification.defaults and Notification.DEFAULT_SOUND.inv()
        mNotification.defaults = mNotification.defaults and Notification.DEFAULT_VIBRATE.inv()
        // The user cannot swipe away an ongoing notification, so only close removes it.
        mNotification.flags = mNotification.flags or Notification.FLAG_ONGOING_EVENT
    }

    fun show() {
        d("show")
        val filter = IntentFilter()
        filter.addAction(panelAction)
        BaseApplication.getInstance().registerReceiver(receiver, filter)
        val manager: NotificationManager? = NotificationUtil.getNotificationManager()
        if (manager != null) {
            try {
                // Errors from notify are logged rather than thrown, and the receiver registered
                // above stays registered.
                manager.notify(9001, mNotification)
            } catch (e: Exception) {
                e("show $e")
            }
        }
    }

    fun close() {
        d("close")
        val manager: NotificationManager? = NotificationUtil.getNotificationManager()
        if (manager != null) {
            manager.cancel(9001)
            // Android throws if the receiver was never registered, so close must follow show.
            BaseApplication.getInstance().unregisterReceiver(receiver)
        }
    }

    fun getNotification(): Notification {
        d("getNotification")
        // Repeats the NotificationBase setup before returning the notification. The object
        // returned is the one built in init, not a fresh copy.
        NotificationBase.initialize(BaseApplication.getInstance())
        return mNotification
    }

}
