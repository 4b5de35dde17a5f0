package com.baidu.netdisk.platform.widget.web

/**
 * 状态切换WebView 的错误回调：页面加载失败时切到错误显示。
 */
open class StateWebViewErrorCallback {

    open fun onError(view: StateWebView) {
        view.notifyError()
    }
}
