/*
 * Reads a cursor value by the column name from Column.toString(), returning a fallback when the
 * column is absent or the cursor is closed: -1, -1L, "", false or 0.0.
 */
package com.baidu.netdisk.album.extension

import android.database.Cursor
import com.baidu.netdisk.kotlin.database.Column

fun Cursor.getInt(column: Column): Int {
    val index = getColumnIndex(column.toString())
    return if (index < 0 || isClosed) -1 else getInt(index)
}

fun Cursor.getLong(column: Column): Long {
    val index = getColumnIndex(column.toString())
    return if (index < 0 || isClosed) -1L else getLong(index)
}

fun Cursor.getString(column: Column): String {
    val index = getColumnIndex(column.toString())
    // A null value also becomes an empty string.
    return if (index < 0 || isClosed) "" else getString(index) ?: ""
}

fun Cursor.getBoolean(column: Column): Boolean {
    val index = getColumnIndex(column.toString())
    // Negative values read as false.
    return index >= 0 && !isClosed && getInt(index) > 0
}

fun Cursor.getDouble(column: Column): Double {
    val index = getColumnIndex(column.toString())
    return if (index < 0 || isClosed) 0.0 else getDouble(index)
}
