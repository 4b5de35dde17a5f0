/*
 * Supplies the file-info entry for the edit menus as a bottom-bar item and a popup option. Both
 * use the given click listener and are built once at construction.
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

class DetailMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) : BaseEditMenu(netdiskFileView,clickListener) {

    private var tag = "EditDetailMenu"
    private var bottomBarItem: UIEditBottomBar.MenuItem2 = UIEditBottomBar.MenuItem2(this.tag,R.drawable.edit_tools_detail,R.string.file_info,clickListener)
    private var dialogItem: PopupMenuItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.file_info),ThemeResources.getDrawable(R.drawable.bg_dn_ic_details),clickListener)

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return bottomBarItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }

    /**
     * Offered only for a single selected file. Zero files or two or more give false, and the
     * current directory is not consulted.
     */
    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        return selectedFiles.size == 1
    }
}
