/*
 * Builds a set of whitelisted domains from the top-level key names of a JSON object and ignores
 * the values. An empty body leaves the set empty, and malformed JSON makes the constructor throw.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import org.json.JSONObject

class H5DomainWhiteConfig {
    val domainWhitelist: MutableSet<String> = HashSet()
    private val TAG = "ConfigH5DomainWhite"

    constructor() : super()

    constructor(body: String) : this() {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        DebugLog.debug(TAG, body)
        val jo = JSONObject(body)
        val keys = jo.keys()
        while (keys.hasNext()) {
            domainWhitelist.add(keys.next() as String)
        }
    }
}
