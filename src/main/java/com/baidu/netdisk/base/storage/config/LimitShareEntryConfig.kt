/*
 * Turns a JSON config string into a single flag for whether the limited-share entry is shown. A
 * non-empty body is parsed by Gson into a temporary instance whose flag is copied over, so an
 * empty or unparsable body leaves false.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.w
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Tag("LimitShareEntryConfig")
/**
 * 限制分享入口配置类
 */
class LimitShareEntryConfig(body: String) {

    /**
     * 是否展示限制分享入口
     */
    @SerializedName("show_limit_share_entry")
    var showLimitShareEntry: Boolean = false

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            val config = Gson().fromJson(body, LimitShareEntryConfig::class.java)
            config?.also {
                showLimitShareEntry = it.showLimitShareEntry
            }
        } catch (e: Exception) {
            // Any parse failure is only logged, and the flag keeps its false default.
            w("Error parsing config: ${e.message}")
        }
    }
}
