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

/**
 * Scene with a fixed title string; only the icon and subtitle come from the guide data.
 */
class VipGuideScene2(guideData: GuideData, clickAction: VipGuideAction) :
    BaseGuideScene(guideData, clickAction) {
    override fun createDialog(context: Context): BusinessBaseBottomDialog? =
        BusinessBaseBottomDialog(context).apply {
            setIcon(guideData.icon)
            setTitle(R.string.guide_video_backup_original_privilege)
            setSubTitle(content = guideData.subTitle)
            // Closing reports through the same action object as the VIP button.
            onCloseClick { action2.onClose() }
            // The action is reported with this dialog, not with the one passed to the click callback
            button(type = ButtonThemeType.STYLE_VIP.value, text = context.getString(R.string.privilege_to_be_vip)) {
                action2.performAction(this, action = GuideAction.VIP.value)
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
                // Null is passed because no dialog exists on this path, and returning null tells
                // the caller there is nothing to show.
                action2.performAction(null, action = GuideAction.VIP.value)
                null
            }
            else -> super.createProductDialog(context, config, list)
        }
}
