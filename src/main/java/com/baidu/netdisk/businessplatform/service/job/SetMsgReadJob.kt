/*
 * Calls BusinessApiRequest.setNoticeStatus for one message type, but only when the current login's
 * uid and bduss are non-empty and equal those in the Evidence. Otherwise it does nothing, and no
 * result is passed back in either case.
 */
package com.baidu.netdisk.businessplatform.service.job

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.BusinessApiRequest
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("SetMsgReadJob")
class SetMsgReadJob(private var context: Context,
                    private var evidence: Evidence,
                    private var msgType: Int) : BaseReportJob("SetMsgReadJob") {

    override fun performExecute() {
        // Runs the base job's step before the account check, so it happens even when the request
        // is skipped.
        super.performExecute()
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // Only act when the current login matches the account the job was created for
        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()
            && evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty()
            && uid == evidence.uid && bduss == evidence.bduss) {
            BusinessApiRequest(evidence).setNoticeStatus(msgType)
        }
    }

}
