/*
 * Supplies the delete entry for the edit menus as a bottom-bar item and a popup option that share
 * the given click listener. Both are created once at construction and are returned unchanged
 * afterwards.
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

class DeleteMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) : BaseEditMenu(netdiskFileView,clickListener) {

    private var tag = "EditDeleteMenu"
    private var bottomBarItem: UIEditBottomBar.MenuItem2 = UIEditBottomBar.MenuItem2(this.tag,R.drawable.edit_tools_delete,R.string.quick_action_delete,clickListener)
    /**
     * The title is read from the application context during construction, so it keeps the text
     * resolved at that moment.
     */
    private var dialogItem: PopupMenuItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.quick_action_delete),ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_delete),clickListener)

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return bottomBarItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }

    /**
     * Offered for one or more selected files of any kind. An empty list yields false, and the
     * current directory plays no part.
     */
    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        return selectedFiles.isNotEmpty()
    }
}
