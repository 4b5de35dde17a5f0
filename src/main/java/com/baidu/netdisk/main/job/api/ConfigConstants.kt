/*
 * Shared query values for config requests: method modes, the category-keys parameter name and an
 * empty JSON array fallback.
 */
package com.baidu.netdisk.main.job.api

internal object ConfigConstants {

    const val MODE_GET = "get"
    const val MODE_SET = "set"
    const val CATEGORY_KEYS = "cfg_category_keys"
    const val EMPTY_LIST = "[]"
}
