/*
 * Background job that calls deleteVideoMark on VideoMarkApi for one file id and mark time, then
 * reports the outcome through a ResultReceiver. The request is sent only when the current
 * account's uid and bduss are non-empty and match the evidence the job was built with.
 */
package com.baidu.netdisk.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.ResultUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.platform.extension.ErrorReporter
import com.baidu.netdisk.statistics.BaseReportJob

/**
 * to add a mark for playing video
 */
class AddVideoMarkJob(
        private val context: Context,
        private val evidence: Evidence,
        private val markTime: String,
        private val fsid: String,
        private val resultReceiver: ResultReceiver
) : BaseReportJob("AddVideoMarkJob") {
    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // only run while the evidence still belongs to the logged-in account
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || uid != evidence.uid || bduss != evidence.bduss) {
            // Missing credentials or an account mismatch report common error -103, and the request
            // is skipped.
            ErrorReporter.sendError(resultReceiver, "common_error_key", -103)
            return
        }
        // The api's Either result, whether success or error, goes to ResultUtils.sendResult for
        // the receiver.
        val result = VideoMarkApi(evidence).deleteVideoMark(markTime, fsid)
        ResultUtils.sendResult(resultReceiver, result)
    }
}
