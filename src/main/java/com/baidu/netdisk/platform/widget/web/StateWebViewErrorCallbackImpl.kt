package com.baidu.netdisk.platform.widget.web

/**
 * 状态切换WebView，错误回调实现
 */
class StateWebViewErrorCallbackImpl(private val outer:StateWebView) : StateWebViewErrorCallback(){
}
