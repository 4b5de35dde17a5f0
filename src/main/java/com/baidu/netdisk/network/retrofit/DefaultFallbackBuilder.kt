/*
 * Supplies the item factory for fallback URL parsing: each parsed item is the URL string itself,
 * and arrays are filled with empty strings.
 */
package com.baidu.netdisk.network.retrofit

import com.baidu.netdisk.network.interceptor.IFallbackInterceptor
import org.json.JSONException

class DefaultFallbackBuilder : IFallbackInterceptor.Builder<String> {
    override fun newArray(length: Int): Array<String> {
        return Array(length) { "" }
    }

    @Throws(JSONException::class)
    override fun parseItem(url: String): String {
        return url
    }
}
