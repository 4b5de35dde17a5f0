package com.baidu.netdisk.business.extension

import com.google.gson.JsonObject

/**
 * Receiver for the JSON DSL, where "key" - value writes into the wrapped object through addValue.
 */
class JsonScope(val json: JsonObject) {
    operator fun String.minus(value: Any?) {
        json.addValue(this, value)
    }
}
