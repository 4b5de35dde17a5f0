/*
 * Callback interface that receives the new view-mode state as a boolean.
 */
package com.baidu.netdisk.ui.cloudfile

/**
 * Description 浏览模式监听器
 */
interface IViewModeListener {
    fun onViewModeChanged(isViewMode: Boolean)
}
