/*
 * Builds membership display text from AccountPrivilegeManager state: an empty string for
 * non-members, otherwise a localized string formatted with the growth level. The long style picks
 * the super-member or member template, and the short style uses one template for both. The
 * top-level helpers create a new instance on each call, and addIdentityPrefix joins the long tip
 * before the receiver.
 */
package com.baidu.netdisk.account.model

import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.kernel.BaseApplication

/**
 * For tip "T" and receiver "R" the result is "T，R"; an empty tip returns the receiver unchanged.
 */
fun String.addIdentityPrefix(): String {
    return getIdentityTip().let {
        (if ((it.isEmpty())) "" else it+"，")+this
    }
}


fun getIdentityTip() = IdentityDisplayInformation().getIdentityTip(IdentityDisplayInformation.DisplayStyle.STYLE_1)

fun getIdentityShortTip() = IdentityDisplayInformation().getIdentityTip(IdentityDisplayInformation.DisplayStyle.STYLE_2)

/**
 * 会员身份的展示文案：非会员为空串；会员带上成长等级
 */
class IdentityDisplayInformation {

    enum class DisplayStyle {
        /** 身份名加成长等级，如“超级会员V3” */
        STYLE_1,

        /** 只有成长等级，如“V3” */
        STYLE_2
    }

    fun getIdentityTip(style: DisplayStyle): String {
        // Non-members get an empty string before the growth level is read.
        if (!AccountPrivilegeManager.isAnyVip()) {
            return ""
        }
        val context = BaseApplication.getInstance()
        val level = AccountPrivilegeManager.getGrowthLevel()
        return when (style) {
            DisplayStyle.STYLE_1 -> context.getString(
                if (AccountPrivilegeManager.isSVip()) R.string.identity_tip_svip else R.string.identity_tip_vip, level)
            DisplayStyle.STYLE_2 -> context.getString(R.string.identity_tip_short, level)
        }
    }
}
