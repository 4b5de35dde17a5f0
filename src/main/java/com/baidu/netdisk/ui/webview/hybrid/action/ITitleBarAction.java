/*
 * Declares one call that sets the title bar's right button from two ints and two strings.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface ITitleBarAction {
    void controlRightBtn(int i, int i2, String str, String str2);
}
