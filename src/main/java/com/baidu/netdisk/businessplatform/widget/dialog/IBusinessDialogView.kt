/*
 * Contract for filling a dialog's content: an icon, title, subtitle, bottom text, buttons and link
 * text. Each text slot accepts either a string resource or literal text.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 通用dialog view
 */
interface IBusinessDialogView {

    fun icon(@DrawableRes res: Int, url: String? = null)

    fun title(@StringRes res: Int? = null, text: CharSequence? = null)

    fun subTitle(@StringRes res: Int? = null, text: CharSequence? = null)

    fun bottom(@StringRes res: Int? = null, text: CharSequence? = null)

    /**
     * Button and link click handlers receive the IBusinessDialog, so they can dismiss it or check
     * whether it is showing.
     */
    fun button(style: ButtonView.ButtonViewTexts, setup: (ButtonView.() -> Unit)?, click: ((IBusinessDialog) -> Unit)? = null)

    fun linkText(themeType: Int? = null, title: CharSequence?, showArrow : Boolean = true,click: ((IBusinessDialog) -> Unit)? = null)
}
