/*
 * Supplies a print action as a bottom-bar item and a popup-menu item, both created once at
 * construction from string and drawable resources with the shared click listener. acceptSelection
 * screens the selection by directory flag and category before it returns its decision.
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

class EditPrintMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener): BaseEditMenu(netdiskFileView, clickListener){
    private var tag = "EditPrintMenu"
    private var barItem = UIEditBottomBar.MenuItem2(tag, R.drawable.edit_tools_print_file_normal, R.string.imagepager_bt_print, clickListener)
    private var dialogItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.imagepager_bt_print), ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_print), clickListener)

    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // An empty selection returns before the loop runs.
        if(selectedFiles.isEmpty()) return false
        val imageVO = ArrayList<CloudFile>()
        for(item in selectedFiles){
            // An entry is collected when it is a directory or its category is neither 4 nor 3: a
            // plain file of category 3 is skipped, and a folder of any category is kept.
            if(!(!item.isDir() && (item.category == 4 ||
                            item.category == 3))){
                imageVO.add(item)
            }
        }
        // The collected files are not used; this menu is never shown.
        if (imageVO.isNotEmpty()){}
        return false
    }

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return barItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }
}
