package com.baidu.netdisk.ui.view.widget.toast

import android.view.View

/**
 * 悬浮提示的点击：转给调用方的监听器，没有监听器时不做处理
 */
internal class ClickListener(private val listener: View.OnClickListener?) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onClick(v)
    }
}
