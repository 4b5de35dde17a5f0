/*
 * Keeps a bind to NetdiskDownloadService alive. startProcess resets the restart history and
 * schedules a bind, each disconnect schedules another, and stopProcess cancels any pending bind
 * and unbinds. Each bind runs after a delay that grows with the number of recent starts, via
 * StartBindConsumer on the main thread, which fills the shared connection field. A notification
 * pair handed in is kept and re-applied on every later connect.
 */
package com.baidu.netdisk.p2p

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.library.Key
import com.baidu.library.P2P
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@Tag("P2PServiceProxy")
class P2pServiceProxy(var mContext: Context?) : ServiceConnection {

    /**
     * Window, in milliseconds, within which earlier starts count toward the delay; here it is ten
     * minutes.
     */
    var traceWindow = 600000L

    var mDisposable: Disposable? = null

    var connection: NotificationServiceConnection? = null

    /**
     * Timestamps of scheduled binds, pruned to the window by getDelayTime.
     */
    var startTraces: MutableList<Long> = ArrayList()

    var notificationPair: Pair<Int, Notification>? = null

    fun startProcess() {
        d("startProcess")
        // With an empty history, the first bind runs with no delay.
        startTraces.clear()
        scheduleBind()
    }

    private fun scheduleBind() {
        val context = mContext
        if (context == null) {
            d("mContext 为空")
            return
        }

        val delay = getDelayTime()

        d("startProcessInner mStartTrace $startTraces delay $delay")
        // Recorded after the delay is computed, so this start only affects later ones.
        startTraces.add(System.currentTimeMillis())

        // Only one bind may be pending, so a newer schedule replaces an older one.
        mDisposable?.dispose()

        // bind the download service after the delay, on the main thread
        mDisposable = io.reactivex.Observable.just(this).delay(delay, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(StartBindConsumer(this))

    }

    fun stopProcess() {
        d("stopProcess $mContext")
        mDisposable?.dispose()
        mDisposable = null
        val context = mContext
        val connect = connection
        // Unbinds and drops the context only when both exist. After that, scheduleBind returns
        // early, so later disconnects no longer rebind.
        if (context != null && connect != null) {
            context.unbindService(connect)
            connection = null
            mContext = null
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        d("onServiceDisconnected")
        // Each disconnect counts as another start, so repeated disconnects stretch the delay.
        scheduleBind()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        d("onServiceConnected")
        P2P.getInstance().getParameter(Key.HTTP_SERVER_PORT)
        P2P.getInstance().getParameter(Key.SDK_VERSION)
        val localIntent = Intent("Action_Task_P2p_Restart_Notification")
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(localIntent)
        // Re-sends the stored pair so a newly connected service shows it again.
        bindNotification(notificationPair)
    }

    fun bindNotification(pair: Pair<Int, Notification>?) {
        d("bindNotification $pair")
        // Stored even when no connection exists yet, so onServiceConnected can apply it later.
        notificationPair = pair
        if (notificationPair != null) {
            val bUp = notificationPair!!
            connection?.bindNotification(bUp.second, bUp.first)
        }
    }

    fun unbindNotification() {
        d("unbindNotification")
        // Cleared so a later reconnect does not bring the notification back.
        notificationPair = null
        connection?.unbindNotification()
    }

    /**
     * Keeps only the start times inside the trace window; beyond 5 recent starts
     * the delay (in seconds) grows quadratically.
     */
    private fun getDelayTime(): Long {
        val now = System.currentTimeMillis()
        val traces = ArrayList<Long>()

        for (log in startTraces) {
            if (now - log < traceWindow) {
                traces.add(log)
            }
        }
        startTraces = traces

        val windowFail = (startTraces.size - 5).coerceAtLeast(0)
        val base = 2.0
        // Example: seven starts in the window give windowFail 2, so (2*2)^2 = 16 seconds. Six
        // starts give 4 seconds, and five or fewer give 0.
        val delay = Math.pow((windowFail * 2L).toDouble(), base).toLong()
        return delay
    }

}
