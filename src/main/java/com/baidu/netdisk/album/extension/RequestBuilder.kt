package com.baidu.netdisk.album.extension

import com.baidu.netdisk.network.request.HttpParams

/**
 * Additions go straight into the passed params instance.
 */
class RequestBuilder(
    val params: HttpParams) {

    // "key" - value adds the pair to the params; null values are skipped
    operator fun String.minus(value: Any?) {
        if (value == null) return
        // Each value is sent as its toString() text.
        params.add(this, value.toString())
    }
}
