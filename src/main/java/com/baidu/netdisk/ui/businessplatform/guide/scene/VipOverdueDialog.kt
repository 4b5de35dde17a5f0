/*
 * Builds an overdue-VIP centered dialog entirely in init from one ProductConfig. The confirm
 * button forwards the product's url, action and webActionType to clickAction, and the close icon
 * calls onClose.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.businessplatform.guide.IGuideAction
import com.baidu.netdisk.businessplatform.io.model.ProductConfig
import com.baidu.netdisk.businessplatform.io.model.VipOverdueDialogThemeType

class VipOverdueDialog(
    context: Context,
    val tipImgUrl: String?,
    title: String?,
    subTitle: String?,
    defaultTipDrawable: Int,
    themeType: VipOverdueDialogThemeType?,
    button: ProductConfig,
    private val clickAction: IGuideAction
) : VipOverdueCenterDialog(context) {

    init {
        // Touching outside the dialog does not dismiss it, so it only closes through the close or
        // confirm paths.
        cancelOnTouchOutside(false)
        title(text = title)
        subTitle(text = subTitle)
        confirmText(text = button.title)
        notice(text = button.notice)
        theme(themeType)
        onCloseClick { clickAction.onClose() }
        // The icon is set only when tipImgUrl is non-null, so defaultTipDrawable has no effect
        // without a URL.
        this@VipOverdueDialog.tipImgUrl?.let { icon(defaultTipDrawable, it) }
        confirmClick {
            // Passes this dialog so the action can act on it.
            clickAction.performAction(this@VipOverdueDialog, button.url, button.action, button.webActionType)
        }
    }
}
