/*
 * Carries out the delayed bind that P2pServiceProxy schedules. The proxy emitted by the timer is
 * passed on as the ServiceConnection, while the owner's context and connection field are read and
 * filled. A failed bind is only recorded as a statistics event.
 */
package com.baidu.netdisk.p2p

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import io.reactivex.functions.Consumer

class StartBindConsumer(private val owner: P2pServiceProxy) : Consumer<Any> {

    override fun accept(t: Any?) {
        // The cast holds because scheduleBind emits the proxy itself.
        val proxy = t as P2pServiceProxy
        bindDownloadService(proxy)
    }

    private fun bindDownloadService(proxy: ServiceConnection) {
        val context = owner.mContext
        if (context == null) {
            return
        }

        // Created once and reused, so rebinds and stopProcess all use the same connection object.
        if (owner.connection == null) {
            owner.connection = NotificationServiceConnection(proxy)
        }

        val service = Intent(owner.mContext, NetdiskDownloadService::class.java)
        val br = owner.mContext!!.bindService(service, owner.connection, Context.BIND_AUTO_CREATE)
        d("startProcessInner br: $br mContext: ${owner.mContext}")
        if (!br) {
            val log = NetdiskStatisticsLogForMutilFields.getInstance()
            log.logEvent("p2p_bind_download_service_fail")
            return
        }
    }

}
