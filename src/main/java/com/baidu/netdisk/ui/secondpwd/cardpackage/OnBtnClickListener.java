/*
 * Callback pair for the confirm and cancel buttons of a bottom bar.
 */
package com.baidu.netdisk.ui.secondpwd.cardpackage;

/**
 * 可实现底部BAR点击事件
 */
public interface OnBtnClickListener {

    void onConfirmClick();

    void onCancelClick();
}
