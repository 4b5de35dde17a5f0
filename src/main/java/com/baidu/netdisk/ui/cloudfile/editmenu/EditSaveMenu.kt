/*
 * Builds a save-to-cloud entry whose bar and popup items share one clickListener; acceptSelection
 * keeps both items present but enables them only when exactly one file is selected.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar.MenuItem2
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem
import com.bralatec.themeskin.utils.ThemeResources

class EditSaveMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener,
) : BaseEditMenu(netdiskFileView, clickListener) {

    /**
     * Must stay above barItem: initializers run in order, so moving it below would hand
     * MenuItem2 a null tag.
     */
    var tag: String = "EditSaveMenu"

    /**
     * Built once at construction; acceptSelection later changes its enabled state rather than
     * replacing it.
     */
    private val barItem: MenuItem2 = MenuItem2(
        tag, R.drawable.edit_tools_save, R.string.save_to_cloud, clickListener
    )

    private val dialogItem: PopupMenuItem = PopupMenuItem(
        BaseApplication.mContext.getString(R.string.save_to_cloud),
        ThemeResources.getDrawable(R.drawable.bg_dn_ic_save_to_netdisk),
        clickListener
    )

    override fun getBottomItem() = barItem

    override fun getOptionItem() = dialogItem

    /**
     * 仅选中一个文件时保存可用
     */
    override fun acceptSelection(
        currentDir: CloudFile, selectedFiles: List<CloudFile>,
    ): Boolean {
        // Example: one selected file enables both items, while zero or two selected files disable
        // both.
        val isOneValue = selectedFiles.size == 1
        barItem.setEnable(isOneValue)
        dialogItem.enabled = isOneValue

        // Always true, so selection size only toggles enabled state and never rejects the entry.
        return true
    }
}
