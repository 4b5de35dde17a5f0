/*
 * Preload callback: two strings when data loads, one string on error.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IPreLoadResult {
    void onDataLoaded(String str, String str2);

    void onLoadError(String str);
}
