/*
 * Routes VIP guide dialog actions back to the unzip guide activity, after the base VipGuideAction
 * handling for clicks.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.app.Dialog
import com.baidu.netdisk.businessplatform.guide.GuideDialogStyle
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction

/**
 * VIP引导弹窗的点击回调
 *
 */
internal class VipGuideCallback(private val activity: BusinessUnzipGuideDialogActivity, type: Int, style: Int?) : VipGuideAction(type, style) {
    override fun onActionClick(dialog: IBusinessDialog, style: GuideDialogStyle) {
        super.onActionClick(dialog, style)
        //关闭前一个弹窗
        activity.dismissLoadingDialog()
        // Keeps the shown dialog on the activity; the as? cast leaves vipGuideDialog null when the
        // dialog is not an Android Dialog.
        activity.vipGuideDialog = dialog as? Dialog
    }

    override fun onAdvancedPrivilegeProduct(dialog: IBusinessDialog?, productName: String?, productType: Int?) {
        // Both the advanced privilege product and the incentive video choices lead to
        // buyCloudZipPrivilege.
        activity.buyCloudZipPrivilege()
    }

    override fun onIncentiveVideo(dialog: IBusinessDialog?) {
        activity.buyCloudZipPrivilege()
    }

    override fun onDismiss() {
        // Closing the guide finishes the activity only while mCanCloseGuideView is set.
        if (activity.mCanCloseGuideView) {
            activity.finish()
        }
    }
}
