/*
 * Offers a rename action as a bottom-bar item and a popup-menu item. Both are built once at
 * construction with the shared click listener, and the getters hand back those same instances on
 * every call.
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

class EditRenameMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener): BaseEditMenu(netdiskFileView, clickListener){

    private var tag = "EditRenameMenu"
    private var barItem = UIEditBottomBar.MenuItem2(tag, R.drawable.edit_tools_rename, R.string.quick_action_rename, clickListener)
    private var dialogItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.quick_action_rename), ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_rename), clickListener)

    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Exactly one entry qualifies: an empty selection or two or more entries hide rename, and
        // folders count like files because the entry type is not checked.
        return selectedFiles.size == 1
    }

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
       return barItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }
}
