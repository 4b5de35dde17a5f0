package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Tag("ConfigFixAd")
class FixAdConfig(
        @SerializedName("fix_ad_text") val text: String,
        @SerializedName("fix_splash_ad") val fixSplashAd: Boolean,
        @SerializedName("fix_home_banner_ad") val fixHomeBannerAd: Boolean
) {
    companion object Parser {
        fun parse(s: String?): FixAdConfig {
            val fixAdConfig = runCatching {
                Gson().fromJson(s.d(), FixAdConfig::class.java)
            }.getOrNull()
            val json = runCatching { Gson().fromJson(s, JsonObject::class.java) }.getOrNull()

            // Gson can leave these fields null or false when keys are absent, so each falls back
            // on its own; a parse failure yields all defaults.
            return FixAdConfig(
                    fixAdConfig?.text ?: "超级会员去广告",
                    fixAdConfig?.fixSplashAd?.takeIf { json?.get("fix_splash_ad")?.isJsonNull == false } ?: true,
                    fixAdConfig?.fixHomeBannerAd?.takeIf { json?.get("fix_home_banner_ad")?.isJsonNull == false } ?: true
            )
        }
    }
}
