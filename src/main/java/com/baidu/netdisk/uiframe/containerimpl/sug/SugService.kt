/*
 * Dispatches suggestion actions from an intent onto the job executor. A request action schedules a
 * RequestSugJob carrying the intent, receiver, context and credentials. A cancel action only
 * removes jobs by RequestSugJob.NAME. Unknown actions are just logged at debug level.
 */
package com.baidu.netdisk.uiframe.containerimpl.sug

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.base.service.BaseScheduledService
import com.baidu.netdisk.executor.job.JobExecutor
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

/**
 * 请求代表搜索关键字提示的后台service
 */
@Tag("SugService")
internal class SugService(jobExecutor: JobExecutor?) : BaseScheduledService(jobExecutor) {
    override fun handleAction(intent: Intent?, bduss: String?, uid: String?,
                              action: String?, receiver: ResultReceiver?, context: Context?) {
        // A null or empty action returns before the when, so unlike an unknown action it is not
        // even logged.
        if (TextUtils.isEmpty(action)) {
            return
        }

        when (action) {
            actionRequestSug -> {
                // Because the old job is removed by name before the new one is added, a fresh
                // request replaces any earlier job registered under RequestSugJob.NAME rather than
                // queuing beside it.
                jobExecutor.remove(RequestSugJob.NAME)
                jobExecutor.addJob(RequestSugJob(context, intent, receiver, bduss, uid))
            }
            actionCancelRequestSug -> jobExecutor.remove(RequestSugJob.NAME)
            else -> d("do not handler action")
        }
    }

    companion object {
        /**
         * 根据用户输入获得相关搜索词提示
         * @see extraInputText
         */
        const val actionRequestSug = "com.baidu.netdisk.ACTION_REQUEST_SUG"

        /**
         * 取消搜索词提示请求
         */
        const val actionCancelRequestSug = "com.baidu.netdisk.ACTION_CANCEL_REQUEST_SUG"

        /**
         * String 类型, 用户输入的文字
         */
        const val extraInputText = "com.baidu.netdisk.EXTRA_INPUT_TEXT"
    }
}
