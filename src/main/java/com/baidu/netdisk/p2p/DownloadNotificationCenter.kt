/*
 * Decides which single notification the P2P service should show, based on whether a video is
 * playing and whether an ordinary download is active. Local broadcasts caught by the receiver
 * built in init feed setVideoPlaying and setDownloading. Each of these ignores a repeated state
 * and otherwise calls notifyStateChanged. That method asks currentNotification for an id and
 * notification pair, preferring the video one, and passes it to the listener, or tells the
 * listener to unbind once both flags are false. onCreate must run before any broadcast arrives,
 * and onDestroy unregisters the receiver.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

/**
 * 设定显示notification步骤：
 *
 * 1. 视频处于播放状态时，则显示播放notification
 * 2. 当前下载是普通下载，则显示当前下载notification
 * 3. 下载多个文件时，以上步骤同1，2
 * 4. 没有播放也没有下载时，取消notification
 */
@Tag("P2PNotificationCenter")
class DownloadNotificationCenter(val context: Context,
                                 private val listener: P2pServiceProxy?) {

    /**
     * 视频是否处于播放状态
     */
    private var isVideoPlaying: Boolean = false

    /**
     * Created lazily on the first real change of play state and kept afterwards, so show and close
     * act on the same instance.
     */
    private var videoNotification: VideoNotificationManager? = null

    /**
     * 是否正处于普通下载状态
     */
    private var isDownloading = false

    /**
     * Notification from the latest accepted download-active broadcast; set to null when all
     * downloads complete.
     */
    private var downloadNotification: Notification? = null

    private var downloadId: Int = 0

    /**
     * 监听视频播放状态和下载状态的变化
     */
    private var receiver: BroadcastReceiver?

    init {
        this.downloadId = 1001
        // Built here but receives nothing until onCreate registers it with LocalBroadcastManager.
        this.receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    ACTION_VIDEO_PLAY_STATUS_CHANGE -> {
                        setVideoPlaying(intent.getBooleanExtra(EXTRA_IS_VIDEO_PLAYING, false))
                    }
                    ACTION_DOWNLOAD_ACTIVE -> {
                        val notification = intent.getParcelableExtra<Notification>(EXTRA_DOWNLOAD_NOTIFICATION)
                        // A broadcast without the id extra falls back to 1001, the same value set
                        // in init and on completion.
                        val id = intent.getIntExtra(EXTRA_DOWNLOAD_ID, 1001)
                        setDownloading(true, notification, id)
                    }

                    ACTION_DOWNLOAD_ALL_COMPLETE -> {
                        // Completion passes a null notification, so the old download notification
                        // is dropped from the state.
                        setDownloading(false, null, 1001)
                    }
                }
            }
        }
    }

    fun onCreate() {
        d("onCreate")

        // After onDestroy has nulled the receiver this block is skipped, so a later onCreate does
        // not listen again.
        receiver?.let {
            val filter = IntentFilter()
            filter.addAction(ACTION_VIDEO_PLAY_STATUS_CHANGE)
            filter.addAction(ACTION_DOWNLOAD_ACTIVE)
            filter.addAction(ACTION_DOWNLOAD_ALL_COMPLETE)
            LocalBroadcastManager.getInstance(context).registerReceiver(it, filter)
        }
    }

    fun onDestroy() {
        d("onDestroy")
        val receiver = this.receiver
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            // Nulling the field makes a second onDestroy a no-op instead of unregistering twice.
            this.receiver = null
        }
    }

    fun setVideoPlaying(isPlaying: Boolean) {
        d("setIsVideoPlaying isPlaying:" + isPlaying)
        // Because the flag starts false, a first call with false returns here without creating the
        // manager or notifying the listener.
        if (isVideoPlaying == isPlaying) {
            return
        }
        this.isVideoPlaying = isPlaying

        if (videoNotification == null) {
            videoNotification = VideoNotificationManager()
        }

        if (isVideoPlaying) {
            videoNotification?.let {
                it.show()
            }
        } else {
            videoNotification?.let {
                it.close()
            }
        }
        notifyStateChanged()
    }

    fun setDownloading(isDownloading: Boolean, downloadNotification: Notification?,
                       downloadId: Int) {
        // While a download is already active, another active broadcast returns here, so the first
        // notification and id stay in use until completion resets the flag.
        if (this.isDownloading == isDownloading) {
            return
        }
        d("setIsDownloading isDownloading: $isDownloading notification: $downloadNotification id: $downloadId")

        if (this.isDownloading == isDownloading) return
        this.isDownloading = isDownloading
        this.downloadId = downloadId
        this.downloadNotification = downloadNotification
        notifyStateChanged()
    }

    private fun notifyStateChanged() {
        d("onStateChange")
        // Both flags false means there is nothing to show, so the listener drops its notification.
        if (!isVideoPlaying && !isDownloading) {
            listener?.unbindNotification()
        } else {
            val notification = currentNotification()
            if (notification != null) {
                listener?.bindNotification(notification)
            }

            // Called whenever either activity is on, even when currentNotification found nothing
            // to bind.
            listener?.startProcess()
        }
    }

    private fun currentNotification() : Pair<Int, Notification>? {
        // Video wins over download: with both active the pair is (9001, video notification); after
        // the video stops, the next notifyStateChanged yields (downloadId, downloadNotification),
        // for example (1001, n).
        if (isVideoPlaying) {
            val video = videoNotification
            if (video != null) {
                return Pair(9001, video.getNotification())
            }
        }

        if (isDownloading) {
            val notification = downloadNotification
            if (notification != null) {
                return Pair(downloadId, notification)
            }
        }

        // Reached when the active state has no notification, such as a download broadcast that
        // lacked the notification extra.
        return null
    }

    companion object {
        /**
         * EXTRA, 视频是否播放中
         */
        const val EXTRA_IS_VIDEO_PLAYING = "extra_is_video_playing"

        /**
         * ACTION, 播放状态发起改变时需要发广播
         */
        const val ACTION_VIDEO_PLAY_STATUS_CHANGE = "com.baidu.netdisk.p2p.video_play_status_change"

        /**
         * ACTION, 下载状态发生时需要发广播
         */
        const val ACTION_DOWNLOAD_ACTIVE = "com.baidu.netdisk.p2p.download_active"

        /**
         * ACTION, 所有下载文件完成
         */
        const val ACTION_DOWNLOAD_ALL_COMPLETE = "com.baidu.netdisk.p2p.download_all_complete"

        const val EXTRA_DOWNLOAD_NOTIFICATION = "extra_download_notification"

        const val EXTRA_DOWNLOAD_ID = "extra_download_id"

    }

}
