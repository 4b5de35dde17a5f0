/*
 * Callback telling its receiver whether the title bar's right-hand button should be shown.
 */
package com.baidu.netdisk.ui.webview;

public interface ITitleRightBtnChange {
    void changeTitleRightBtn(boolean needShow);
}
