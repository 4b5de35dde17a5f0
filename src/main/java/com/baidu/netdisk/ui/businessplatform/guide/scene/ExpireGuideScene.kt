/*
 * Replaces the base fallback dialog with a bottom dialog that offers one SVIP button. The button
 * label depends on whether the current account already has VIP. The close icon routes to
 * action.onClose, and the button routes to performAction with the SVIP action type. The product
 * dialog path is inherited unchanged.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

class ExpireGuideScene(
    guideData: GuideData,
    clickAction: VipGuideAction
) : BaseGuideScene(guideData, clickAction) {

    override fun createDialog(context: Context): IBusinessDialog? {
        // Current VIP users see a different label from users without VIP.
        val btnTitle = if (AccountPrivilegeManager.isVip()) {
            context.getString(R.string.speed_open_svip_vip)
        } else context.getString(R.string.speed_open_svip)

        val title = context.getString(R.string.speed_audio_player_buy_svip)
        // apply makes this@apply the dialog itself, which the button handler passes to
        // performAction.
        return BusinessBaseBottomDialog(context).apply {
            icon(guideData.icon, null)
            title(text = title)
            subTitle(text = guideData.subTitle)
            onCloseClick {
                action.onClose()
            }
            button(
                themeType = ButtonThemeType.STYLE_SVIP.value,
                title = btnTitle
            ) {
                action.performAction(
                    dialog = this@apply,
                    actionType = GuideAction.SVIP.value
                )
            }
        }
    }

}
