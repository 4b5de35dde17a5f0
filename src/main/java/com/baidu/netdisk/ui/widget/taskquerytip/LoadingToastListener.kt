package com.baidu.netdisk.ui.widget.taskquerytip

/**
 *@描述 Toast事件监听器，在需要处理toast事件的地方创建事件监听器实例
 **/
interface LoadingToastListener {
    /**
     * 当toast被点击时的回调事件
     */
    fun click()

    /**
     * 当toast关闭按钮被点击时的回调事件
     */
    fun close()
}
