/*
 * Events a web view reports back: dismissal, a boolean state change and refresh requests.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

interface IWebViewCallback {
    fun onDismiss()
    fun onStateChanged(state:Boolean)
    fun onRefresh()
}
