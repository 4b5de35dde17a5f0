/*
 * Wraps the document feature switch and can reload it from the server config value, falling back
 * to itself when parsing fails.
 */
package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class WpDocumentConfig(
    // 文档总开关，false是关闭，true是打开
    @SerializedName("wp_document_switch") private var wpDocumentSwitch: Boolean = false) {
    /**
     * wp文档总开关
     */
    fun getWpDocumentSwitch(): Boolean {
        return wpDocumentSwitch
    }

    fun fetchConfig(): WpDocumentConfig? {
        val either: Either<Throwable, WpDocumentConfig> = try {
            // Parse errors are logged and turned into a failure instead of being thrown to the
            // caller.
            success(Gson().fromJson(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.WP_DOCUMENT_CONFIG),
                WpDocumentConfig::class.java))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // Because of the ?: this fallback, the result is never null even though the return type
        // allows it.
        return either.successOrNull() ?: this
    }
}
