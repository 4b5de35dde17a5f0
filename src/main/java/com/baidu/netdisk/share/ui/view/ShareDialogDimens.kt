/*
 * Holds fixed float sizes shared by the bottom picker dialogs for the validity period and the view
 * count. DIALOG_MAX_HEIGHT simply equals DIALOG_HEIGHT.
 */
package com.baidu.netdisk.share.ui.view

/**
 * 弹框底部有效期、查看次数 共用
 */
object ShareDialogDimens {
    /**
     * 可见的条目数
     */
    const val VISIBLE_ITEM_COUNT = 5

    /**
     * 单个条目的高度
     */
    const val ITEM_HEIGHT = 122.0f

    /**
     * -------------------------------------------有效期弹框的参数-------------------------------------------
     * 弹框的高度
     */
    const val DIALOG_HEIGHT = 282.0f


    /**
     * 最大的高度
     */
    const val DIALOG_MAX_HEIGHT = DIALOG_HEIGHT


    /**
     * picker的高度
     */
    const val PICKER_HEIGHT = 225.6f

    /**
     * 间距 36dp
     */
    const val PADDING = 36.0f

    /**
     * A zero margin, kept as a float like the other sizes.
     */
    const val NO_MARGIN = 0.0f
}
