/*
 * Adapts a Cursor to an Iterator whose elements are rows mapped by the given lambda.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.database.Cursor
import com.baidu.netdisk.kotlin.extension.expect
import com.baidu.netdisk.kotlin.extension.successOrDefault

@Deprecated("use the x library(com.baidu.netdisk.kotlin.extension.CursorIterator)")
class CursorIterator<T : Any> constructor(
        private val cursor: Cursor,
        private val something: Cursor.() -> T
) : Iterator<T> {
    /**
     * Each call advances one row, so call it once per next; a closed or empty cursor gives false.
     */
    override fun hasNext(): Boolean = cursor
            .expect { !isClosed && count > 0 && moveToNext() }
            .successOrDefault(false)

    override fun next(): T = cursor.something()
}
