/*
 * Receives recent-video intents, pulls the session, user id and ResultReceiver out of their
 * extras, and turns each action into a job submitted to the injected JobExecutor. The list action
 * becomes a VideoRecentJob. The clear action becomes a VideoRecentClearJob that also carries the
 * fsid array and clear flag.
 */
package com.baidu.netdisk.videoservice.service

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.executor.job.JobExecutor
import com.baidu.netdisk.kernel.service.ISchedulerService
import com.baidu.netdisk.videoservice.service.VideoRecentConstants.Companion.ACTION_VIDEO_RECENT_CLEAR
import com.baidu.netdisk.videoservice.service.VideoRecentConstants.Companion.ACTION_VIDEO_RECENT_LIST
import com.baidu.netdisk.videoservice.service.VideoRecentConstants.Companion.EXTRA_VIDEO_CLEAR_FLAG
import com.baidu.netdisk.videoservice.service.VideoRecentConstants.Companion.EXTRA_VIDEO_FSID
import com.baidu.netdisk.videoservice.service.clear.VideoRecentClearJob
import com.baidu.netdisk.videoservice.service.list.VideoRecentJob

/**
 * desc   : 处理最近视频相关的 Intent，并将任务提交给调度器执行
 *
 */
class VideoRecentIntentService(private val mScheduler: JobExecutor) : ISchedulerService, IVideoRecent {

    /**
     * Extras are read once per intent and passed unchanged to the matching request method.
     */
    override fun onHandleIntent(intent: Intent, context: Context) {

        val bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS")
        val action = intent.action
        val receiver = intent.getParcelableExtra<ResultReceiver>("com.baidu.netdisk.extra.RESULT_RECEIVER")
        val uid = intent.getStringExtra("com.baidu.netdisk.extra.UID")

        // An unknown action, or a null one, reaches the else branch and throws
        // IllegalArgumentException, for example with the message "null unhandled".
        when (action) {
            ACTION_VIDEO_RECENT_LIST -> recentList(context, receiver, bduss, uid)
            // If the clear flag extra is absent it reads as 0, the same value as the interface
            // default.
            ACTION_VIDEO_RECENT_CLEAR -> recentClear(context, receiver, bduss, uid,
                    intent.getStringArrayExtra(EXTRA_VIDEO_FSID),
                    intent.getIntExtra(EXTRA_VIDEO_CLEAR_FLAG, 0))
            else -> throw IllegalArgumentException("$action unhandled")
        }
    }

    override fun recentList(context: Context, receiver: ResultReceiver, bduss: String, uid: String) {
        mScheduler.submit(VideoRecentJob(context, receiver, bduss, uid))
    }

    override fun recentClear(context: Context, receiver: ResultReceiver, bduss: String, uid: String,
                             fsids: Array<out String>, flag: Int) {
        // Unlike the list job, the clear job is built without the context.
        mScheduler.submit(VideoRecentClearJob(receiver, bduss, uid, fsids, flag))
    }
}
