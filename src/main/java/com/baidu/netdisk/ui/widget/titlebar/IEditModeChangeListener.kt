package com.baidu.netdisk.ui.widget.titlebar

/**
 * 进入或退出编辑模式的监听器
 */
interface IEditModeChangeListener {
    /**
     * 当切换编辑模式时回调
     * @param isEditMode 是否进入编辑模式 true:进入 false:退出
     */
    fun onChange(isEditMode: Boolean)
}
