/*
 * Shows a bottom dialog offering SVIP, whose button text depends on whether the account is already
 * VIP. showGuide runs the base display first and then, when badgeCount is 1, stores a flag in
 * PersonalConfig. createDialog builds the dialog, and for that same badgeCount adds a red link
 * that reports OTHER to the action.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigRecycleBin
import com.baidu.netdisk.businessplatform.io.model.ButtonThemeType
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.LinkThemeType
import com.baidu.netdisk.businessplatform.widget.dialog.BusinessBaseBottomDialog
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData

/**
 * 开通/升级 SVIP 的提示。
 */
class SvipGuideScene(
    guideData: GuideData,
    clickAction: VipGuideAction
) : BaseGuideScene(guideData, clickAction) {

    override fun showGuide(activity: FragmentActivity, config: GuideConfig?) {
        super.showGuide(activity, config)
        // badgeCount 为 1 时记录已展示过删除文件的会员引导
        val badgeCount = guideData.badgeCount
        // Only a badgeCount of exactly 1 writes the flag, and the write happens after
        // super.showGuide has returned.
        if (badgeCount == 1) {
            PersonalConfig.getInstance().putBoolean("shown_delete_file_vip_guide", true)
        }
    }

    override fun createDialog(context: Context): IBusinessDialog? {
        // This string becomes the button label, not the dialog title: a VIP account sees the
        // upgrade text and any other account sees the become-SVIP text.
        return (if(AccountPrivilegeManager.isVip()){
            context.getString(R.string.privilege_to_upgrade_svip)
        } else{
            context.getString(R.string.privilege_to_be_svip)
        }).let{title ->
            BusinessBaseBottomDialog(context).apply {
                icon(guideData.icon, null)
                onCloseClick { action.onClose() }
                // The dialog title is a format string filled with the SVIP keep period taken from
                // ConfigRecycleBin.
                title(text = context.getString(R.string.guide_recycler_bin_privilege_del, ConfigRecycleBin.getSvipKeepPeriod()))
                button(themeType = ButtonThemeType.STYLE_SVIP.value, title = title){
                    action.performAction(this, actionType = GuideAction.SVIP.value)
                }
                val badgeCount = guideData.badgeCount
                if (badgeCount == 1) {
                    // Tapping this link passes GuideAction.OTHER rather than SVIP, so the action
                    // gets a different type from the main button.
                    linkText(LinkThemeType.STYLE_RED.value, context.getString(R.string.file_delete_confirm), false) {
                        action.performAction(this, actionType = GuideAction.OTHER.value)
                    }
                }
            }
        }
    }
}
