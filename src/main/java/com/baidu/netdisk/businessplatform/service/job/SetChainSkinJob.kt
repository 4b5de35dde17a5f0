/*
 * Sends a skin change for one account and hands the outcome to a ResultReceiver. It first checks
 * that the current login's uid and bduss are non-empty and equal those in the Evidence. It then
 * calls BusinessApiRequest.setUserSkin with skinType and id, and maps the result onto one of the
 * receiver's calls.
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

class SetChainSkinJob(private var context: Context,
                      private var skinType: Int,
                      private var evidence: Evidence,
                      private var id: String,
                      private var receiver: ResultReceiver) : BaseReportJob("SetChainSkinJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // Only act when the current login matches the account the job was created for
        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()
            && evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty()
            && uid == evidence.uid && bduss == evidence.bduss) {

            // A Right with errno 0 goes to right, and a Right with any other errno goes to
            // serverWrong with that code. A Left, or an account mismatch, goes to wrong, so each
            // run makes exactly one receiver call.
            when(val result = BusinessApiRequest(evidence).setUserSkin(skinType, id)) {
                is Either.Right ->
                     if (result.value.errno == 0)
                         receiver.right(result.value.errno)
                    else
                        receiver.serverWrong(result.value.errno)

                is Either.Left -> receiver.wrong()
            }
        } else
            receiver.wrong()
    }

}
