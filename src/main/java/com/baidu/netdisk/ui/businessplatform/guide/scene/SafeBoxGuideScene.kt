/*
 * Builds the bottom guide dialog for the safe box scene, taking its title and button text from a
 * safe-box server config instead of string resources. createDialog hands off to buildDialog. The
 * icon and subtitle come from guideData, and closing calls action.onClose. The single VIP-styled
 * button reports a VIP action through action.onActionClick.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData
import com.baidu.netdisk.ui.secondpwd.safebox.SafeBoxSpaceInfoConfig

/**
 * 保险箱拦截弹窗UI
 */
class SafeBoxGuideScene(guideData: GuideData, clickAction: VipGuideAction) : BaseGuideScene(guideData, clickAction) {

    override fun createDialog(context: Context): IBusinessDialog? {
        return buildDialog(context)
    }

    fun buildDialog(context: Context): BusinessBaseBottomDialog? {
        // The config is fetched at each build, and its getters supply the dialog title and button
        // wording.
        val safeBoxSpaceInfoConfig = SafeBoxSpaceInfoConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SAFE_BOX_SPACE_INFO_CONFIG))
        val businessDialog = BusinessBaseBottomDialog(context)
        businessDialog.icon(guideData.icon, null)
        businessDialog.onCloseClick {
            action.onClose()
        }
        businessDialog.title(text = safeBoxSpaceInfoConfig.getVipDialogTitle())
        businessDialog.subTitle(text = guideData.subTitle)
        businessDialog.button(ButtonThemeType.STYLE_VIP.value, safeBoxSpaceInfoConfig.getVipDialogButtonText()) {
            // Only the dialog and subTaskId are passed, so any other onActionClick parameters keep
            // their defaults and no URL is sent.
            action.onActionClick(businessDialog, subTaskId = GuideAction.VIP.value)
        }
        return businessDialog
    }
}
