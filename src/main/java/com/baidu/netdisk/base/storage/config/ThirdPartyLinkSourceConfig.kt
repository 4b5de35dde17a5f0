/*
 * Parses a JSON link_source_list into ThirdPartyLinkSource entries and looks up an entry's name by
 * its key. The constructor parses only non-empty JSON. A parse failure is logged and leaves the
 * list null, and the success or failure value built in init is discarded.
 */
package com.baidu.netdisk.base.storage.config

import android.text.TextUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * 分享链接来源识别
 */
@Tag("ConfigThirdPartyLinkSource")
class ThirdPartyLinkSourceConfig(json: String?) {

    @SerializedName("link_source_list")
    var list: ArrayList<ThirdPartyLinkSource>? = null

    init {
        if (!TextUtils.isEmpty(json)) {
            init(json)
        }
    }

    private fun init(body: String?) {
        try {
            "json:$body".d()
            Gson().fromJson(body, javaClass)?.let {
                this.list = it.list
            }
            success(Unit)
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
    }

    /**
     * Returns the name of the first entry whose key equals the argument; a null key matches only
     * entries with a null key.
     */
    fun findLinkUrl(key: String?): String? = list?.find { key == it.key }?.name
}
