/*
 * Queries the state of one product for the signed-in account and returns a summarised product
 * cluster through a ResultReceiver. If the account does not match the evidence, the job answers
 * right(false) at once instead of calling the server. On success, buildProductCluster reduces the
 * cluster's product list to one start time, end time and first-purchase time, plus an outService
 * flag, before the cluster is sent.
 */
package com.baidu.netdisk.businessplatform.service.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.BusinessApiRequest
import com.baidu.netdisk.businessplatform.io.model.ProductStateResponse
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.serverWrong
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.utils.TimeUtils

class GetProductStateJob(
    private val context: Context,
    private val evidence: Evidence,
    private val product: String,
    receiver: ResultReceiver
) : BaseReportJob("GetProductStateJob") {

    override fun performExecute() {

        val current = AccountUtils.getInstance()

        val uid = current.uid
        val bduss = current.bduss

        if (uid.isNullOrEmpty()
            || bduss.isNullOrEmpty()
            || (evidence.uid.isEmpty()
                    || evidence.bduss.isEmpty()
                    || uid != evidence.uid
                    || bduss != evidence.bduss)
        ) {
            receiver.right(false)
            return

        } else {
            BusinessApiRequest(evidence).fetchProductState(product).fold(
                { receiver.wrong() },
                {
                    when (it.errno) {
                        0 -> receiver.right(it.buildProductCluster())
                        else -> receiver.serverWrong(it.errno)
                    }
                }
            )
        }
    }

    private val receiver = receiver

    /**
     * Returns null when the response has no cluster. A product counts as valid when its endTime
     * times 1000 exceeds TimeUtils.getTime(). With end times 100 and 200 and a current time of
     * 150000, only the second product is valid. endTime then becomes 200 and startTime that
     * product's start. firstBuyTime is the earliest start over both products, and outService is
     * false.
     */
    private fun ProductStateResponse.buildProductCluster() = cluster?.apply {
        products?.takeIf { it.isNotEmpty() }?.let { products ->
            products.filter { (it.endTime * 1000) > TimeUtils.getTime() }
                .let { validProducts ->
                    startTime = validProducts.map { it.startTime }.min()
                    endTime = validProducts.map { it.endTime }.max()
                    firstBuyTime = products.map { it.startTime }.min()
                    outService = validProducts.isEmpty()
                }
        }

        // When no first-purchase time is known, start and end are cleared as well, so they never
        // appear without it.
        if (firstBuyTime == null) {
            startTime = null
            endTime = null
        }
    }
}
