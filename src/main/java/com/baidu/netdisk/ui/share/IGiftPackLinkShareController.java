/*
 * Declares one operation, showing a share dialog, which takes no arguments and returns nothing.
 */
package com.baidu.netdisk.ui.share;

public interface IGiftPackLinkShareController {
    /**
     * 显示分享对话框
     */
    void showShareDialog();
}
