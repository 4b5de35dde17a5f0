package com.baidu.netdisk.platform.lifecycle

import android.database.Cursor

/**
 * Simple utility class that wraps a cursor with the ability to map
 * it against a provided parse function.
 */
public class MappingCursorList<U>(private val cursor: Cursor, private val parse: (Cursor) -> U) : AbstractCursorList<U>() {

    public override fun count(): Int {
        return cursor.count
    }

    public override fun get(position: Int): U {
        if (!isClosed()) {
            // Parse reads whichever row this move leaves the cursor on.
            cursor.moveToPosition(position)
        }

        return parse(cursor)
    }

    public fun getCursor(): Cursor {
        return cursor
    }

    public fun getParse(): (Cursor) -> U {
        return parse
    }

    public override fun close() {
        if (!isClosed()) {
            // The local use helper closes the cursor; with an empty block it never throws, so any
            // close error propagates.
            cursor.use {
                // use closes the cursor
            }
        }
    }

    private fun isClosed(): Boolean {
        return cursor.isClosed
    }
}
