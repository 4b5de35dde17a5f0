/*
 * Supplies the copy entry for the edit menus as a bottom-bar item and a popup option. Both are
 * wired to the listener passed in and are created once, when the menu is constructed.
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

class CopyMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) : BaseEditMenu(netdiskFileView, clickListener) {

    private var tag = "EditCopyMenu"
    /**
     * Every call to getBottomItem returns this same instance rather than building a new one.
     */
    private var bottomBarItem: UIEditBottomBar.MenuItem2 = UIEditBottomBar.MenuItem2(this.tag ,R.drawable.edit_tools_copy,R.string.quick_action_copy,clickListener)
    private var dialogItem: PopupMenuItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.quick_action_copy),ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_copy),clickListener)

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return bottomBarItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }

    /**
     * Accepts every case, including an empty selection, because neither the directory nor the
     * files are examined.
     */
    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        return true
    }
}
