/*
 * Receives unzip broadcasts and shows their progress in the activity's copy-progress text,
 * consuming each broadcast it handles. Task type 2, and types 4 and 5, change progress only on the
 * "running" status. Any other task type finishes the activity.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 云解压-解压状态的广播
 */
class UnzipDialogReceiver(private val activity: BusinessUnzipGuideDialogActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Returns without aborting once the activity is being destroyed, so the broadcast goes on
        // to other receivers.
        if (activity.isDestroying) {
            return
        }

        val taskType = intent.getIntExtra("extra_unzip_task_type", 0)
        val status = intent.getStringExtra("extra_unzip_task_status")
        val jobType = intent.getIntExtra("extra_unzip_job_type", 0)
        when(taskType) {
            2 -> {
                when(status) {
                    "running" -> {
                        // 进度变化
                        activity.mUnzipCopyProgress = intent.getIntExtra("extra_unzip_task_progress", 0)
                        activity.mUnzipCopyProgressText?.text = "${activity.mUnzipCopyProgress}%"
                    }
                }
            }
            4, 5 -> {
                when(status) {
                    "running" -> {
                        // 进度变化
                        if (jobType == 1) {
                            activity.mUnzipCopyProgress = intent.getIntExtra("extra_unzip_task_progress", 0)
                            activity.mUnzipCopyProgressText?.text = "${activity.mUnzipCopyProgress}%"
                        } else if (jobType == 2) {
                            // Job type 2 carries no progress value, so each broadcast closes half
                            // of the remaining gap. For example, 60 becomes 60 + 20 = 80. At 99
                            // the step rounds down to 0, so this branch alone never reaches 100.
                            activity.mUnzipCopyProgress += ((100 - activity.mUnzipCopyProgress) * 1.0 * 0.5).toInt()
                            activity.mUnzipCopyProgressText?.text = "${activity.mUnzipCopyProgress}%"
                        }
                    }
                }
            }
            else -> {
                activity.finish()
            }
        }
        // 终止广播传递
        abortBroadcast()
    }
}
