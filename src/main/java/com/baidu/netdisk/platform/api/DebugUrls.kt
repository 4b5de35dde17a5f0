@file:JvmName("DebugUrls")

package com.baidu.netdisk.platform.api

import com.baidu.netdisk.kotlin.extension.Logger

// In debug builds, points the host at the one configured in DebugSet for this key
fun String.rewriteDebugUrl(key: String): String {
    var url = this
    if (Logger.enable) {
        url = DebugSet.get(key)?.let { url.replace("https://pan.baidu.com", "http://$it") } ?: url
    }
    return url
}
