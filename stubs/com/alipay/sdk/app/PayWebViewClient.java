/*
 * Stand-in for the Alipay SDK's pay page client: remembers a load error; no payment page is behind it.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PayWebViewClient extends WebViewClient {

    private boolean error;

    public PayWebViewClient(Activity activity) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        error = true;
    }

    public boolean hasError() {
        return error;
    }

    public void clear() {
        error = false;
    }
}
