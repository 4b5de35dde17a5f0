/*
 * Keeps a NetDiskWebView fragment's loading indicators in step with page progress: the loading
 * text is hidden and the Lottie animation is shown while loading, then hidden at 100. JavaScript
 * alert, confirm and prompt dialogs are passed on to the WebView's default handling by returning
 * false.
 */
package com.baidu.netdisk.ui.businessplatform;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.NetDiskWebView;

public class BusinessWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no fragment, progress updates change nothing.
        BaseWebViewFragment webViewFragment = ((NetDiskWebView) view).getWebViewFragment();
        if (webViewFragment == null) {
            return;
        }
        if (webViewFragment.getTextLoading().getVisibility() != View.GONE) {
            webViewFragment.getTextLoading().setVisibility(View.GONE);
        }
        // Progress 30 hides the text and shows the animation, and any later value below 100 shows
        // it again.
        if (webViewFragment.getLottieAnimationView().getVisibility() != View.VISIBLE) {
            webViewFragment.getLottieAnimationView().setVisibility(View.VISIBLE);
        }
        // At 100 the animation is first made visible above if it was hidden, then hidden here in
        // the same call.
        if (newProgress == 100) {
            webViewFragment.getLottieAnimationView().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        // False means the WebView runs its default alert handling instead of this client consuming
        // it.
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult jsPromptResult) {
        return false;
    }
}
