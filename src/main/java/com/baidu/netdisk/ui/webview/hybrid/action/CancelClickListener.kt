/*
 * Closes the given hotline dialog whenever its view is clicked.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import android.view.View

class CancelClickListener(val dialog: DialHotlineDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
