/*
 * Forwards a link-text click to click with the owning dialog. The dialog is not dismissed here,
 * which leaves closing it to the callback.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import android.view.View

internal class LinkTextClickListener constructor(
    private val dialog: BusinessBaseFullScreenDialog,
    private val themeType: Int?,
    private val showArrow: Boolean,
    private val title: CharSequence?,
    private val click: ((IBusinessDialog) -> Unit)
): View.OnClickListener {
    override fun onClick(v: View?) {
        click(dialog)
    }
}
