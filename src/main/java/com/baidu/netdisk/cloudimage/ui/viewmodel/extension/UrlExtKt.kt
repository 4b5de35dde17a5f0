/*
 * Appends paramsName=value to a URL string unless the value is null or empty, the string is empty,
 * or the parameter is already present.
 */
package com.baidu.netdisk.cloudimage.ui.viewmodel.extension

import android.text.TextUtils

fun String.addUrlParams(paramsName: String, value: String?): String {
    if (value == null || value.isEmpty()) return this

    // For example, with c and 2, "a?b=1" becomes "a?b=1&c=2", "a" becomes "a?c=2", and "a?c=5"
    // stays unchanged.
    if (!TextUtils.isEmpty(this) && !this.contains("&$paramsName=")
        && !this.contains("?$paramsName=")
    ) {
        return this + if (this.contains("?")) {
            "&"
        } else {
            "?"
        } + "$paramsName=$value"
    }
    return this
}
