/*
 * Chrome client for the verification page: on every progress report it hides the host fragment's
 * loading text, and it leaves JavaScript dialogs to the WebView's default handling.
 */
package com.baidu.netdisk.ui.verify

import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.baidu.netdisk.ui.webview.NetDiskWebView

/**
 * 验证H5使用的WebChromeClient.
 */
class VerifyWebChromeClient : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // The cast means this client works only on NetDiskWebView; with no fragment attached the
        // update is ignored.
        val webViewFragment = (view as NetDiskWebView).webViewFragment ?: return
        // 隐藏加载进度框
        if (webViewFragment.textLoading.visibility != View.GONE) {
            webViewFragment.textLoading.visibility = View.GONE
        }
    }

    /**
     * Returning false, here and in the two methods below, lets the WebView apply its default
     * alert, confirm and prompt behaviour.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        return false
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        return false
    }

    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
        return false
    }
}
