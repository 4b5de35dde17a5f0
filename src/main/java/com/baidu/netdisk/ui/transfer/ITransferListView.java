/*
 * View contract for the transfer list that adds reload, pause-all, start-all, selection-count,
 * privilege and security-scan handlers to IView.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.kernel.architecture.ui.IView;

public interface ITransferListView extends IView {
    void onReloadBtnClick();

    void onPauseAllBtnClick();

    void onStartAllBtnClick();

    void onSelectCountChange(int count);

    void onPrivilegeDisable(byte sloat);

    /**
     * 安全扫描按钮点击事件
     */
    void onSecurityScanViewClick();
}
