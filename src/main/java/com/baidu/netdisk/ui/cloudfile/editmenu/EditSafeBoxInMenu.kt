/*
 * Offers the move-into-safebox action as a bottom-bar item and a popup-menu item, built once at
 * construction. Construction reads BaseApplication.mContext and ThemeResources, so both must be
 * usable before an instance is made.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem
import com.bralatec.themeskin.utils.ThemeResources

class EditSafeBoxInMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener): BaseEditMenu(netdiskFileView, clickListener) {

    private var tag = "EditSafeBoxInMenu"
    private var barItem = UIEditBottomBar.MenuItem2(tag, R.drawable.edit_tools_safebox, R.string.quick_action_move_safebox_in, clickListener)
    private var dialogItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.quick_action_move_safebox_in), ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_safebox), clickListener)

    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Any non-empty selection qualifies, mixed files and folders included, and currentDir
        // plays no part, so moving in is offered from any directory.
        return selectedFiles.isNotEmpty()
    }

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return barItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }
}
