/*
 * Reads one boolean switch from a JSON string such as {"enabled":true}. The no-arg constructor, an
 * empty or null string, and a null parse result all leave enabled false.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class SwitchConfig {

    @SerializedName("enabled")
    var enabled: Boolean = false

    constructor() {
    }

    constructor(json: String?) {
        if (TextUtils.isEmpty(json)) {
            return
        }

        try {
            val config = Gson().fromJson(json, SwitchConfig::class.java)
            if (config != null) {
                this.enabled = config.enabled
            }
        } catch (e: Exception) {
            // A parse error propagates only in debuggable builds; otherwise enabled stays false.
            if (DebugLog.isDebuggable()) {
                throw e
            }
        }

    }
}
