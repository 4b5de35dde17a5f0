/*
 * An executor job that fetches discount data for the account in evidence and reports the outcome
 * through a ResultReceiver. performExecute first checks that the evidence still matches the
 * signed-in account. It then calls BusinessApiRequest.fetchDiscountInfo and routes the outcome to
 * right, serverWrong or wrong.
 */
package com.baidu.netdisk.businessplatform.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.BusinessApiRequest
import com.baidu.netdisk.executor.job.ExecutorJob
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.service.extension.right
import com.baidu.netdisk.kotlin.service.extension.serverWrong
import com.baidu.netdisk.kotlin.service.extension.wrong

class DiscountDataJob(
    private var context: Context,
    private var evidence: Evidence,
    private var receiver: ResultReceiver
) : ExecutorJob("GetDiscountDataJob") {

    override fun performExecute() {

        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // Both the live account and the evidence need a non-empty uid and bduss, and the two pairs
        // must be equal. Otherwise false is sent and no request is made.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isNullOrEmpty() || evidence.bduss.isNullOrEmpty()
            || uid != evidence.uid || bduss != evidence.bduss) {
            right(receiver, false)
            return
        } else {
            when (val result = BusinessApiRequest(evidence).fetchDiscountInfo()) {
                is Either.Right -> {
                    // An errno of 0 sends the data field. Any other errno, for example 5, goes to
                    // serverWrong unchanged.
                    if (result.value.errno == 0) {
                        right(receiver, result.value.data)
                    } else {
                        serverWrong(receiver, result.value.errno)
                    }
                }
                is Either.Left -> {
                    // A Left result, where the request produced no response body, is reported
                    // without an error code.
                    wrong(receiver)
                }
            }
        }
    }
}
