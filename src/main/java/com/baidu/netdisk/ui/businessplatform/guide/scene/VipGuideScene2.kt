/*
 * Shows the VIP guide as a bottom dialog with a fixed title and a single VIP button, while the
 * icon and subtitle come from the guide data. For product configs, guide types 0 and 1 skip the
 * dialog entirely: the VIP action fires at once and null is returned. Every other guide type falls
 * back to the base scene.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.R
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.ProductConfig
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.guide.GuideData
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction

class VipGuideScene2(guideData: GuideData, clickAction: VipGuideAction) :
    BaseGuideScene(guideData, clickAction) {
    override fun createDialog(context: Context): BusinessBaseBottomDialog? =
        BusinessBaseBottomDialog(context).apply {
            icon(guideData.icon, null)
            title(R.string.guide_video_backup_original_privilege)
            subTitle(text = guideData.subTitle)
            // Closing the dialog is reported to the action; no VIP action is performed.
            onCloseClick { action.onClose() }
            // The action is reported with this dialog, not with the one passed to the click callback
            button(themeType = ButtonThemeType.STYLE_VIP.value, title = context.getString(R.string.privilege_to_be_vip)) {
                action.performAction(this, actionType = GuideAction.VIP.value)
            }
        }

    override fun createProductDialog(
        context: Context,
        config: GuideConfig,
        list: List<ProductConfig>
    ): IBusinessDialog? =
        when (config.guideType) {
            // These guide types go straight to the VIP action without showing a dialog
            0, 1 -> {
                // null is passed as the dialog because none exists, and the null return tells the
                // caller there is nothing to show.
                action.performAction(null, actionType = GuideAction.VIP.value)
                null
            }
            else -> super.createProductDialog(context, config, list)
        }
}
