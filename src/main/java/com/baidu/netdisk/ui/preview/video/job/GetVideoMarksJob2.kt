/*
 * Sends a modify request for an existing video mark as a report job and passes the result to the
 * ResultReceiver. The same account check as the add job guards the call, so the request runs only
 * when the signed-in uid and bduss are non-empty and equal those in the Evidence.
 */
package com.baidu.netdisk.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.ResultUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.platform.extension.ErrorReporter
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark

/**
 * 修改视频打点
 *
 */
class GetVideoMarksJob2(private val context: Context,
                        private val evidence: Evidence,
                        private val mark: VideoMark,
                        private val fsid: String,
                        private val resultReceiver: ResultReceiver) : BaseReportJob("GetVideoMarksJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // 当前登录账号需与凭证一致
        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()
                && evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty()
                && uid == evidence.uid && bduss == evidence.bduss) {
            // modifyVideoMark does not test connectivity, so an offline call surfaces through its
            // exception-to-error mapping rather than as a network error.
            val result = VideoMarkApi(evidence).modifyVideoMark(mark, fsid)
            ResultUtils.sendResult(resultReceiver, result)
        } else {
            ErrorReporter.sendErrorResult(resultReceiver, "common_error_key", -103)
        }

    }
}
