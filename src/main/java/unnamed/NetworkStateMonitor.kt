/*
 * Tracks connectivity changes and passes them to registered callbacks, and also answers one-off
 * queries about the current network. A single broadcast receiver for the connectivity action is
 * registered when the first observer is added and unregistered when the last one is removed, so
 * add and remove calls must be balanced. Each broadcast re-reads the active network and hands it,
 * possibly null, to every observer. getNetworkInfo separately maps the current connection to a
 * label such as WIFI, 2G, 3G or 4G.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import com.baidu.netdisk.kotlin.extension.e
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 网络状态监听观察者模式
 */
object NetworkStateMonitor {

    /**
     * The copy-on-write set lets notifyObservers iterate over a snapshot while other threads add
     * or remove callbacks.
     */
    private val observers = CopyOnWriteArraySet<(NetworkInfo?) -> Unit>()

    private val receiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // The intent's extras are ignored and the state is queried fresh, so observers get
            // null when there is no active network.
            notifyObservers(getActiveNetworkInfo2(context))
        }
    }

    /**
     * 获取当前网络活动的实例
     */
    fun getActiveNetworkInfo2(context: Context): NetworkInfo? {
        val connectivityManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    /**
     * 判断网络是否可以
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val info = getActiveNetworkInfo2(context)
        // A null result means there is no active network, which counts as unavailable.
        return info != null && info.isAvailable
    }

    fun addObserver(context: Context, observer: (NetworkInfo?) -> Unit) {
        synchronized(this){
            // The receiver is registered only when the set goes from empty to non-empty; later
            // adds reuse the receiver that is already registered.
            if (observers.size == 0){
                val filter = IntentFilter()
                filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                context.registerReceiver(receiver, filter)
            }
            // Lambdas compare by reference, so the same callback instance must later be passed to
            // removeObserver.
            if (!observers.contains(observer)){
                observers.add(observer)
            }
        }
    }

    fun removeObserver(context: Context, observer: (NetworkInfo?) -> Unit) {
        synchronized(this){
            // Returning early here stops a receiver that is already unregistered from being
            // unregistered again.
            if (observers.size == 0){
                return
            }
            if (observers.contains(observer)){
                observers.remove(observer)
            }
            // Removing the last observer unregisters the receiver, so a later addObserver
            // registers it again.
            if (observers.size == 0){
                context.unregisterReceiver(receiver)
            }
        }
    }

    fun notifyObservers(info: NetworkInfo?) {
        // Callbacks run one after another on the caller's thread.
        observers.forEach { e -> e.invoke(info) }
    }

    /**
     * 返回网络状态
     */
    fun getNetworkInfo(context: Context): String {
        // This value is returned unchanged when neither Wi-Fi nor mobile is connected, or when the
        // query throws SecurityException.
        var netType = "unKonwn"
        try {
            val connManager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            val active = connManager.activeNetworkInfo
            val mob = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            // Wi-Fi wins only if it is the active network and connected, while mobile only needs
            // to be connected.
            if (active != null && active.type == ConnectivityManager.TYPE_WIFI &&
                    active.state == NetworkInfo.State.CONNECTED) {
                netType = "WIFI"
            } else if (mob != null &&
                    mob.state == NetworkInfo.State.CONNECTED) {
                // For example, an LTE subtype yields 4G and HSPA yields 3G.
                when (mob.subtype) {
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> netType = "2G"
                    TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS -> netType = "3G"
                    TelephonyManager.NETWORK_TYPE_LTE -> netType = "4G"
                    else -> {
                        // For subtypes not listed, TD-SCDMA, WCDMA or CDMA2000 names count as 3G,
                        // and any other name is returned as it is.
                        val subTypeName = mob.subtypeName
                        if ("TD-SCDMA".equals(subTypeName, ignoreCase = true)
                                || "WCDMA".equals(subTypeName, ignoreCase = true)
                                || "CDMA2000".equals(subTypeName, ignoreCase = true)) {
                            netType = "3G"
                        } else {
                            netType = subTypeName
                        }
                    }
                }
            }
        } catch (ex: SecurityException) {
            "get network type failed" + ex.e()
        }
        return netType
    }
}
