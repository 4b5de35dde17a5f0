/*
 * Handles the hide and cancel buttons of the unzip-progress dialog. Both buttons stop the dialog
 * animation first and finish the activity last.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.app.Dialog
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.utils.PathUtils

/**
 * 云解压弹窗交互操作回调
 */
class UnzipTypeDialogListener(
        private val dialog: Dialog,
        private val activity: BusinessUnzipGuideDialogActivity,
        private val type: Int,
        private val builder: DialogBuilder,
) : DialogCtrListener {

    override fun onOkBtnClick() {
        activity.endTransportAnim(dialog)
        // Branches on the activity's mType, not on the constructor's type. Types 4 and 2 hide the
        // task, and type 2 also posts a progress notification named by the file name of mPath.
        // Type 5 cancels the task instead, and any other type just closes the activity.
        when (activity.mType) {
            4 -> {// 解压中-隐藏
                CloudUnzipManager.hideUnzipTask()
            }
            2 -> {// 获取文件列表-隐藏
                CloudUnzipManager.hideUnzipTask()
                CloudUnzipManager.sendUnzipProgressNotification(PathUtils.getFileName(activity.mPath))
            }
            5 -> {// 特权弹窗二次确认-解压中
                CloudUnzipManager.cancelUnzipTask(activity.mCurrentTaskId)
            }
        }
        activity.finish()
    }

    override fun onCancelBtnClick() {
        activity.endTransportAnim(dialog)
        CloudUnzipManager.cancelUnzipTask(activity.mCurrentTaskId)
        activity.finish()
    }
}
