/*
 * Builds a bottom dialog with an icon, a title, an optional subtitle and one SVIP-styled button.
 * The close icon and the button tap are forwarded to the supplied IGuideAction.
 */
package com.baidu.netdisk.businessplatform.guide

import android.content.Context
import androidx.annotation.DrawableRes
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog

/**
 * 底部开通svip引导弹窗
 */
class BusinessBottomSVipGuideDialog(
    windowContext: Context,
    @DrawableRes val icon: Int,
    defaultTitle: String,
    subTitle: String? = null,
    private val clickAction: IGuideAction,
) : BusinessBaseBottomDialog(windowContext) {

    init {
        onCloseClick { clickAction.onClose() }
        // Tapping outside does not cancel the dialog.
        setCanceledOnTouchOutside(false)
        icon(icon, null)
        title(text = defaultTitle)
        // A null or empty subtitle skips the subtitle call entirely.
        if (!subTitle.isNullOrEmpty()) {
            subTitle(text = subTitle)
        }
        // The label is chosen from isVip() once, at construction: current VIPs see the upgrade
        // text and others see the become-SVIP text. A tap sends GuideAction.SVIP.value as
        // subTaskId with a null totalTaskId.
        button(
            ButtonThemeType.STYLE_SVIP.value,
            context.getString(if (AccountPrivilegeManager.isVip()) R.string.privilege_to_upgrade_svip else R.string.privilege_to_be_svip),
            click = {
                clickAction.onActionClick(this@BusinessBottomSVipGuideDialog, null, GuideAction.SVIP.value)
            })
    }

}
