package com.baidu.netdisk.platform.widget.web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 状态切换WebView 的页面回调：页面开始即为加载中，结束即为加载完成，主页面出错交给错误回调。
 */
open class StateWebViewBase : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (view as? StateWebView)?.notifyLoading()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (view as? StateWebView)?.notifyLoadFinish()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // a failed image or script of the page leaves the page shown
        if (request == null || request.isForMainFrame) {
            (view as? StateWebView)?.let { it.errorCallback.onError(it) }
        }
    }
}
