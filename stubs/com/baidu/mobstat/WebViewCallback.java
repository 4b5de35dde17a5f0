/*
 * Stand-in for the mobile-statistics SDK's web-view hook: hands the statistics config to a page.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.webkit.WebView;

public interface WebViewCallback {

    void attach(Activity activity, WebView webView, String config, Object extra, boolean fromUser);
}
