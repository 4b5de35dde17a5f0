/*
 * Forwards a button click to function1 together with the owning dialog. The listener does not
 * dismiss the dialog, so the callback decides that.
 */
package com.baidu.netdisk.businessplatform.widget.dialog

import android.view.View

internal class ButtonClickListener constructor(
    private val dialog: BusinessBaseFullScreenDialog,
    private val texts: ButtonView.ButtonViewTexts,
    private val function: (ButtonView.() -> Unit)?,
    private val function1: (IBusinessDialog) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        function1(dialog)
    }
}
