package com.baidu.netdisk.ui.widget.dialog

import android.view.View

/**
 * Close-icon handler: runs the callback first, then dismisses the dialog.
 */
class CloseClickListener(
    private val dialog: BaseBottomDialog,
    private val click: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        click()
        dialog.dismiss()
    }
}
