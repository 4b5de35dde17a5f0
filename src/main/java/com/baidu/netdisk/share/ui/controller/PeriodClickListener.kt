/*
 * Opens the share period dialog. It logs two statistics events and seeds the saved period mode
 * from the controller's current period. It then builds the dialog, attaches a
 * PeriodRefreshListener so the picked value flows back to the controller, and shows it.
 */
package com.baidu.netdisk.share.ui.controller

import android.view.View
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.share.ShareLinkPeriodDialog

/**
 * 分享时长点击事件
 */
class PeriodClickListener(val controller: WpDocumentShareController) : View.OnClickListener {
    override fun onClick(v: View) {
        UBCStatistics.onEventStatistics("2175", "share", "sp_period", "", "", "")

        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_dialog_period_setting_diplay")
        // Mode 2 is saved when mPeriod is positive, otherwise 0. The same key name is passed to
        // the dialog built on the next line, so this write has to come first.
        PersonalConfig.getInstance().putInt("wp_document_share_period_mode_key", if (controller.mPeriod > 0) 2 else 0)
        controller.mSharePeriodDialog = ShareLinkPeriodDialog(controller.mActivity, true, "wp_document_share_period_mode_key", "wp_document_share_period_custom_key")
        (controller.mSharePeriodDialog as? ShareLinkPeriodDialog)?.setRefreshListener(PeriodRefreshListener(this))
        controller.mSharePeriodDialog?.show()
    }
}
