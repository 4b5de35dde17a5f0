package com.baidu.netdisk.ui.widget.dialog

import android.view.View

/**
 * Link click handler made by BaseBottomDialog.linkText: passes the owning dialog to the callback
 * and leaves dismissal to it.
 */
class LinkClickListener(
    private val dialog: BaseBottomDialog,
    private val themeType: Int?,
    private val showArrow: Boolean,
    private val title: CharSequence?,
    private val click: (BaseBottomDialog) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        click(dialog)
    }
}
