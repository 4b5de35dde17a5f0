/*
 * Forwards each title the page reports to an ITitleChangeCallBack, pairing it with the view's
 * original URL, then logs it.
 */
package com.baidu.netdisk.ui.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.baidu.netdisk.kernel.KernelLog

/**
 * H5页面title变化的回调
 */
public class TitleChromeClient : WebChromeClient {

    private val titleCallBack: ITitleChangeCallBack

    public constructor(titleCallBack: ITitleChangeCallBack) : super() {
        this.titleCallBack = titleCallBack
    }

    public override fun onReceivedTitle(view: WebView, title: String) {
        // The original URL is the address the current load began with, before any redirects.
        titleCallBack.onTitleChange(view.originalUrl, title)
        KernelLog.d("OfflineH5PackageActivity", "title change $title")
    }
}
