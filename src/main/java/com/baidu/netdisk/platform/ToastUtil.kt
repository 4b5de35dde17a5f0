/*
 * Shows toasts through one shared Toast. The first call builds it from the given context. Later
 * calls, from either overload, only change its text and duration and show it again, so the context
 * they pass is not used.
 */
package com.baidu.netdisk.platform

import android.content.Context
import android.widget.Toast
import com.baidu.netdisk.kotlin.extension.Tag

@Tag("ToastUtil")
object ToastUtil {

    private var toast: Toast? = null

    fun showToast(context: Context, resId: Int, duration: Int) {
        if (toast == null) {
            toast = Toast.makeText(context, resId, duration)
        } else {
            toast!!.setText(resId)
            toast!!.duration = duration
        }
        toast!!.show()
    }

    fun showToast(context: Context, text: CharSequence, duration: Int) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration)
        } else {
            toast!!.setText(text)
            toast!!.duration = duration
        }
        toast!!.show()
    }
}
