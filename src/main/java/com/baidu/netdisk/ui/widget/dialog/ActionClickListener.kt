/*
 * Button click handler made by BaseBottomDialog.button: hands the owning dialog to the callback
 * and leaves dismissal to it.
 */
package com.baidu.netdisk.ui.widget.dialog

import android.view.View

class ActionClickListener (
    private val dialog: BaseBottomDialog,
    private val themeType: Int?,
    private val title: CharSequence?,
    private val noticeString: CharSequence?,
    private val click: (BaseBottomDialog) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        click(dialog)
    }
}
