/*
 * Collects the page clients, download listener, web view, performance record and callbacks for a
 * web page screen, then createFragment builds a BaseWebViewFragment from them. Every setter stores
 * its argument and returns this same builder, so calls chain in any order. Each field starts null
 * and stays null unless set. The fields are also public, so callers can read or write them
 * directly as well as through the accessors.
 */
package com.baidu.netdisk.ui.webview;

import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public final class WebViewBuilder {
    public BaseWebViewClient webViewClient;
    public DownloadListener mDownloadListener = null;
    public WebChromeClient mWebChromeClient = null;
    public NetDiskWebView mWebView = null;
    public HybridPerformanceRecord mPerformanceStatic = null;
    public IUrlLoadable mUrlLoadable = null;
    public IStateCallback mStateCallback = null;

    public HybridPerformanceRecord getPerformanceStatic() {
        return this.mPerformanceStatic;
    }

    public WebViewBuilder setPerformanceStatic(HybridPerformanceRecord performanceStatic) {
        this.mPerformanceStatic = performanceStatic;
        return this;
    }

    public IUrlLoadable getUrlLoadable() {
        return this.mUrlLoadable;
    }

    public WebViewBuilder setUrlLoadable(IUrlLoadable urlLoadable) {
        this.mUrlLoadable = urlLoadable;
        return this;
    }

    public IStateCallback getStateCallback() {
        return this.mStateCallback;
    }

    public WebViewBuilder setStateCallback(IStateCallback stateCallback) {
        this.mStateCallback = stateCallback;
        return this;
    }

    /**
     * Returns the stored BaseWebViewClient widened to the platform WebViewClient type, so callers
     * needing BaseWebViewClient members must read the field or cast.
     */
    public WebViewClient getWebViewClient() {
        return this.webViewClient;
    }

    public WebViewBuilder setWebView(NetDiskWebView webView) {
        this.mWebView = webView;
        return this;
    }

    public WebViewBuilder setWebViewClient(BaseWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    public WebChromeClient getWebChromeClient() {
        return this.mWebChromeClient;
    }

    public WebViewBuilder setWebChromeClient(WebChromeClient webChromeClient) {
        this.mWebChromeClient = webChromeClient;
        return this;
    }

    public DownloadListener getDownloadListener() {
        return this.mDownloadListener;
    }

    public NetDiskWebView getWebView() {
        return this.mWebView;
    }

    public WebViewBuilder setDownloadListener(DownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
        return this;
    }

    /**
     * Hands this builder itself to the new fragment's init, not a copy, so values set before this
     * call are what init can read.
     */
    public BaseWebViewFragment createFragment() {
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        fragment.init(this);
        return fragment;
    }
}
