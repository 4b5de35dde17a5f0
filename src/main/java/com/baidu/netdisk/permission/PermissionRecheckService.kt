/*
 * Scheduler service that starts a permission recheck only for the currently logged-in account. The
 * intent's BDUSS extra must match the one in AccountUtils, and then the action
 * "action_recheck_permission" submits a RecheckPermissionJob to the JobExecutor.
 */
package com.baidu.netdisk.permission

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.executor.job.JobExecutor
import com.baidu.netdisk.kernel.service.ISchedulerService

class PermissionRecheckService(private var scheduler: JobExecutor) : ISchedulerService {


    override fun onHandleIntent(intent: Intent?, context: Context) {
        intent?.let {
            val action = it.action
            val bduss = it.getStringExtra("com.baidu.netdisk.extra.BDUSS")
            val uid = it.getStringExtra("com.baidu.netdisk.extra.UID")
            val receiver: ResultReceiver? = it.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER")

            // A null or empty extra, no login, or a mismatched value drops the intent silently,
            // and the receiver is not notified.
            if (bduss.isNullOrEmpty() || !AccountUtils.getInstance().isLogin || !bduss.contentEquals(AccountUtils.getInstance().bduss.orEmpty())) {
                return
            }

            // Any other action is ignored.
            when (action) {
                "action_recheck_permission" -> scheduler.submit(RecheckPermissionJob(context, intent, receiver, bduss, uid))
            }

        }
    }
}
