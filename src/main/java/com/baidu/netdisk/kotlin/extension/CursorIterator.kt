/*
 * Adapts a Cursor into an Iterator: hasNext advances to the next row, and next maps the current
 * row through something.
 */
package com.baidu.netdisk.kotlin.extension

import android.database.Cursor

class CursorIterator<T>(private val cursor: Cursor, private val something: Cursor.() -> T) : Iterator<T> {
    override fun hasNext(): Boolean = Expect {
        with(cursor) {
            // Each hasNext call moves the cursor one row, so callers must alternate hasNext and
            // next exactly once per row.
            !isClosed && count > 0 && moveToNext()
        }
    }.successOrDefault(false)

    override fun next(): T = this@CursorIterator.cursor.something()
}
