/*
 * Supplies the move action of file edit mode as a bottom-bar item and a popup-menu entry, each
 * built once when the menu is constructed and returned as the same instance by its getter. Nothing
 * here overrides acceptSelection, so which selections show it is inherited from BaseEditMenu.
 */
package com.baidu.netdisk.ui.cloudfile.editmenu

import android.view.View
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem
import com.bralatec.themeskin.utils.SkinResourcesUtils

@Suppress("CanBeParameter")
class EditMoveMenu(
    netdiskFileView: INetdiskImageView,
    clickListener: View.OnClickListener
) : BaseEditMenu(netdiskFileView, clickListener) {

    private val tag = "EditMoveMenu"

    private val barItem = UIEditBottomBar.MenuItem2(
        tag,
        R.drawable.photo_edit_icon_move,
        R.string.quick_action_move,
        clickListener
    )

    /**
     * Title and skinned drawable are resolved once at construction, so a later skin change does
     * not reach this entry.
     */
    private val dialogItem = PopupMenuItem(
        BaseApplication.mContext.getString(R.string.quick_action_move),
        SkinResourcesUtils.getDrawable(R.drawable.bg_dn_ic_option_move),
        clickListener
    )

    override fun getBottomItem() = barItem

    override fun getOptionItem() = dialogItem
}
