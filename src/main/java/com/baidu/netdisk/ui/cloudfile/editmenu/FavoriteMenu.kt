/*
 * Supplies a collect/uncollect entry for the edit menus whose bottom-bar item and popup option are
 * built once and then relabelled in place. acceptSelection decides visibility and, for a single
 * selected file, reads that file's collection flag and stores it in collected. It then swaps the
 * text and icon of both items to match, so it must run before the items are shown for them to read
 * correctly.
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

class FavoriteMenu(netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) : BaseEditMenu(netdiskFileView,clickListener) {

    /**
     * Holds the flag read from the last single-file selection. With any other selection size it
     * keeps its previous value.
     */
    private var collected : Boolean = false
    private var tag = "EditFavoriteMenu"
    private var bottomBarItem: UIEditBottomBar.MenuItem2 = UIEditBottomBar.MenuItem2(this.tag,R.drawable.edit_tools_collected,R.string.quick_action_add_collection_member,clickListener)
    private var dialogItem: PopupMenuItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.quick_action_add_collection_member),ThemeResources.getDrawable(R.drawable.edit_more_collect),clickListener)

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return bottomBarItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }

    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Checked first, so with zero or several files neither collected nor the items change.
        if(selectedFiles.size != 1) {
            return false
        }
        // Switch the items between "add" and "cancel" depending on the selected file's state
        this.collected = selectedFiles.first().isCollectionFile
        if(this.collected) {
            bottomBarItem.setText(BaseApplication.mContext.resources.getString(R.string.quick_action_add_cancelcollection_member))
            bottomBarItem.setIcon(ThemeResources.getDrawable(R.drawable.edit_tools_collected_cancel))
            dialogItem.mTitle = BaseApplication.mContext.resources.getString(R.string.quick_action_add_cancelcollection_member)
            dialogItem.mIcon = ThemeResources.getDrawable(R.drawable.edit_more_collect_cancel)
        } else {
            bottomBarItem.setText(BaseApplication.mContext.resources.getString(R.string.quick_action_add_collection_member))
            bottomBarItem.setIcon(ThemeResources.getDrawable(R.drawable.edit_tools_collected))
            dialogItem.mTitle = BaseApplication.mContext.resources.getString(R.string.quick_action_add_collection_member)
            dialogItem.mIcon = ThemeResources.getDrawable(R.drawable.edit_more_collect)
        }
        return true
    }

    fun isCollected(): Boolean {
        return this.collected
    }

    /**
     * Only the flag changes here. The items' text and icon stay as the last acceptSelection call
     * left them.
     */
    fun setCollected(collected: Boolean) {
        this.collected = collected
    }
}
