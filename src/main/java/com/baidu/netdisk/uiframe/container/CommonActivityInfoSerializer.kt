/*
 * Gson serializer for CommonActivityInfo that writes a JSON object with just two properties,
 * isDark and mSoftInputMode; serialize hands the work to toJsonElement.
 */
package com.baidu.netdisk.uiframe.container

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * 序列化时只输出 isDark 和 mSoftInputMode
 */
class CommonActivityInfoSerializer : JsonSerializer<CommonActivityInfo> {
    override fun serialize(src: CommonActivityInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return toJsonElement(src, typeOfSrc, context)
    }

    /**
     * A null src still gives an object, with JSON null for both keys, since the nullable values
     * reach addProperty as null.
     */
    fun toJsonElement(src: CommonActivityInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonElement = JsonObject()
        jsonElement.addProperty("isDark", src?.mIsDark)
        jsonElement.addProperty("mSoftInputMode", src?.mSoftInputMode)
        return jsonElement
    }
}
