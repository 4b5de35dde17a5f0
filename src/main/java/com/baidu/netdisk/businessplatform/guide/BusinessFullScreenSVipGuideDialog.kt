/*
 * Builds a full-screen dialog with a title, an optional subtitle and one SVIP-themed button, with
 * no icon. The close icon and the button tap are forwarded to the supplied IGuideAction, following
 * the same flow as the bottom variant.
 */
package com.baidu.netdisk.businessplatform.guide

import android.content.Context
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseFullScreenDialog
import com.baidu.netdisk.businessplatform.widget.dialog.ButtonView

/**
 * 全屏开通svip引导弹窗
 */
internal class BusinessFullScreenSVipGuideDialog(
    windowContext: Context,
    defaultTitle: String,
    subTitle: String? = null,
    private val clickAction: IGuideAction,
) : BusinessBaseFullScreenDialog(windowContext) {

    init {
        onCloseClick { clickAction.onClose() }
        // Tapping outside does not cancel the dialog.
        setCanceledOnTouchOutside(false)
        title(text = defaultTitle)
        // A null or empty subtitle leaves the subtitle unset.
        if (!subTitle.isNullOrEmpty()) {
            subTitle(text = subTitle)
        }
        // The label follows the same isVip() choice as the bottom dialog, and the three trailing
        // nulls are passed as the remaining ButtonViewTexts values. The function block applies the
        // SVIP text color, the button background, and white notice text on its own background.
        // function1 sends GuideAction.SVIP.value as subTaskId.
        button(
            ButtonView.ButtonViewTexts(ButtonThemeType.STYLE_SVIP.value, context.getString(if (AccountPrivilegeManager.isVip()) R.string.privilege_to_upgrade_svip
            else R.string.privilege_to_be_svip), null, null, null),
            function = {
                theme(
                    titleColor = R.color.business_platform_svip_text_color,
                    bg = R.drawable.business_video_speed_btn_bg,
                    noticeColor = R.color.white,
                    noticeBg = R.drawable.business_platform_red_coupon_bg
                )
            },
            function1 = {
                clickAction.onActionClick(this@BusinessFullScreenSVipGuideDialog, null, GuideAction.SVIP.value)
            })
    }
}
