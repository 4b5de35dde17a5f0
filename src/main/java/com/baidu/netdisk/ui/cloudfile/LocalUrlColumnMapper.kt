/*
 * Pairs each cursor row with the index of its local_url column, which is -1 when the cursor has no
 * such column.
 */
package com.baidu.netdisk.ui.cloudfile

import android.database.Cursor

internal object LocalUrlColumnMapper : (Cursor) -> Pair<Int, Cursor> {
    override fun invoke(cursor: Cursor): Pair<Int, Cursor> {
        val index = cursor.getColumnIndex("local_url")
        return index to cursor
    }
}
