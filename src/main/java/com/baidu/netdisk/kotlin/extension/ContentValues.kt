package com.baidu.netdisk.kotlin.extension

import android.content.ContentValues

/**
 * 提供可读性好的 ContentValues 构造方式
 *   put and putNULL 会按照放入的数据类型自行调用对应的方法
 *
 * val cv = ContentValues {
 *      "id" - 1              // == put("id", 1)
 *      "name" - null         // == putNull("name")
 *      "is_delete" - true    // == put("is_delete", 1)
 *      if (needUpdateId) "update_id" - null
 * }
 *
 */
@Deprecated(
    "use ContentValues() instead of",
    replaceWith = ReplaceWith("ContentValues(init:ContentValuesScope.() -> Unit)", imports = ["com.baidu.netdisk.kotlin.extension.ContentValuesScope"])
)
/**
 * Fills this existing instance in place and returns the same object, so earlier entries stay
 * unless a key is written again.
 */
inline fun ContentValues.invoke(init: ContentValuesScope.() -> Unit): ContentValues {
    ContentValuesScope(this).init()
    return this
}

/**
 * 提供可读性好的 ContentValues 构造方式
 *   put and putNULL 会按照放入的数据类型自行调用对应的方法
 *
 * val cv = ContentValues {
 *      "id" - 1              // == put("id", 1)
 *      "name" - null         // == putNull("name")
 *      "is_delete" - true    // == put("is_delete", 1)
 *      if (needUpdateId) "update_id" - null
 * }
 *
 */
inline fun ContentValues(init: ContentValuesScope.() -> Unit): ContentValues {
    val cv = ContentValues()
    ContentValuesScope(cv).init()
    return cv
}

/**
 * Keys are stored under toString(). Booleans become 1 or 0; null goes to putNull because put needs
 * a concrete type. Any other type is not stored at all.
 */
operator fun ContentValues.set(key: Any, value: Any?) {
    when (value) {
        null -> putNull(key.toString())
        is Boolean -> put(key.toString(), if (value) 1 else 0)
        is Int -> put(key.toString(), value)
        is String -> put(key.toString(), value)
        is Byte -> put(key.toString(), value)
        is Short -> put(key.toString(), value)
        is Long -> put(key.toString(), value)
        is Float -> put(key.toString(), value)
        is Double -> put(key.toString(), value)
        is ByteArray -> put(key.toString(), value)

        else -> "ContentValues cannot set $value".e()
    }
}
