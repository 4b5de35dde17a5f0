/*
 * Offers an audio-play action as a bottom-bar item and a popup-menu item, both built once at
 * construction and sharing one click listener. Whether it appears depends on the category given to
 * the constructor and on the presenter's selectedAudioFiles, so the presenter must hold the
 * current selection before acceptSelection runs.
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

class EditPlayMenu(private var category: Int, private var filePresenter: NetdiskFilePresenter, netdiskFileView: INetdiskImageView, clickListener: View.OnClickListener): BaseEditMenu(netdiskFileView, clickListener){
    private var tag = "EditPlayMenu"
    private var barItem = UIEditBottomBar.MenuItem2(tag, R.drawable.edit_tools_audio_play, R.string.quick_action_audio_play, clickListener)
    private var dialogItem = PopupMenuItem(BaseApplication.mContext.getString(R.string.quick_action_audio_play), ThemeResources.getDrawable(R.drawable.bg_dn_ic_option_play), clickListener)

    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>): Boolean {
        // Visibility depends only on category 2 and a non-empty selection of playable audio. currentDir and
        // selectedFiles are ignored, so even an empty selection can show this item.
        if(category == 2){
            // Example: category 2 with one audio file selected returns true, while category 1
            // returns false whatever the presenter holds.
            if(filePresenter.selectedAudioFiles.isNotEmpty()) return true
        }
        return false
    }

    override fun getBottomItem(): UIEditBottomBar.MenuItem2 {
        return barItem
    }

    override fun getOptionItem(): PopupMenuItem {
        return dialogItem
    }

}
