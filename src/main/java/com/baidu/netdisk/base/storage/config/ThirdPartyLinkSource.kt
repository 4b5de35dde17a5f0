/*
 * Reads a key and a name from an optional JSON body. A non-empty body is parsed by Gson into a
 * temporary instance, and both values are copied, nulls included. Any Throwable is caught, so bad
 * input never makes construction fail.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.Tag
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Tag("ThirdPartyLinkSourceBean")
class ThirdPartyLinkSource constructor(body: String) {

    @SerializedName("key")
    var key: String? = null


    @SerializedName("name")
    var name: String? = null

    init {
        if (!TextUtils.isEmpty(body)) {
            init(body)
        }
    }

    private fun init(body: String) {
        try {
            "json:$body".d()
            // A whitespace-only body passes the emptiness check, parses to null and returns early,
            // which leaves both fields null.
            val bean = Gson().fromJson(body, ThirdPartyLinkSource::class.java) ?: return
            key = bean.key
            name = bean.name
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }
}
