package com.baidu.netdisk.kotlin.extension

import android.content.ContentValues

/**
 * 提供 ContentValues 更好的构造方式：
 *
 * val cv = ContentValues {
 *      "id" - 1              // == put("id", 1)
 *      "name" - null         // == putNull("name")
 *      "is_delete" - true    // == put("is_delete", 1)
 *      if (needUpdateId) "update_id" - null
 * }
 *
 */
@Suppress("unused")
class ContentValuesScope(var values: ContentValues) {
    /**
     * Not subtraction: stores value under this.toString() via set, so any key object works.
     */
    inline operator fun Any.minus(value: Any?) {
        values[this.toString()] = value
    }
}
