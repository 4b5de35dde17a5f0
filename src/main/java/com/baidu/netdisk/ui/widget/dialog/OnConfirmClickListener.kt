package com.baidu.netdisk.ui.widget.dialog

/**
 * @Description: 确认选择回调
 */
interface OnConfirmClickListener {
    /**
     * 点击确定回调
     * @param position 位置
     * @param content 内容 即 getItem(position)的返回
     */
    fun onConfirm(position: Int, content: String)
}
