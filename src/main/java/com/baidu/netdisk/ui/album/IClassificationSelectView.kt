/*
 * Selection contract by position for a view, with a select mode, select-all and cancel actions.
 */
package com.baidu.netdisk.ui.album

interface IClassificationSelectView {
    fun isViewMode(): Boolean

    fun selectItem(pos: Int)

    fun isSelected(pos: Int): Boolean

    fun onCancelClick()

    fun setSelectMode(canSelect: Boolean)

    fun onSelectAllClick()
}
