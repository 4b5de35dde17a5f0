/*
 * Supplies the WebView into which HybridActionBase sends all its replies.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.webkit.WebView;

public interface IWebViewListener {
    WebView getWebView();
}
