/*
 * Callback that receives the two strings of an interface proxy result.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IInterfaceProxyResult {
    void onProxyResult(String str, String str2);
}
