/*
 * Web layout holding one WebView that loads pages through a PayWebViewClient. The constructor
 * creates and configures the WebView, adds it as the only child and attaches the client.
 * handleBack turns the Back key into a cancel or network-error result for ResultDispatcher and
 * finishes the Activity, and clear releases the client and detaches the WebView.
 */
package com.alipay.sdk.widget;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alipay.sdk.app.PayWebViewClient;
import com.alipay.sdk.app.ResultDispatcher;
import com.alipay.sdk.app.ResultStatus;
import com.alipay.sdk.util.SdkUtils;

import java.lang.reflect.Method;

public class WebPayLayout extends BaseWebLayout {


    public WebView webView;

    public PayWebViewClient client;

    public WebPayLayout(Activity activity) {
        super(activity);

        // The field must be set before configureWebView, which reads webView rather than its view
        // parameter.
        webView = new WebView(activity);
        configureWebView(webView, activity);
        addView(webView);

        client = new PayWebViewClient(activity);
        webView.setWebViewClient(client);
    }

    @Override
    public boolean handleBack() {
        // Back is always consumed. With history and no client error nothing happens; with history
        // and an error a network-error result is dispatched; with no history a cancel result is
        // dispatched; both result cases finish the Activity.
        if (webView.canGoBack()) {
            if (client.hasError()) {
                ResultStatus resultStatus = ResultStatus.fromCode(ResultStatus.NETWORK_ERROR.getCode());
                ResultDispatcher.dispatch(ResultDispatcher.buildResult(resultStatus.getCode(), resultStatus.getMsg(), ""));
                activity.finish();
            }
        } else {
            ResultDispatcher.dispatch(ResultDispatcher.buildCancelResult());
            activity.finish();
        }
        return true;
    }

    @Override
    public void clear() {
        client.clear();
        removeAllViews();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 配置WebView设置
     */
    @SuppressWarnings("deprecation")
    private void configureWebView(WebView view, Context context) {
        WebSettings settings = webView.getSettings();
        // Appends the SDK's agent text to the default user agent instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + SdkUtils.getUserAgent(context));

        // 适当的提高渲染的优先级,提高页面的渲染速度
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setSupportMultipleWindows(true);
        // support javascript
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // set auto handle windows.open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Raises the minimum font size by 8 over the current value, for example from 8 to 16.
        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
        // 禁止访问文件数据
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // 启用DOM storage
        settings.setDomStorageEnabled(true);
        // Cached resources are used even when expired; the network is used only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.resumeTimers();
        webView.setVerticalScrollbarOverlay(true);

        webView.setDownloadListener(new DownloadStartListener(this));

        // If the direct calls throw, the same removals are retried through reflection, and any
        // failure there is ignored.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable e) {
            try {
                Method method = webView.getClass().getMethod("removeJavascriptInterface", String.class);
                if (method != null) {
                    method.invoke(webView, "searchBoxJavaBridge_");
                    method.invoke(webView, "accessibility");
                    method.invoke(webView, "accessibilityTraversal");
                }
            } catch (Throwable ex) {
            }
        }
    }
}
