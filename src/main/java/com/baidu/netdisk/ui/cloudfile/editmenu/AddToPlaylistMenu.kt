/*
 * Supplies an "add to playlist" entry for the edit menus as a bottom-bar item and a popup option
 * that share the given click listener and are built once at construction. Whether the entry is
 * offered depends on the category it was created with and on the presenter's selected audio files,
 * not on the selection passed in.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem
import com.bralatec.themeskin.utils.ThemeResources

class AddToPlaylistMenu(private var category: Int, private var filePresenter: NetdiskFilePresenter, netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener) : BaseEditMenu(netdiskFileView,clickListener) {

    private var tag = "EditAddToPlayListMenu"
    private var bottomBarItem: UIEditBottomBar.MenuItem2 = UIEditBottomBar.MenuItem2(this.tag,R.drawable.audio_edit_icn_album,R.string.quick_action_more_into_playlist,clickListener)
    private var dialogItem: PopupMenuItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.quick_action_more_into_playlist), ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_add_to_playlist), clickListener)

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return bottomBarItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }

    /**
     * currentDir and selectedFiles are ignored. With category 1 the result is false without the
     * presenter being asked, and with category 2 but no selected audio files it is also false.
     */
    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        if(category == 2) {
            if(this.filePresenter.getSelectedAudioFiles().isNotEmpty()) {
                return true
            }
        }
        return false
    }
}
