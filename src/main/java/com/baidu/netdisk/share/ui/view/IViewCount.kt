package com.baidu.netdisk.share.ui.view

/**
 * 链接查看次数
 *
 */
interface IViewCount {

    /**
     * 　设置查看次数
     *
     * @see com.baidu.netdisk.share.ui.view.ViewCountDialog.ConfirmClickListener.onClick
     */
    fun setViewCount(count: Int)
}
