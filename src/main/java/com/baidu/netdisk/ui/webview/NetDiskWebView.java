package com.baidu.netdisk.ui.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 网盘页面使用的WebView：在sns sdk的安全WebView之上，记住承载它的BaseWebViewFragment，
 * 让WebViewClient和WebChromeClient回调时能找到页面的加载态视图
 */
public class NetDiskWebView extends com.baidu.netdisk.sns.sdk.webview.NetDiskWebView {

    private BaseWebViewFragment mWebViewFragment;

    public NetDiskWebView(Context context) {
        super(context);
    }

    public NetDiskWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetDiskWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 未被fragment承载时为null
     */
    public BaseWebViewFragment getWebViewFragment() {
        return mWebViewFragment;
    }

    public void setWebViewFragment(BaseWebViewFragment fragment) {
        mWebViewFragment = fragment;
    }
}
