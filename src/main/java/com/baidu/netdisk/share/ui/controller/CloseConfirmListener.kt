/*
 * Handles the confirm button of the close-share dialog: it asks the controller to update share
 * info with type 0 through its update receiver, closes the popup window and logs a statistics
 * event.
 */
package com.baidu.netdisk.share.ui.controller

import android.content.res.Resources
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.manager.DialogCtrListener

/**
 * 关闭分享状态对话框确定事件
 */
class CloseConfirmListener(val closeShareListener: CloseShareClickListener, val cpt: Resources?) : DialogCtrListener {
    override fun onOkBtnClick() {
        closeShareListener.let {
            it.controller.updateShareInfo(0, it.controller.updateShareReceiver)
            it.controller.closePopupWindow()
            UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_clo", "")
        }
    }

    override fun onCancelBtnClick() {
    }
}
