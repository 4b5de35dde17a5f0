/*
 * Restarts loading on the controller when the error view's refresh control is tapped.
 */
package com.baidu.netdisk.share.ui.controller

import android.view.View

/**
 * 加载相关信息失败，点击页面重试事件
 */
class RetryClickListener(val controller: WpDocumentShareController) : View.OnClickListener {
    override fun onClick(v: View) {
        controller.startLoading()
    }

}
