package com.baidu.netdisk.ui.webview

/**
 * Web页面的配置接口，用于配置titlebar的样式
 */
interface IPageConfig {

    /**
     * 在titlebar上设置右键按钮的颜色
     *
     * @param color 颜色字符串
     */
    fun setRightButtonColor(color: String)

    /**
     * 在titlebar上设置右键的文案
     *
     * @param text 文案
     */
    fun setRightButtonText(text: String)
}
