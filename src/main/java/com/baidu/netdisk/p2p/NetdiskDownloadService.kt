/*
 * Runs as a bindable service that creates a P2PServerManager, which loads the native P2P library,
 * about one second after creation. It can put itself into or out of the foreground with a given
 * notification. Clients reach it through a Messenger whose handler holds only a weak reference.
 * Destroying the service cancels a pending init and drops the foreground notification.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@Tag("NetdiskDownloadService")
class NetdiskDownloadService : Service() {
    var p2pServerManager: P2PServerManager? = null
    var mDisposable: Disposable? = null

    override fun onBind(intent: Intent?): IBinder? {
        "onBind".d()

        // Each bind gets a new Messenger, and the weak reference keeps the handler from holding
        // the service alive.
        return Messenger(NotificationMessageHandler(WeakReference(this))).binder
    }

    override fun onCreate() {
        super.onCreate()
        "onCreate".d()

        initP2P()
    }

    override fun onDestroy() {
        super.onDestroy()
        "onDestroy".d()

        cancelP2PInit()
        unbindDownloadNotification()
    }

    private fun initP2P() {
        "initP2P".d()
        // Disposing any earlier chain first leaves at most one pending init after repeated calls.
        mDisposable?.dispose()
        mDisposable = io.reactivex.Observable
                .just(0)
                .delay(1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(NetdiskDownloadService.UnboundPredicate(this))
                .subscribe(NetdiskDownloadService.NotificationInitConsumer(this))
    }

    private fun cancelP2PInit() {
        "cancelInitP2P".d()
        mDisposable?.dispose()
        mDisposable = null
    }

    fun bindDownloadNotification(notification: Notification, id: Int) {
        "bindDownloadNotification notification: $notification id: $id".d()
        startForeground(id, notification)
    }

    fun unbindDownloadNotification() {
        "unbindDownloadNotification".d()

        try {
            // Passing true also removes the notification, and a failure is logged and swallowed so
            // onDestroy can finish.
            stopForeground(true)
        } catch (ex: Exception) {
            "stopForeground".e()
        }
    }

    private class NotificationInitConsumer<T>(val service: NetdiskDownloadService) : Consumer<T> {
        override fun accept(t: T) {
            initNotification(t as Int)
        }

        fun initNotification(t: Int?) {
            service.p2pServerManager = P2PServerManager()
        }
    }

    private class UnboundPredicate<T : Any>(val service: NetdiskDownloadService) : Predicate<T> {
        override fun test(t: T): Boolean {
            return isUnbound(t as Int)
        }

        fun isUnbound(t: Int?): Boolean {
            return service.p2pServerManager == null
        }
    }

    companion object {
        const val MESSAGE_BIND_DOWNLOAD_NOTIFICATION = 1
        const val MESSAGE_UNBIND_DOWNLOAD_NOTIFICATION = 2
        const val DOWNLOAD_NOTIFICATION = "download_notification"
        const val DOWNLOAD_ID = "download_id"
    }
}
