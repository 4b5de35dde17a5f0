/*
 * Supplies the open-containing-folder action of file edit mode as a bottom-bar item and a
 * popup-menu entry, each built once at construction and returned as the same instance by its
 * getter. It is accepted only when the selection holds exactly one file.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem
import com.bralatec.themeskin.utils.SkinResourcesUtils

@Suppress("CanBeParameter")
class EditOpenDirMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : BaseEditMenu(netdiskFileView, clickListener) {

    private val tag = "EditOpenDirMenu"
    private val barItem = UIEditBottomBar.MenuItem2(
        tag,
        R.drawable.edit_icon_open,
        R.string.recent_view_dir,
        clickListener
    )

    /**
     * Title and skinned drawable are resolved once at construction from BaseApplication.mContext.
     */
    private val dialogItem = PopupMenuItem(
        BaseApplication.mContext.getString(R.string.recent_view_dir),
        SkinResourcesUtils.getDrawable(R.drawable.edit_tools_view_dir_normal),
        clickListener
    )

    override fun getBottomItem() = barItem

    override fun getOptionItem() = dialogItem

    /**
     * currentDir is ignored: one file gives true, while zero or two files give false.
     */
    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>) =
            selectedFiles.size == 1
}
