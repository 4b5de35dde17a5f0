/*
 * Handles the continue and cancel buttons of the dialog for a hidden cloud-unzip task. Both
 * buttons cancel the file-list work, stop the dialog animation and finish the activity.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.app.Dialog
import com.baidu.netdisk.ui.manager.DialogBuilder
import com.baidu.netdisk.ui.manager.DialogCtrListener

/**
 * 云解压-隐藏任务弹窗的交互-继续/取消回调
 */
class SaveTaskDialogListener(
        private val dialog: Dialog,
        private val activity: BusinessUnzipGuideDialogActivity,
        private val builder: DialogBuilder,
) : DialogCtrListener {

    override fun onOkBtnClick() {
        CloudUnzipManager.notifyUnzipFileListCancel()
        // Only confirm saves the list task info, and it does so before the animation ends and the
        // activity closes.
        activity.saveUnzipListTaskInfo()
        activity.endTransportAnim(dialog)
        activity.finish()
    }

    override fun onCancelBtnClick() {
        CloudUnzipManager.notifyUnzipFileListCancel()
        activity.endTransportAnim(dialog)
        activity.finish()
    }
}
