/*
 * Makes a WebView's background fully transparent; Java callers use
 * WebViewUtils.setTransparent(webView).
 */
@file:JvmName("WebViewUtils")

package com.baidu.neidisk.webview

import android.graphics.Color
import android.webkit.WebView

fun WebView.setTransparent() {
    setBackgroundColor(Color.TRANSPARENT)
    background = TransparentDrawable()
    background.alpha = 0
}
