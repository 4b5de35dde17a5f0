/*
 * Supplies skin data for the share-link preview. fetchSkinInfo asks SkinServiceImpl for a user's
 * skin, getDefaultSkinInfo builds a local fallback from app colour resources, and
 * parseTopBackColor turns a top colour string into an int. Resource colours are rendered as hex
 * strings, so the fallback passes through the same string-parsing setters as server skins.
 */
package com.baidu.netdisk.module.sharelink.chainskin.ui

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.io.model.sharelink.ShareLinkContent
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinExtra
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo
import com.baidu.netdisk.businessplatform.service.SkinServiceImpl
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kotlin.service.Result
import com.bralatec.themeskin.ThemeSkinUtils

@Suppress("HardCodedStringLiteral")
class SkinRepository {

    /**
     * Returns null without any request when uid or bduss is null or empty, so callers must handle
     * a null LiveData. Otherwise the service is queried with the fixed value 1001.
     */
    fun fetchSkinInfo(context: Context, uk: String, needJumpSkin: Boolean): LiveData<Result<SkinInfo>>? {
        val account = AccountUtils.getInstance()
        val uid = account.uid
        val bduss = account.bduss
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            return null
        }
        val evidence = Evidence(account.uid, account.bduss)
        return SkinServiceImpl(context).getSkin(1001, evidence, uk, needJumpSkin)
    }

    /**
     * Colours are resolved on each call, and any colour that cannot be resolved becomes an empty
     * string. The literal "-1" equals DEFAULT_SERVER_ID.
     */
    fun getDefaultSkinInfo(): SkinInfo = SkinInfo(
        "", Long.MAX_VALUE, 1, "",
        "", 1001,
        SkinExtra("", ""),
        ShareLinkContent(
            "", "", "", "",
            resolveColorHex(R.color.black), resolveColorHex(R.color.white),
            resolveColorHex(R.color.light_blue), resolveColorHex(R.color.light_blue),
            resolveColorHex(R.color.white), resolveColorHex(R.color.white),
            resolveColorHex(R.color.color_999999), resolveColorHex(R.color.color_999999),
            "", "", "", "",
            resolveColorHex(R.color.bg_dn_color_f9f9f9), resolveColorHex(R.color.black),
            R.color.bg_dn_gray_black
        ),
        "-1", 0, 0, 0
    )

    /**
     * Parses the skin's top background color; white if it is missing or invalid.
     */
    @ColorInt
    fun parseTopBackColor(context: Context, content: ShareLinkContent): Int {
        var topBackColor = if (ThemeSkinUtils.isNightMode(context)) {
            content.topBackColor
        } else {
            content.topBackDarkColor
        }
        // A null field and a string that parseColor rejects both end as white: for "#zz",
        // parseColor throws, getOrNull gives null and the elvis returns Color.WHITE.
        return runCatching {
            topBackColor?.let { Color.parseColor(it) }
        }.getOrNull() ?: Color.WHITE
    }

    @Suppress("DEPRECATION")
    private fun resolveColorHex(@ColorRes colorRes: Int): String {
        // Yields "" when the application or its resources are null or getColor throws, so the
        // caller never crashes here. For example, an opaque colour 0xFF000000 renders as
        // "#ff000000".
        val app = BaseApplication.getInstance() ?: return ""
        val resources = app.resources ?: return ""
        return runCatching {
            "#${Integer.toHexString(resources.getColor(colorRes))}"
        }.getOrElse {
            ""
        }
    }
}
