/*
 * Closes the given dialog on any click, ignoring which view was clicked.
 */
package com.baidu.netdisk.ui.businessplatform.guide.transfer

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
