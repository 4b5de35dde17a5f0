/*
 * Declares a result holder that takes an int code and reports success.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IActionResult {
    boolean isSuccessful();

    void setResultCode(int i);
}
