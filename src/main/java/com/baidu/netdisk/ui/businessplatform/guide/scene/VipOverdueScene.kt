/*
 * Builds the VIP-overdue reminder dialog from the account reminder carried in guideData.extraData.
 * Only the product path yields a dialog, because createDialog always returns null. First the
 * effective membership level is resolved, then the dialog theme and icon. After that it records
 * the show time and marks the overdue message read. Finally it builds VipOverdueDialog from the
 * first product config.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.io.model.GetAccountReminderBean
import com.baidu.netdisk.account.service.AccountServiceLauncher
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.ProductConfig
import com.baidu.netdisk.businessplatform.io.model.VipOverdueDialogThemeType
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData
import com.baidu.netdisk.utils.TimeUtils

class VipOverdueScene(
        guideData: GuideData,
        clickAction: VipGuideAction
) : BaseGuideScene(guideData, clickAction) {

    /**
     * This is null when extraData is not a GetAccountReminderBean, and then createProductDialog
     * returns null.
     */
    private val accountReminder = guideData.extraData as? GetAccountReminderBean

    override fun createProductDialog(context: Context, config: GuideConfig, data: List<ProductConfig>): IBusinessDialog? {
        accountReminder?.let {
            // A null preState ends the method with null. Otherwise the current userStatus is used
            // if it is a VIP or SVIP level; if not, preState is used instead.
            val bannerType = it.userStatus.resolveUserStatus(it.preState ?: return null)
            // A level that is neither VIP nor SVIP has no theme, so no dialog is shown.
            val themeType = bannerType.toThemeType()
                    ?: return null
            val title = config.title
            val subtitle = config.bottom
            val icon = config.icon
            val iconRes = config.themeId.getIconResId(themeType)
            // These side effects run only once a theme has been resolved. Any early null return
            // therefore leaves the show time and the read flag unchanged.
            PersonalConfig.getInstance().putLong("vip_overdue_show_time", TimeUtils.getTime())
            AccountServiceLauncher.setOverdueMsgRead(BaseApplication.getInstance())
            // data.first() throws if the product list is empty.
            return VipOverdueDialog(context, icon, title, subtitle, iconRes, themeType, data.first(), action)
        }
        return null
    }

    override fun createDialog(context: Context): IBusinessDialog? {
        return null
    }

    // Theme id 1 is the privilege style, 2 the sudoku style
    private fun Int?.getIconResId(themeType: VipOverdueDialogThemeType) = when {
        // For example, themeId 1 with STYLE_SVIP gives the SVIP privilege icon on the next line.
        this == 1 && themeType == VipOverdueDialogThemeType.STYLE_VIP -> R.drawable.vip_overdue_jurisdiction_default_tip
        this == 1 && themeType == VipOverdueDialogThemeType.STYLE_SVIP -> R.drawable.svip_overdue_jurisdiction_default_tip
        // Every other case, including a null themeId or themeId 2 with STYLE_SVIP, falls through
        // to the SVIP sudoku icon.
        this == 2 && themeType == VipOverdueDialogThemeType.STYLE_VIP -> R.drawable.vip_overdue_sudoku_default_tip
        else -> R.drawable.svip_overdue_suduko_default_tip
    }

    /**
     * For example, if userStatus is not a VIP or SVIP level but preState is a VIP level, the
     * result is preState.
     */
    private fun Int.resolveUserStatus(preState: Int) = when {
        AccountPrivilegeManager.isVipLevel(this) -> this
        AccountPrivilegeManager.isSVipLevel(this) -> this
        else -> preState
    }

    private fun Int?.toThemeType(): VipOverdueDialogThemeType? {
        // A null level is treated as 0 before the level checks.
        val level = this ?: 0
        return when {
            AccountPrivilegeManager.isVipLevel(level) -> VipOverdueDialogThemeType.STYLE_VIP
            AccountPrivilegeManager.isSVipLevel(level) -> VipOverdueDialogThemeType.STYLE_SVIP
            else -> null
        }
    }
}
