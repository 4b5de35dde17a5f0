/*
 * Keeps a download helper running by binding to the scheduler service once and reacting to the
 * connection. On connection it unbinds at once, starts a P2pServiceProxy process, and creates a
 * DownloadNotificationCenter that gets this service and that proxy. onDestroy tears down the
 * worker first, then the proxy's process.
 */
package com.baidu.netdisk.p2p

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("NetdiskDownloadGuardService")
class NetdiskDownloadGuardService : Service(), ServiceConnection {
    /**
     * Stays null until onServiceConnected runs, so onDestroy uses null here to tell that the bind
     * from onCreate is still held.
     */
    var guardHelper: P2pServiceProxy? = null
    var guardWorker: DownloadNotificationCenter? = null

    override fun onBind(intent: Intent?): IBinder? {
        "onBind".d()
        return null
    }

    override fun onCreate() {
        super.onCreate()

        "onCreate".d()

        val intent = Intent(applicationContext, BaseApplication.getSchedulerService())
        BaseApplication.getSchedulerService().d()
        applicationContext?.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        "onServiceConnected init".d()
        // Only the callback is used here, not the binder, so the connection is released before the
        // helpers are set up.
        applicationContext?.unbindService(this)
        guardHelper = P2pServiceProxy(applicationContext).apply { startProcess() }
        guardWorker = DownloadNotificationCenter(this, guardHelper).apply { onCreate() }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        "onServiceDisconnected".d()
    }

    override fun onDestroy() {
        super.onDestroy()
        "onDestroy".d()
        // Unbinding a connection that is no longer registered throws, so unbind only when
        // onServiceConnected has not already done it.
        if (guardHelper == null) {
            applicationContext?.unbindService(this)
        }
        guardWorker?.onDestroy()
        guardHelper?.stopProcess()
    }
}
