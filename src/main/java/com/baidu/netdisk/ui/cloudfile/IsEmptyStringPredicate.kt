/*
 * Pipeline step, used with filterNot, that drops null or empty local_url values.
 */
package com.baidu.netdisk.ui.cloudfile

internal object IsEmptyStringPredicate : (String?) -> Boolean {
    override fun invoke(value: String?): Boolean {
        return value.isNullOrEmpty()
    }
}
