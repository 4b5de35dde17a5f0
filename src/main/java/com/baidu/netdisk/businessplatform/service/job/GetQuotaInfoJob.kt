/*
 * Fetches the account's storage quota split by category and passes it to a ResultReceiver. It
 * first requires the signed-in uid and bduss to be non-empty and equal to those in the evidence;
 * otherwise it answers right(false) without sending a request.
 */
package com.baidu.netdisk.businessplatform.service.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.VolumeClassifyRequest
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.serverWrong
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("GetQuotaInfoJob")
class GetQuotaInfoJob(
    private val context: Context,
    private val evidence: Evidence,
    private val receiver: ResultReceiver
) : BaseReportJob("GetQuotaInfoJob") {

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
            // A failed request goes to wrong(). A response with errorCode 0 sends its info, and
            // any other code goes to serverWrong(), so callers can tell a server rejection from a
            // failed request.
            VolumeClassifyRequest(evidence).fetchQuotaClassify().fold(
                {
                    receiver.wrong()
                },
                {
                    when (it.errorCode) {
                        0 -> {
                            receiver.right(it.info)
                        }
                        else -> {
                            receiver.serverWrong(it.errorCode)
                        }
                    }
                }
            )
        }
    }
}
