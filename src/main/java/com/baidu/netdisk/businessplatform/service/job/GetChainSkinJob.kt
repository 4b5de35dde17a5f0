/*
 * Fetches the skin currently in use for a skin type, for either a share page or a given uk, and
 * reports it through a ResultReceiver. performExecute first requires the signed-in account's uid
 * and bduss to be non-empty and equal to those in the evidence, and only then sends the request. A
 * failed request, a nonzero server errno and a success each go to a different receiver extension.
 */
package com.baidu.netdisk.businessplatform.service.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.BusinessApiRequest
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.serverWrong
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("GetChainSkinJob")
class GetChainSkinJob(
    private val context: Context,
    private val skinType: Int,
    private val evidence: Evidence,
    private val uk: String?,
    private val isSharePage: Boolean,
    private val receiver: ResultReceiver
) : BaseReportJob("GetChainSkinJob") {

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
            // Account does not match the evidence: no result is sent

        } else {
            // The first lambda handles a failed request and the second a parsed response, where
            // errno 0 means success.
            BusinessApiRequest(evidence).fetchSkinInUse(skinType, uk, isSharePage).fold(
                { receiver.wrong() },
                {
                    when (it.errno) {
                        0 -> {
                            receiver.right(it.skinInfo)
                        }
                        else -> {
                            // Forwarding the nonzero errno lets the caller tell a server rejection
                            // apart from a failed request.
                            receiver.serverWrong(it.errno)
                        }
                    }
                }
            )
        }
    }
}
