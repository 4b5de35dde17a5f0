/*
 * Copies the entered password onto the activity, closes the password dialog and starts processing
 * again.
 */
package com.baidu.netdisk.ui.preview.unzip

import android.view.View
import com.baidu.netdisk.ui.widget.EditLoadingDialog

internal class PasswordConfirmListener(private val loadingDialog: EditLoadingDialog, private val activity: BusinessUnzipGuideDialogActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
            // The password is stored before beginProcess is called, so it is already set on the
            // activity when processing starts.
            activity.mPassword = loadingDialog.editText.text.toString()
            loadingDialog.dismiss()
            activity.beginProcess()
    }
}
