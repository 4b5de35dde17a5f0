/*
 * Callbacks for clicks on a dialog's confirm, second and close buttons.
 */
package com.baidu.netdisk.ui.manager

interface IncentiveSuccessDialogClickListener {

    /**
     * 确认按钮点击事件
     */
    fun onConfirmBtnClick()

    fun onSecondBtnClick()

    /**
     * 关闭按钮点击事件
     */
    fun onCloseBtnClick()
}
