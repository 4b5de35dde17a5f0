/*
 * Routes the title bar's selection-mode buttons to the fragment: cancel leaves edit mode, and
 * select-all asks the fragment to select everything.
 */
package com.baidu.netdisk.ui.cloudfile

import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener

/**
 * 文件宫格视图选择模式时点击处理
 */
class FileGridSelectedModeListener(private val fragment: FileGridFragment) : ITitleBarSelectedModeListener {

    override fun onCancelClick() {
        fragment.cancelEditMode()
    }

    override fun onSelectAllClick() {
        fragment.selectAll()
    }
}
