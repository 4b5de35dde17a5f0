/*
 * Abstract base for an edit-mode menu entry: subclasses supply a bottom-bar item and an
 * option-popup item, and may override acceptSelection to judge the selection.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar.MenuItem2
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem

/**
 * 编辑模式下底部栏及option菜单的菜单项
 */
abstract class BaseEditMenu(netdiskFileView: INetdiskImageView, val clickListener: View.OnClickListener){

    val fileView: INetdiskImageView = netdiskFileView

    /**
     * 获取底部menu
     */
    abstract fun getBottomItem(): MenuItem2
    /**
     * 获取option按键Item
     */
    abstract fun getOptionItem(): PopupMenuItem

    /**
     * Default accepts any directory and any selection, including an empty list.
     */
    open fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        return true
    }
}
