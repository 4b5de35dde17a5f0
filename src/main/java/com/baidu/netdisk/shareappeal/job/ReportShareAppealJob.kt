/*
 * Submits a share appeal as a background job and works the same way as the status lookup job. The
 * evidence must still match the signed-in account; then ShareAppealRequest.reportAppeal sends
 * shareId, shortUrl and content, and the resulting Either is handed to the receiver.
 */
package com.baidu.netdisk.shareappeal.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.ResultUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.shareappeal.network.ShareAppealRequest
import com.baidu.netdisk.statistics.BaseReportJob

class ReportShareAppealJob(private val context: Context, private val evidence: Evidence, private val shareId: Long, private val shortUrl: String, private val content: String, private val receiver: ResultReceiver?) : BaseReportJob("ReportShareAppealJob") {

    override fun performExecute() {
        val jobEvidence = evidence

        val currentUid = AccountUtils.getInstance().uid
        val currentBduss = AccountUtils.getInstance().bduss
        // Only report when the job's evidence belongs to the account that is signed in now
        if (currentUid.isNullOrEmpty() || currentBduss.isNullOrEmpty() || jobEvidence.uid.isEmpty() || jobEvidence.bduss.isEmpty() || currentUid != jobEvidence.uid || currentBduss != jobEvidence.bduss) {
            wrong(receiver)
            return
        }

        val shareAppealRequest = ShareAppealRequest(evidence = evidence)

        val request = shareAppealRequest.reportAppeal(shareId = shareId, shortUrl = shortUrl, appealContent = content)

        // The request has already run by this point even when receiver is null.
        ResultUtils.sendResult(resultReceiver = receiver, result = request)
    }
}
