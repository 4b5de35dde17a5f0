/*
 * A web client that, on every page start, runs the parent's handling and then hides the progress
 * bar and loading text of the fragment that owns the NetDiskWebView.
 */
package com.baidu.netdisk.ui.webview

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager

/**
 * WebView的loading刷新的逻辑实现
 */
class WebViewLoadingClient(activity: Activity,
                           webViewTitleChangeCallBack: ITitleChangeCallBack?,
                           actionManager: IActionManager?) : DisabledOverrideWebClient(
        activity, webViewTitleChangeCallBack, actionManager) {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (view as NetDiskWebView).run {
            webViewFragment?.run {
                progressBar?.visibility = View.GONE
            }
            webViewFragment?.run {
                textLoading?.visibility = View.GONE
            }
        }
    }
}
