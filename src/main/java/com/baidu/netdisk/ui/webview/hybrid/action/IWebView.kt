/*
 * Contract for a web view that can be sized and hidden, and that reports events to an
 * IWebViewCallback.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

interface IWebView {
    fun setWidth(width:Int)
    fun setHeight(height:Int)
    fun setCallback(observer: IWebViewCallback)
    fun gone()
}
