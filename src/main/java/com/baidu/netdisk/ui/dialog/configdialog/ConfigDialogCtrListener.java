package com.baidu.netdisk.ui.dialog.configdialog;

/**
 * Callbacks from the config dialog: an item tap passes its UIName, and the close button reports
 * cancel.
 */
public interface ConfigDialogCtrListener {

    /**
     * 配置能力弹窗项点击
     * @param uiName 点击项配置的UIName
     */
    void onItemClick(String uiName);

    /**
     * 配置能力弹窗关闭按钮点击
     */
    void onCancelBtnClick();
}
