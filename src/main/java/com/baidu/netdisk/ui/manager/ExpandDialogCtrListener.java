/*
 * Adds an expand-button callback to the confirm/cancel callbacks.
 */
package com.baidu.netdisk.ui.manager;

/**
 * Tip:展开式dialog控制接口
 */
public interface ExpandDialogCtrListener extends DialogCtrListener {
    public void onExpandBtnClick();
}
