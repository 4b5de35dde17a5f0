/*
 * Receives file-list progress broadcasts and stores the percentage on the activity. It logs the
 * value with the current task id, shows it in the list progress text, and then consumes the
 * broadcast.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.netdisk.kernel.KernelLog

/**
 * 云解压-获取列表状态的进度变化广播
 */
class UnzipListReceiver(private val activity: BusinessUnzipGuideDialogActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (activity.isDestroying) {
            return
        }

        // A missing extra reads as 0%.
        activity.mUnzipListProgress = intent.getIntExtra("extra_unzip_list_progress",0)
        KernelLog.d(activity.TAG, "mUnzipListReceiver mUnzipListProgress: ${activity.mUnzipListProgress} taskid: ${activity.mCurrentTaskId}")
        activity.mUnzipListProgressText?.text = "${activity.mUnzipListProgress}%"
        // 终止广播传递
        abortBroadcast()
    }


}
