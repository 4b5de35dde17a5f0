/*
 * A reporting job that fetches the guide configuration for a scene and sends it to a
 * ResultReceiver. It first compares the signed-in account with evidence and then calls
 * fetchGuideConfig with sceneId and keyData. A zero errno delivers the config, a nonzero errno
 * goes to serverWrong, and a Left goes to wrong.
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

@Tag("GetGuideConfigJob")
class GuideConfigJob(
    private var context: Context,
    private var evidence: Evidence,
    private var sceneId: String,
    private var keyData: String?,
    private var receiver: ResultReceiver
) : BaseReportJob("GetGuideConfigJob") {

    override fun performExecute() {

        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // A mismatch in either uid or bduss, or an empty value on either side, sends false and
        // skips the network call.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || evidence.uid.isNullOrEmpty() || evidence.bduss.isNullOrEmpty()
            || uid != evidence.uid || bduss != evidence.bduss) {
            right(receiver, false)
            return
        } else {
            when (val result = BusinessApiRequest(evidence).fetchGuideConfig(sceneId, keyData)) {
                is Either.Right -> {
                    if (result.value.errno == 0) {
                        // Only the config field of the response is delivered, not the whole
                        // response.
                        right(receiver, result.value.config)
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
