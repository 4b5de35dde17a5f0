/*
 * Submits the signature when the keyboard's Send action fires, by reusing the activity's title-bar
 * confirm handler.
 */
package com.baidu.netdisk.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * @description: 输入法动作监听，发送时提交签名
 */
class EditorActionListener(private val activity: PersonalSignatureActivity) : TextView.OnEditorActionListener {
    override public fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId === EditorInfo.IME_ACTION_SEND) {
            activity.onRightButtonClicked(null)
        }
        // False keeps the action unconsumed, so default handling still runs.
        return false
    }
}
