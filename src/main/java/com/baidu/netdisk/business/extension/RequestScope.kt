package com.baidu.netdisk.business.extension

import com.baidu.netdisk.network.request.HttpParams

/**
 * Each "key" - value adds the value's toString() form to the params, and a null value adds
 * nothing.
 */
class RequestScope(val params: HttpParams) {
    operator fun String.minus(value: Any?) {
        if (value == null)
            return

        params.add(this, value.toString())
    }
}
