/*
 * Callback that receives a page title together with the URL it belongs to.
 */
package com.baidu.netdisk.ui.webview;

public interface ITitleChangeCallBack {
    void onTitleChange(String title, String url);
}
