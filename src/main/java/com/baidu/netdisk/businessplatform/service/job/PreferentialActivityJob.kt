/*
 * A reporting job that fetches one preferential activity by activityId and an optional sid, then
 * reports it through a ResultReceiver. It checks evidence against the signed-in account first. It
 * then maps the request outcome to right, serverWrong or wrong, following the same pattern as the
 * discount and guide jobs.
 */
package com.baidu.netdisk.businessplatform.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.BusinessApiRequest
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.serverWrong
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.statistics.BaseReportJob

class PreferentialActivityJob(
    private var context: Context,
    private var evidence: Evidence,
    private var activityId: Int,
    private var sid: Int?,
    private var receiver: ResultReceiver
) : BaseReportJob("GetPreferentialActivityJob") {

    override fun performExecute() {

        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // The evidence counts as valid only while its uid and bduss still equal the current
        // account's. If the account changed after the evidence was taken, false is sent.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isNullOrEmpty() || evidence.bduss.isNullOrEmpty()
            || uid != evidence.uid || bduss != evidence.bduss) {
            right(receiver, false)
            return
        } else {
            when (val result = BusinessApiRequest(evidence).fetchPreferentialActivity(activityId, sid)) {
                is Either.Right -> {
                    if (result.value.errno == 0) {
                        // The payload comes from getValue() on the response rather than from a
                        // named field.
                        right(receiver, result.value.getValue())
                    } else {
                        serverWrong(receiver, result.value.errno)
                    }
                }
                is Either.Left -> {
                    wrong(receiver)
                }
            }
        }
    }
}
