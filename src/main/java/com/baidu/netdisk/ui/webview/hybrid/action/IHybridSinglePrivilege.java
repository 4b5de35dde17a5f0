/*
 * Declares three page controls: close, open a half page from a string, and use privilege.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IHybridSinglePrivilege {
    void closePage();

    void openHalfPage(String str);

    void usePrivilege();
}
