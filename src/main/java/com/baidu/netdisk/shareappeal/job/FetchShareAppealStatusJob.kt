/*
 * Runs a share appeal status lookup as a background job. It first checks that the job's evidence
 * still matches the signed-in account. It then has ShareAppealRequest query the status for uk and
 * shareId and passes the Either result to the receiver through ResultUtils.sendResult. On a
 * mismatch no request is made, and the receiver goes to wrong instead.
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

class FetchShareAppealStatusJob(private val context: Context, private val evidence: Evidence, private val uk: Long, private val shareId: String, private val receiver: ResultReceiver?) : BaseReportJob("FetchShareAppealStatusJob") {

    override fun performExecute() {
        val jobEvidence = evidence

        val currentUid = AccountUtils.getInstance().uid
        val currentBduss = AccountUtils.getInstance().bduss
        // Only query when the job's evidence belongs to the account that is signed in now
        if (currentUid.isNullOrEmpty() || currentBduss.isNullOrEmpty() || jobEvidence.uid.isEmpty() || jobEvidence.bduss.isEmpty() || currentUid != jobEvidence.uid || currentBduss != jobEvidence.bduss) {
            wrong(receiver)
            return
        }

        // Built only after the check, so the cookie and credentials from a stale evidence are
        // never sent.
        val shareAppealRequest = ShareAppealRequest(evidence = evidence)

        val request = shareAppealRequest.queryShareAppealStatus(userKey = uk, shareId = shareId)

        ResultUtils.sendResult(resultReceiver = receiver, result = request)
    }
}
