/*
 * Retry dialog callback: OK fetches the unzip list again with the forceRefresh flag given at
 * construction, while cancel finishes the activity.
 */
package com.baidu.netdisk.ui.preview.unzip

import com.baidu.netdisk.ui.manager.DialogCtrListener

/**
 * 点击确定重新获取解压列表，点击取消关闭页面
 *
 */
internal class UnzipListDialogListener(
    private val activity: BusinessUnzipGuideDialogActivity,
    private val forceRefresh: Boolean,
) : DialogCtrListener {

    override fun onOkBtnClick() {
        activity.getUnzipList(forceRefresh)
    }

    override fun onCancelBtnClick() {
        activity.finish()
    }
}
