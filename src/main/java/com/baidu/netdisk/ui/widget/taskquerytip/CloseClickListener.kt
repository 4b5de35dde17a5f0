/*
 * Logs a debug line, then passes a close-icon tap on to the toast view's listener close callback,
 * if one is set.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

import android.view.View
import com.baidu.netdisk.kotlin.extension.d

 class CloseClickListener(private val toastView: LoadingToastView) : View.OnClickListener {
    override fun onClick(v: View?) {
        "关闭按钮".d()
        toastView.listener?.close()
    }
}
