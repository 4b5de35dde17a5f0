/*
 * Converter from a nullable Int to a plain Int using -1 for null, e.g. null gives -1 and 7 gives
 * 7.
 */
package com.baidu.netdisk.kotlin.database.extension

import androidx.arch.core.util.Function

object IntegerToInt : Function<Int?, Int> {
    override
    fun apply(integer: Int?): Int = integer ?: -1
}
