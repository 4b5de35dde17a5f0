/*
 * Wraps a cursor with a parse function so that rows can be read by position as mapped values.
 */
package com.baidu.netdisk.livedata

import android.database.Cursor

class MappedCursor<U>(val cursor: Cursor, val parse: (Cursor)-> U) {
    fun count(): Int {
        return cursor.count
    }

    fun get(position: Int): U {
        if (!isClosed) {
            cursor.moveToPosition(position)
        }
        return parse(cursor)
    }

    fun close() {
        // The isClosed guard lets close be called more than once.
        if (!isClosed)
            cursor.close()
    }

    private val isClosed: Boolean
        get() {
            return cursor.isClosed
        }
}
