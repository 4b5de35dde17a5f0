/*
 * Reacts to the convert switch by updating share info with the type from getShareType, which is 2
 * while sharing and 0 otherwise. It then logs one event for on and another for off.
 */
package com.baidu.netdisk.share.ui.controller

import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.widget.BaseSettingsItemView

/**
 * 转码开关状态改变事件
 */
class ShareCheckBoxListener(val controller: WpDocumentShareController) : BaseSettingsItemView.OnCheckBoxChanged {
    override fun onCheckBoxChanged(settings: BaseSettingsItemView, isChecked: Boolean) {
        controller.updateShareInfo(controller.getShareType(), controller.updateShareReceiver)
        if (isChecked) {
            UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_high", "")
        } else {
            UBCStatistics.onEventStatistics("2405", "doc", "", "pand_share", "pand_share_clhi", "")
        }
    }

}
