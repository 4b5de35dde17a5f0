/*
 * A reporting job that fetches the OP user-center list for the account in evidence and hands the
 * dataList to a ResultReceiver. Server errors go to serverWrong with the errno, and a Left goes to
 * wrong. It uses the same account check as the other jobs here.
 */
package com.baidu.netdisk.businessplatform.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.BusinessApiRequest
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.serverWrong
import com.baidu.netdisk.kotlin.service.extension.wrong
import com.baidu.netdisk.statistics.BaseReportJob

@Tag("GetOPDataJob")
class OpDataJob(
    private var context: Context,
    private var evidence: Evidence,
    private var receiver: ResultReceiver
) : BaseReportJob("GetOPDataJob") {

    override fun performExecute() {

        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // On a mismatch or empty credential, this job returns without sending anything to the
        // receiver. The sibling jobs send false instead.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isNullOrEmpty()
            || evidence.bduss.isNullOrEmpty() || uid != evidence.uid || bduss != evidence.bduss) {
            return
        } else {
            when (val result = BusinessApiRequest(evidence).fetchOpUserCenter()) {
                is Either.Right -> {
                    if (result.value.errno == 0) {
                        // dataList is sent only when errno is 0.
                        right(receiver, result.value.dataList)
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
