/*
 * Converts a JSON object string into a flat map of string values, returning an empty map on parse
 * failure.
 */
package com.baidu.netdisk.business.payment.wallet.json

import org.json.JSONObject

fun String.toMap(): Map<String, String> {
    return try {
        val map = mutableMapOf<String, String>()
        val json = JSONObject(this)
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            map[key] = json.getString(key)
        }
        map
    } catch (t: Throwable) {
        // Any failure discards entries already collected.
        mapOf()
    }
}
