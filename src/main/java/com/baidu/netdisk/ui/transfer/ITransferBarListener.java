/*
 * Callback fired when the transfer bar's right-hand button is clicked.
 */
package com.baidu.netdisk.ui.transfer;

public interface ITransferBarListener {
    void onRightBtnClick();
}
