package com.baidu.netdisk.share.ui.view

/**
 * 查看次数 --常量
 */
object ViewCountConstants {

    /**
     * 1
     */
    const val MIN_VIEW_COUNT = 1

    /**
     * 1
     */
    const val DEFAULT_VIEW_COUNT = 1

    /**
     * 10
     */
    const val MAX_VIEW_COUNT = 10

    /**
     * 选择的次数 在配置里的key
     */
    const val PREF_KEY_VIEW_COUNT = "share_view_count"
}
