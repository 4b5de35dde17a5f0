package com.baidu.netdisk.platform.widget.web

/**
 * 状态切换WebView，回调实现
 */
class StateWebViewCallbackImpl(private val outer:StateWebView) : StateWebViewCallback(){
}
