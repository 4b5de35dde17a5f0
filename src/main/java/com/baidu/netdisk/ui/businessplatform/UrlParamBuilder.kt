/*
 * Appends one name=value query parameter to a URL unless that name is already present as a
 * parameter. Also holds parameter name and value constants for use with it.
 */
package com.baidu.netdisk.ui.businessplatform

/**
 * 补充URL的参数用
 */
object UrlParamBuilder {
    fun appendParam(url:String?, paramsName:String, value:String): String? {
        if (url == null) {
            return url
        }

        if (url.isEmpty()) {
            return url
        }

        // An existing parameter wins: appending from=y to "a?from=x" returns "a?from=x" unchanged.
        if (url.contains("&$paramsName=") || url.contains("?$paramsName=")) {
            return url
        }

        val param = StringBuilder()
        // Any "?" means a query already exists, so "a" becomes "a?from=y" and "a?b=1" becomes
        // "a?b=1&from=y".
        if (url.contains("?")) {
            param.append("&").append(paramsName).append("=").append(value)
        } else {
            param.append("?").append(paramsName).append("=").append(value)
        }

        val ret = StringBuilder()
        ret.append(url).append(param)

        return ret.toString()
    }

    const val FROM = "from"

    const val NO_SPACE_HOME_NOTICE_KEY = "na_no_space_prohibition_home_notice"
    const val NO_SPACE_DIALOG_KEY = "na_no_space_prohibition_dialog"
    const val NO_SPACE_LOCK_KEY = "na_no_space_prohibition_lock"

    const val ABOUT_ME_PREFIX = "na_about_me_"
}
