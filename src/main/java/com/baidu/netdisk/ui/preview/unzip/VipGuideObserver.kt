/*
 * Forwards each UnzipStatus change to showGuideVipDialog, passing the status's unzip flag, or
 * false when that flag is null.
 */
package com.baidu.netdisk.ui.preview.unzip

import androidx.lifecycle.Observer

/**
 * 会员弹窗引导的观察处理
 *
 */
internal class VipGuideObserver<T>(private val activity: BusinessUnzipGuideDialogActivity) : Observer<UnzipViewModel.UnzipStatus> {
    override fun onChanged(status: UnzipViewModel.UnzipStatus) {
        showGuideVip(status)
    }

    fun showGuideVip(status: UnzipViewModel.UnzipStatus) {
        activity.showGuideVipDialog((status?.unzip ?: false) as Boolean)
    }
}
