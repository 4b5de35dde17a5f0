/*
 * Adds a mark to a video file on the server as a background report job, then hands the outcome to
 * the caller's ResultReceiver. performExecute first compares the signed-in account with the given
 * Evidence. Only on a match does it build a VideoMarkApi from that evidence and post the mark;
 * otherwise no request is made.
 */
package com.baidu.netdisk.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.ResultUtils
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.platform.extension.ErrorReporter
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.ui.preview.video.model.response.VideoMark

/**
 * 添加视频打点
 *
 */
@Tag("AddVideoMarkJob")
class AddVideoMarkJob2(private val context: Context,
                       private val evidence: Evidence,
                       private val mark: VideoMark,
                       private val fsid: String,
                       private val resultReceiver: ResultReceiver)
    : BaseReportJob("AddVideoMarkJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // 当前登录账号需与凭证一致
        if (!uid.isNullOrEmpty() && !bduss.isNullOrEmpty()
                && evidence.uid.isNotEmpty() && evidence.bduss.isNotEmpty()
                && uid == evidence.uid && bduss == evidence.bduss) {
            d("execute")
            val result = VideoMarkApi(evidence).addVideoMark(context, mark, fsid)
            ResultUtils.sendResult(resultReceiver, result)
        } else {
            // Any mismatch or empty uid or bduss ends here with code -103 and no request, for
            // example when the job was created before the user switched accounts.
            ErrorReporter.sendErrorResult(resultReceiver, "common_error_key", -103)
        }

    }
}
