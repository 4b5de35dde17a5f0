/*
 * Hook for serving WebView requests; implementations return null for URLs they do not serve.
 */
package com.baidu.neidisk.trade

import android.webkit.WebResourceResponse
import android.webkit.WebView

public abstract class ResourceInterceptor {
    public abstract fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse?
}
