package com.baidu.netdisk.platform.widget.web

/**
 * 状态切换WebView，基类实现
 */
class StateWebViewBaseImpl(private val outer:StateWebView) : StateWebViewBase(){
}
