/*
 * Hides the signature screen's progress dialog when Back is pressed on it.
 */
package com.baidu.netdisk.ui

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * @description: 返回键关闭进度对话框
 */
class DismissKeyListener(private val activity: PersonalSignatureActivity) : DialogInterface.OnKeyListener {
    override public fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode === KeyEvent.KEYCODE_BACK) {
            activity.dismissProgressDialog()
        }
        // False leaves the key unconsumed, so the dialog's default handling still runs.
        return false
    }

}
