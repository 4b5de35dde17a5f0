/*
 * Shows a bottom dialog offering VIP. createDialog delegates to buildVipDialog, which takes the
 * icon and subtitle from guideData and uses a fixed title string. Closing is routed to
 * action.onClose, and the button calls performAction with GuideAction.VIP.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.R
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

/**
 * 开通 VIP 提示弹窗。
 */
class VipGuideScene(
    guideData: GuideData,
    clickAction: VipGuideAction
) : BaseGuideScene(guideData, clickAction) {

    override fun createDialog(context: Context): IBusinessDialog? {
        return buildVipDialog(context)
    }

    /**
     * Returns the concrete BusinessBaseBottomDialog type rather than IBusinessDialog. Because
     * apply always yields the newly built dialog, the nullable return type is never null here.
     */
    fun buildVipDialog(context: Context): BusinessBaseBottomDialog? {
        return BusinessBaseBottomDialog(context).apply {
            icon(guideData.icon, null)
            title(R.string.guide_file_backup_privilege)
            subTitle(text = guideData.subTitle)
            onCloseClick { action.onClose() }
            button(themeType = ButtonThemeType.STYLE_VIP.value, title = context.getString(R.string.privilege_to_be_vip)) {
                action.performAction(this, actionType = GuideAction.VIP.value)
            }
        }
    }
}
