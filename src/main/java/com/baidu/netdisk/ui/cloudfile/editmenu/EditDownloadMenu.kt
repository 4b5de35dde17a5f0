/*
 * Supplies the download action of file edit mode as a bottom-bar item and a popup-menu entry, each
 * built once when the menu is constructed and returned as the same instance by its getter. The
 * action is accepted for any non-empty selection except a single file that FileType.isPand reports
 * as PanD: one such file gives false, two files including a PanD file give true, and an empty list
 * gives false.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.base.utils.FileType
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem
import com.bralatec.themeskin.utils.SkinResourcesUtils

@Suppress("CanBeParameter")
class EditDownloadMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : BaseEditMenu(netdiskFileView, clickListener) {

    private val tag = "EditDownloadMenu"
    /**
     * Built from the tag, the download icon and label resources, and the same clickListener as the
     * popup entry, so a tap in either place reaches one listener.
     */
    private val barItem = UIEditBottomBar.MenuItem2(
        tag,
        R.drawable.edit_tools_download,
        R.string.quick_action_download,
        clickListener
    )

    /**
     * Title and skinned drawable are resolved once at construction, from BaseApplication.mContext
     * and the skin in effect at that moment.
     */
    private val dialogItem = PopupMenuItem(
        BaseApplication.mContext.getString(R.string.quick_action_download),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_download),
        clickListener
    )

    override fun getBottomItem() = barItem

    override fun getOptionItem() = dialogItem

    /**
     * 选中至少一个文件时可见，仅选中单个PanD文档时不可用
     * */
    override fun acceptSelection(currentDir: CloudFile, selectedFiles: List<CloudFile>) =
            !(selectedFiles.size == 1 && FileType.isPand(selectedFiles.first().filename)) && selectedFiles.isNotEmpty()

}
