/*
 * Consumes the back key in dialogs: onKey returns true only for KEYCODE_BACK, so every other key
 * keeps its default handling.
 */
package com.baidu.netdisk.ui.businessplatform.extension

import android.content.DialogInterface
import android.view.KeyEvent

/** 忽略返回键
 */
object BackKeyListener : DialogInterface.OnKeyListener {

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
