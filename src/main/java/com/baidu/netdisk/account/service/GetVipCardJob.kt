/*
 * Fetches VIP card status for the given bduss and uid and reports it through a ResultReceiver,
 * sending code 1 with a membership level or code 2 with a server error code or network flag.
 */
package com.baidu.netdisk.account.service

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.io.AccountApi
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import java.io.IOException

/**
 * 获取vip card
 *
 */
@Tag("GetVipCardJob")
internal class GetVipCardJob(private val context: Context, private val bduss: String, private val uid: String, private val receiver: ResultReceiver) : BaseReportJob("GetVipCardJob") {

    companion object {
        const val TAG = "GetVipCardJob"
    }

    /**
     * Any exception other than the remote and network cases is only logged and nothing is sent, so
     * in that case the receiver gets no reply at all.
     */
    override fun performExecute() {
        val vipCardIndexBean = try {
            AccountApi(bduss, uid).getVipCard()
        } catch (e: RemoteException) {
            d(e)
            val bundle = Bundle { "com.baidu.netdisk.ERROR" - e.errorCode }
            receiver.send(2, bundle)
            return
        } catch (e: IOException) {
            val bundle = Bundle { "com.baidu.netdisk.ERROR_NETWORK" - true }
            receiver.send(2, bundle)
            d(e)
            return
        } catch (e: Exception) {
            d(e)
            return
        }

        // status 3 marks an active card; the result is 2 for svip, 1 for vip
        if (vipCardIndexBean.svipInfo.status == 3) {
            val bundle = Bundle { "com.baidu.netdisk.RESULT" - 2 }
            receiver.send(1, bundle)
        } else if (vipCardIndexBean.vipInfo.status == 3) {
            val bundle = Bundle { "com.baidu.netdisk.RESULT" - 1 }
            receiver.send(1, bundle)
        }
    }
}
