/*
 * On every progress update, hides the loading bar and the loading text of the fragment that owns
 * the WebView.
 */
package com.baidu.netdisk.ui.webview;

import android.view.View;
import android.webkit.WebView;

public class ProgressChromeClient extends ProgressWebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The cast requires this client to be attached only to a NetDiskWebView. Any other WebView
        // throws ClassCastException.
        NetDiskWebView webView = (NetDiskWebView) view;
        BaseWebViewFragment fragment = webView.getWebViewFragment();
        if (fragment == null) {
            return;
        }
        // This runs on every update, not only at 100, so the indicators disappear on the first
        // callback.
        if (fragment.getProgressBar().getVisibility() == View.VISIBLE) {
            fragment.getProgressBar().setVisibility(View.GONE);
        }
        // 隐藏进度文本
        if (fragment.getTextLoading().getVisibility() == View.VISIBLE) {
            fragment.getTextLoading().setVisibility(View.GONE);
        }
    }
}
