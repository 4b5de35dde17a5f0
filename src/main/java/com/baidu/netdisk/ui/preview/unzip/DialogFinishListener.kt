/*
 * Dialog callback that finishes the unzip guide activity on both the OK and the cancel button, so
 * either choice ends the page.
 */
package com.baidu.netdisk.ui.preview.unzip

import com.baidu.netdisk.ui.manager.DialogCtrListener

internal class DialogFinishListener(private val activity: BusinessUnzipGuideDialogActivity) :
    DialogCtrListener {
    override fun onOkBtnClick() {
        activity.finish()
    }

    override fun onCancelBtnClick() {
        activity.finish()
    }
}
