/*
 * Gson deserializer for Int that reads the element as a string and parses it, so both "42" and 42
 * become 42.
 */
package com.baidu.netdisk.uiframe.card

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * [Integer]反序列化器
 *
 */
class IntegerDeserializer : JsonDeserializer<Int> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Int {
        return parseInteger(json, typeOfT, context)
    }

    fun parseInteger(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Int {
        // Null, non-numeric text, decimals such as "4.5" and values beyond Int range all fall back
        // to this 0.
        var result = 0
        if (json != null) {
            try {
                result = json.asString.toInt()
            } catch (e: Exception) {
                // doNothing
            }
        }
        return result
    }
}
