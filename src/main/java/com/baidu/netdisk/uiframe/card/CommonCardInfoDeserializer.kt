/*
 * Turns a JSON object with an integer "type" and an object "data" into a CommonCardInfo for Gson,
 * passing both to CardDataParser to build the payload.
 */
package com.baidu.netdisk.uiframe.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * [CommonCardInfo]反序列化器
 *
 */
class CommonCardInfoDeserializer : JsonDeserializer<CommonCardInfo> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CommonCardInfo? {
        return parseCardInfo(json, typeOfT, context)
    }

    fun parseCardInfo(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CommonCardInfo? {
        var result: CommonCardInfo? = null
        // Any exception, such as a missing "type" or non-object input, is swallowed, so a
        // malformed card comes back as null instead of aborting the whole parse.
        try {
            if (json != null) {
                val type = json.asJsonObject["type"].asInt
                val data = json.asJsonObject.getAsJsonObject("data")
                val payload = CardDataParser().parseCardData(type, data)
                result = CommonCardInfo(type, payload)
            }
        } catch (e: Exception) {
            // doNothing
        }
        return result
    }
}
