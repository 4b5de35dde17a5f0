/*
 * Reads a url and version from a JSON string when the object is built: the raw input is logged,
 * Gson parses it into a second instance, and each non-null field is copied onto this one. A parse
 * error is rethrown only when DebugLog reports a debuggable build; otherwise both fields stay
 * null.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kernel.log.DebugLog
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 安全校验配置
 */
class SafeAbilityConfig(json: String?) {

    @SerializedName("url")
    var url: String? = null

    @SerializedName("version")
    var version: String? = null

    init {
        DebugLog.d("ConfigShowSafeAbility", "ConfigShowSafeAbility---$json")
        if (!TextUtils.isEmpty(json)) {
            try {
                val config = Gson().fromJson(json, javaClass)
                config?.run {
                    version?.run {
                        this@SafeAbilityConfig.version = version
                    }
                }
                config?.run {
                    url?.run {
                        this@SafeAbilityConfig.url = url
                    }
                }
            } catch (e: Exception) {
                if (DebugLog.isDebuggable()) {
                    throw e
                }
            }
        }
    }
}
