/*
 * Callbacks for a dialog's confirm and cancel buttons.
 */
package com.baidu.netdisk.ui.manager;

/**
 *
 * 弹出框控制接口
 *
 */
public interface DialogCtrListener {

    void onOkBtnClick();

    void onCancelBtnClick();
    
}
