/*
 * Stand-in for the Alipay SDK's pay window page: a frame holding one web layout.
 */
package com.alipay.sdk.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class WebViewWindow extends FrameLayout {

    public WebViewWindow(Context context) {
        super(context);
    }

    public void clear() {
        removeAllViews();
    }
}
