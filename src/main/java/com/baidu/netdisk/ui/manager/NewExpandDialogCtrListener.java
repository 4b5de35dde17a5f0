/*
 * Adds a second-confirm callback to the confirm/cancel callbacks.
 */
package com.baidu.netdisk.ui.manager;

/**
 * Tip:新展开式dialog控制接口
 */
public interface NewExpandDialogCtrListener extends DialogCtrListener {
    public void onSecondConfirmClick();
}
