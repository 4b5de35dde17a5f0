/*
 * Reified Gson helpers for parsing JSON text and capturing generic types.
 */
package com.baidu.netdisk.business.extension

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 特化gson
 */
@Throws(JsonSyntaxException::class)
inline fun <reified T> Gson.jsonTo(json: String?): T? {
    // Null or empty text returns null before Gson is called.
    return if (json.isNullOrEmpty()) null else fromJson(json, T::class.java)
}

inline fun <reified T> typeToken(): Type {
    // The anonymous subclass keeps type arguments such as List<Foo>, which T::class.java would
    // erase.
    return object : TypeToken<T>() {}.type
}
