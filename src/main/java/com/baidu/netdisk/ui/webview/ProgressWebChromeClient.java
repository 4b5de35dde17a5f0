/*
 * Mirrors page load progress onto the progress bar of the fragment that owns a NetDiskWebView. It
 * hides the fragment's loading text once progress starts arriving, and leaves JavaScript dialogs
 * to the WebView's default handling.
 */
package com.baidu.netdisk.ui.webview;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Requires this client to be set on a NetDiskWebView; any other WebView fails this cast.
        NetDiskWebView netDiskWebView = (NetDiskWebView) view;
        BaseWebViewFragment baseWebViewFragment = netDiskWebView.getWebViewFragment();
        // fragment 可能已不存在
        if (baseWebViewFragment == null) {
            return;
        }
        // Visibility is changed only when it differs, so repeated progress callbacks do not set it
        // again each time.
        if (baseWebViewFragment.getProgressBar().getVisibility() != View.VISIBLE) {
            baseWebViewFragment.getProgressBar().setVisibility(View.VISIBLE);
        }
        if (baseWebViewFragment.getTextLoading().getVisibility() != View.GONE) {
            baseWebViewFragment.getTextLoading().setVisibility(View.GONE);
        }
        baseWebViewFragment.getProgressBar().setProgress(newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning false lets the WebView show its default alert; the confirm and prompt
        // overrides below do the same.
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return false;
    }
}
