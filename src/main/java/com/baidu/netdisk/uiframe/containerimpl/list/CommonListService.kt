/*
 * Maps incoming list actions onto CommonListJob runs on the job executor, keyed by the job's NAME.
 * A new list request first removes any job held under that name, so it replaces an earlier one
 * still waiting. A cancel only removes the job. The companion holds the action and extra keys that
 * callers put in the intent.
 */
package com.baidu.netdisk.uiframe.containerimpl.list

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.base.service.BaseScheduledService
import com.baidu.netdisk.executor.job.JobExecutor
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

@Tag("CommonListService")
class CommonListService(executor: JobExecutor?) : BaseScheduledService(executor) {
    override fun handleAction(
        intent: Intent?,
        bduss: String?,
        uid: String?,
        action: String?,
        receiver: ResultReceiver?,
        context: Context?
    ) {
        // Null or empty actions return before any executor work.
        if (TextUtils.isEmpty(action)) return
        d("handleAction $action")
        when (action) {
            ACTION_COMMON_LIST_CANCEL -> {
                jobExecutor.remove(CommonListJob.NAME)
            }
            ACTION_COMMON_LIST -> {
                jobExecutor.remove(CommonListJob.NAME)
                // The job receives the whole intent and later reads its CommonRequestInfo from it
                // under EXTRA_COMMON_LIST_URL.
                jobExecutor.submit(CommonListJob(context, intent, receiver, bduss, uid))
            }
            else -> d("do not handler action")
        }
    }

    companion object {
        const val ACTION_COMMON_LIST = "com.baidu.netdisk.ACTION_COMMON_LIST"//通用列表接口
        const val ACTION_COMMON_LIST_CANCEL = "com.baidu.netdisk.ACTION_COMMON_LIST_CANCEL"//取消请求
        const val EXTRA_COMMON_LIST_URL = "com.baidu.netdisk.EXTRA_COMMON_LIST_URL"
    }
}
