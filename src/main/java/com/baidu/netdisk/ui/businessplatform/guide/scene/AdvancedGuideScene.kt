/*
 * Chooses which dialog an advanced-privilege guide shows. createDialog switches on the guide's
 * sid. For four sid values it builds a full-screen SVIP dialog from resource strings, and for any
 * other sid it defers to the base scene. createProductDialog packs the guide config and product
 * list into AdvancedProducts and gives that to a full-screen dialog through its arguments. Every
 * dialog built here receives the scene's action, so clicks are reported back through it.
 */
package com.baidu.netdisk.ui.businessplatform.guide.scene

import android.content.Context
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ConfigVideoQualitySettings
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.businessplatform.guide.BusinessFullScreenSVipGuideDialog
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.ProductConfig
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.ui.businessplatform.guide.GuideData
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.dialog.AdvancedFullScreenGuideDialog
import com.baidu.netdisk.ui.businessplatform.guide.dialog.AdvancedProducts

class AdvancedGuideScene(guideData: GuideData, clickAction: VipGuideAction) :
    BaseGuideScene(guideData, clickAction) {
    override fun createDialog(context: Context): IBusinessDialog? =
        when (guideData.sid) {
            3 -> {
                // The subtitle for sid 3 comes from the server-side video quality config, read
                // through its normalGuide entry, rather than from a string resource.
                val config = ConfigVideoQualitySettings(
                    ServerConfigKey.getValue(ServerConfigKey.ConfigType.VIDEO_QUALITY_CONFIG)
                )
                BusinessFullScreenSVipGuideDialog(
                    context,
                    context.getString(
                        if (AccountPrivilegeManager.isVip()) {
                            R.string.business_video_speed_up_guide_up_svip_title
                        } else {
                            R.string.business_video_speed_up_guide_title
                        }
                    ),
                    config.normalGuide.subTitle,
                    action,
                )
            }

            // Sids 12, 14 and 17 share the same description string and differ only in their title
            // resource.
            12 -> {
                val title = context.getString(R.string.business_video_to_audio_no_trail_title)
                BusinessFullScreenSVipGuideDialog(
                    context,
                    title,
                    context.getString(R.string.business_video_to_audio_title_des),
                    action
                )
            }

            14 -> {
                val title = context.getString(R.string.business_video_hd_for_screen_title)
                BusinessFullScreenSVipGuideDialog(
                    context,
                    title,
                    context.getString(R.string.business_video_to_audio_title_des),
                    action
                )
            }

            17 -> {
                val title = context.getString(R.string.business_video_hd_title)
                BusinessFullScreenSVipGuideDialog(
                    context,
                    title,
                    context.getString(R.string.business_video_to_audio_title_des),
                    action
                )
            }

            else -> super.createDialog(context)
        }

    override fun createProductDialog(
        context: Context,
        config: GuideConfig,
        list: List<ProductConfig>
    ): IBusinessDialog {
        // Only the first product whose action matches ADVANCED_PRIVILEGE_PRODUCT supplies the
        // introduce text, and introduce stays null when no product matches, including when the
        // list is empty.
        val introduce = list.firstOrNull { it.action == GuideAction.ADVANCED_PRIVILEGE_PRODUCT.value }?.introduce

        // The full product list is passed through as well, and config.bottom stands in when
        // config.titleExt is null.
        val result = AdvancedProducts(
            config.themeId,
            R.drawable.ic_video_audio_card,
            config.icon,
            config.title,
            config.titleExt ?: config.bottom,
            introduce,
            list
        )
        return AdvancedFullScreenGuideDialog().apply {
            // The product data reaches the dialog only through its arguments bundle under this
            // key, not through a constructor.
            arguments = Bundle { "com.baidu.netdisk.RESULT" - result }
            // Without this assignment the dialog's clicks would not reach the scene's action.
            guideAction = action
        }
    }
}
