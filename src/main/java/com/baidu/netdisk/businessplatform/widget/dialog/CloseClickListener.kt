/*
 * Runs the close callback first and then dismisses the dialog, so the callback runs while the
 * dialog is still showing.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import android.view.View

internal class CloseClickListener constructor(
    private val dialog: BusinessBaseFullScreenDialog,
    private val click: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        click()
        dialog.dismiss()
    }
}
