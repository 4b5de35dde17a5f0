/*
 * Offers the move-out-of-safebox action as a bottom-bar item and a popup-menu item, built once at
 * construction. It reuses the safebox bar icon and differs from the move-in menu only in its tag
 * and label string.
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

class EditSafeBoxOutMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener): BaseEditMenu(netdiskFileView, clickListener) {

    private var tag = "EditSafeBoxOutMenu"
    private var barItem = UIEditBottomBar.MenuItem2(tag, R.drawable.edit_tools_safebox, R.string.quick_action_move_safebox_out, clickListener)
    private var dialogItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.quick_action_move_safebox_out), ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_safebox), clickListener)

    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // One or more selected entries of any type enable the item, and zero disables it; the
        // current directory is never checked here.
        return selectedFiles.isNotEmpty()
    }

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return barItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }

}
