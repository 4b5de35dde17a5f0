/*
 * Declares one purchase call taking a string and an IActionResult callback.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IHybridCommonAction {
    void buyProduct(String str, IActionResult iActionResult);
}
