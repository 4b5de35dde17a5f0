/*
 * Builds a share entry with matching bar and popup items tied to one clickListener; unlike the
 * save entry, it leaves enabled state untouched and instead reports whether any file is selected.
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

class EditShareMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener,
) : BaseEditMenu(netdiskFileView, clickListener) {

    /**
     * Must stay above barItem, which reads it during initialization.
     */
    var tag: String = "EditShareMenu"

    private val barItem: MenuItem2 = MenuItem2(
        tag, R.drawable.edit_tools_share, R.string.quick_action_share, clickListener
    )

    /**
     * The label is resolved once from the application context when the menu is constructed,
     * alongside a theme-supplied icon.
     */
    private val dialogItem: PopupMenuItem = PopupMenuItem(
        BaseApplication.mContext.getString(R.string.quick_action_share),
        ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_share),
        clickListener
    )

    override fun getBottomItem() = barItem

    override fun getOptionItem() = dialogItem

    override fun acceptSelection(
        currentDir: CloudFile,
        selectedFiles: List<CloudFile>,
    ): Boolean {
        // Any non-empty selection passes, so several files at once are accepted; an empty list
        // returns false.
        val isNotEmpty = selectedFiles.isNotEmpty()
        return isNotEmpty
    }
}
