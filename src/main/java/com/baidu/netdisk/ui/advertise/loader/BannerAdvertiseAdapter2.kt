/*
 * Collects banner advertises that pass the availability check and have a non-blank id and a first
 * content URL, giving each a cache file path before storing it. On read, availability is checked
 * again and entries without a local path are dropped, so an advertise accepted earlier can drop
 * out. The rest come back ordered by descending flowRate.
 */
package com.baidu.netdisk.ui.advertise.loader

import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.advertise.io.model.Advertise
import com.baidu.netdisk.base.storage.config.FixAdConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey

class BannerAdvertiseAdapter2(advertise : Advertise) : AdvertiseLoader(advertise) {

    private val advertisesData: MutableList<Advertise> by lazy { ArrayList<Advertise>() }
    /**
     * Parsed once on first use, so later server config changes are not seen by this instance.
     */
    private val configFixAd by lazy { FixAdConfig.parse(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SVIP_FIX_AD)) }

    override fun isActivated(): Boolean {
        return advertisesData.isNotEmpty()
    }

    fun addAdvertise(advertise : Advertise) {
        // Takes the first URL of the first content entry; missing or empty content leaves this
        // null and rejects the advertise.
        val firstUrl = advertise.content?.values?.firstOrNull()?.firstOrNull()

        if (isAdvertiseAvailable(advertise) && !firstUrl.isNullOrEmpty() && !advertise.id.isNullOrBlank()) {
            advertise.localPath = buildCacheFilePath(advertise.id!!, firstUrl!!, advertise.end)
            advertisesData.add(advertise)
        }
    }

    fun getSortedAdvertises() : List<Advertise> {
        return advertisesData.asSequence().filter { isAdvertiseAvailable(it) && !it.localPath.isNullOrEmpty() }.sortedWith(AdvertiseFlowRateComparator()).toList()
    }

    // SVIP users with the fix-ad switch on only get valid advertises that are not real ads
    private fun isAdvertiseAvailable(advertise: Advertise) : Boolean {
        return if (AccountPrivilegeManager.isSVip() && configFixAd.fixHomeBannerAd) !advertise.isRealAd && advertise.isValid else advertise.isValid
    }
}
