/*
 * Decides whether an advertisement sits in a fixed slot, using a server config that is parsed
 * once. The same fix() check drives two results: isFixAd can be true only for SVIP users, and
 * showFixAdText only for other users.
 */
package com.baidu.netdisk.ui.advertise.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.advertise.io.model.Advertise
import com.baidu.netdisk.base.storage.config.FixAdConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.kotlin.extension.Tag

@Tag("FixAdViewModel")
class FixAdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Parsed on first access and then reused for the lifetime of this view model.
     */
    private val configFixAd by lazy {
        FixAdConfig.parse(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SVIP_FIX_AD))
    }

    fun isFixAd(advertise: Advertise?) =
        if (AccountPrivilegeManager.isSVip()) {
            (advertise?.fix()) == true
        } else {
            false
        }


    fun showFixAdText(advertise: Advertise?) =
        if (!AccountPrivilegeManager.isSVip()) {
            (advertise?.fix()) == true
        } else {
            false
        }

    fun fixText(): String = getFixAdConfig().text


    /**
     * True only for real ads whose posId matches an enabled slot, ignoring case. For example,
     * posId "ANDROID-SPLASH" with fixSplashAd off gives false.
     */
    fun Advertise.fix(): Boolean {
        return isRealAd() && (getFixAdConfig().fixSplashAd && "android-splash".equals(posId, ignoreCase = true) || getFixAdConfig().fixHomeBannerAd && "android-home-banner".equals(posId, ignoreCase = true))
    }

    private fun getFixAdConfig(): FixAdConfig = configFixAd
}
