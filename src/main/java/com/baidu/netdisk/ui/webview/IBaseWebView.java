package com.baidu.netdisk.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * Exposes the hosted WebView and a way to pass arguments. The bundle may be null.
 */
public interface IBaseWebView {

    /**
     * Sets the fragment arguments.
     *
     * @param bundle Arguments bundle.
     */
    void setFragmentArguments(@Nullable Bundle bundle);

    /**
     * Gets the web view.
     *
     * @return the web view.
     */
    WebView getBaseWebView();
}
