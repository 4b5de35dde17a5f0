/*
 * Declares a proxy fetch taking two strings, a result callback and a flag.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IHybridInterfaceProxyAction {
    void fetchInterfaceProxy(String str, String str2, IInterfaceProxyResult iInterfaceProxyResult, boolean z);
}
