/*
 * Stand-in for the wallet SDK's light-app web view: a WebView that reports its vertical scroll to
 * one listener.
 */
package com.baidu.wallet.lightapp.base;

import android.content.Context;
import android.webkit.WebView;

public class LightappWebView extends WebView {

    /** The callers implement it under two names; the web view calls onScrollChanged. */
    public interface OnMyScrollChangeListener {

        default void onScrollChanged(int scrollY) {
            onMyScrollChanged(scrollY);
        }

        default void onMyScrollChanged(int scrollY) {
        }
    }

    private OnMyScrollChangeListener scrollListener;

    public LightappWebView(Context context) {
        super(context);
    }

    public void setOnMyScrollChangeListener(OnMyScrollChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(top);
        }
    }
}
