/*
 * Applies a picked period. The controller redraws the period display, then updates share info with
 * type 2, which also creates a password when there is none, and finally logs the mode.
 */
package com.baidu.netdisk.share.ui.controller

import com.baidu.netdisk.ui.share.ShareLinkPeriodDialog

/**
 * 分享时长选择后调用刷新方法进行相应UI变化
 */
class PeriodRefreshListener(val periodClickListener: PeriodClickListener) : ShareLinkPeriodDialog.IRefreshListener {
    override fun refreshPeriod(validMode: Int, periodTime: String) {
        periodClickListener.controller.updatePeriod(validMode, periodTime)
        periodClickListener.controller.updateShareInfo(2, periodClickListener.controller.updateShareReceiver)
        periodClickListener.controller.statisticValidMode(validMode)
    }
}
