/*
 * Builds a bottom guide dialog that sends the user to a space-management web page, and narrows
 * which products a guide config offers. createDialog hands off to buildDialog. buildDialog reads
 * the capacity-bar server config and fills the dialog from guideData and a fixed title. It wires
 * the single button and the close control to the VipGuideAction given to the base class.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.R
import com.baidu.netdisk.base.storage.config.CapacityBarConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.business.extension.addUrlParam
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.ProductConfig
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

/**
 * 空间不足拦截弹窗UI
 */
class CapacityGuideScene(guideData: GuideData, action: VipGuideAction) : BaseGuideScene(guideData, action) {

    override fun getValidProducts(config: GuideConfig?): List<ProductConfig>? {
        if (config == null) return null
        // Keeps only products that pass valid() and whose action is not GuideAction.OTHER; a
        // config without a product list gives null, not an empty list.
        return config.products?.filter { it.valid() && it.action != GuideAction.OTHER.value }
    }

    override fun createDialog(context: Context): IBusinessDialog? {
        return buildDialog(context)
    }


    fun buildDialog(context: Context): BusinessBaseBottomDialog? {
        // The config is read at each build, and the button click uses the URL this instance holds.
        val capacityBarInfo = CapacityBarConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CAPACITY_BAR_CONFIG))
        val businessDialog = BusinessBaseBottomDialog(context)
        businessDialog.icon(guideData.icon, null)
        businessDialog.title(R.string.business_guide_buy_space_title)
        businessDialog.subTitle(text = guideData.subTitle)
        businessDialog.button(ButtonThemeType.STYLE_OTHER.value, context.getString(R.string.business_guide_buy_space_content)) {
            // The page source is appended as the from query parameter, and the click is reported
            // as a common web action carrying that URL.
            val addUrl = capacityBarInfo.mManageSpaceUrl.addUrlParam("from", action.pageFrom)
            action.onActionClick(businessDialog, addUrl, GuideAction.COMMON_WEB.value)
        }
        businessDialog.onCloseClick {
            action.onClose()
        }
        return businessDialog
    }
}
