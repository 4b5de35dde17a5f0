package com.baidu.netdisk.platform.widget.web

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * 状态切换WebView 的进度回调：进度走满即为加载完成（出错的页面除外）。
 */
open class StateWebViewCallback : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress >= 100) {
            (view as? StateWebView)?.notifyLoadFinish()
        }
    }
}
