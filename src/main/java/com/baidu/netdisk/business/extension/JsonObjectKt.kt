/*
 * Gives a JsonObject a builder DSL: the lambda runs in a JsonScope bound to the object, and every
 * key - value pair goes through addValue.
 */
package com.baidu.netdisk.business.extension

import com.google.gson.JsonObject

/**
 * JsonObject 的dsl拓展
 */

// 只写入字符串、数字、布尔和字符类型的值，其它类型忽略
fun JsonObject.addValue(key: String, value: Any?) {
    if (value == null)
        return

    when (value) {
        is String -> addProperty(key, value)
        is Number -> addProperty(key, value)
        is Boolean -> addProperty(key, value)
        is Char -> addProperty(key, value)
    }
}

operator fun JsonObject.invoke(init: JsonScope.() -> Unit): JsonObject {
    JsonScope(this)
            .init()
    return this
}

fun jsonObject(init: JsonScope.()-> Unit): JsonObject{
    // For example, jsonObject { "id" - 1; "name" - null } yields {"id":1}, because the null value
    // is skipped.
    return JsonObject().invoke(init)
}
