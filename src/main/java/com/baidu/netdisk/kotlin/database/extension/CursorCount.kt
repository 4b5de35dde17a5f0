/*
 * Function object that gives a cursor's row count, so it can be passed wherever a cursor mapper is
 * expected.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.database.Cursor

object CursorCount : (Cursor) -> Int {
    override
    fun invoke(cursor: Cursor): Int = cursor.count
}
