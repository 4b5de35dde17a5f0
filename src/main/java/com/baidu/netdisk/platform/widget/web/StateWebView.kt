package com.baidu.netdisk.platform.widget.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 状态切换WebView：页面开始加载、加载完成、加载出错时分别通知 setOnLoading、setOnLoadFinish、
 * setOnError 设置的回调，StatusWebView 据此在加载中、页面、错误三种显示之间切换。
 */
open class StateWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    private var onLoading: (() -> Unit)? = null
    private var onLoadFinish: (() -> Unit)? = null
    private var onError: (() -> Unit)? = null

    /** Set once the page being loaded has failed, so its end is not taken for a finish. */
    internal var hasError = false
        private set

    internal val errorCallback: StateWebViewErrorCallback = StateWebViewErrorCallbackImpl(this)

    init {
        webViewClient = StateWebViewBaseImpl(this)
        webChromeClient = StateWebViewCallbackImpl(this)
    }

    fun setOnLoading(block: () -> Unit) {
        onLoading = block
    }

    fun setOnLoadFinish(block: () -> Unit) {
        onLoadFinish = block
    }

    fun setOnError(block: () -> Unit) {
        onError = block
    }

    internal fun notifyLoading() {
        hasError = false
        onLoading?.invoke()
    }

    internal fun notifyLoadFinish() {
        if (!hasError) {
            onLoadFinish?.invoke()
        }
    }

    internal fun notifyError() {
        hasError = true
        onError?.invoke()
    }
}
