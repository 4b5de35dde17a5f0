/*
 * Routes the buttons of the cloud-unzip privilege dialog to the activity: confirm spends the
 * privilege, and cancel just closes the activity.
 */
package com.baidu.netdisk.ui.preview.unzip

import com.baidu.netdisk.ui.manager.DialogCtrListener

/**
 * 使用云解压特权的弹窗交互-确认/算了
 */
class CloudPrivilegeDialogListener(
        private val activity: BusinessUnzipGuideDialogActivity
) : DialogCtrListener {

    override fun onOkBtnClick() {
        activity.useCloudZipPrivilege()
    }

    override fun onCancelBtnClick() {
        // 没有使用 则关闭弹窗
        activity.finish()
    }
}
