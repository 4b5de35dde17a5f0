/*
 * Reads typed values from the cursor's current row, finding each column by Column.toString().
 * Every getter returns a fixed fallback (-1, empty string, false or 0.0) when the column is
 * missing or the cursor is closed.
 */
package com.baidu.netdisk.platform.extension

import android.database.Cursor

import com.baidu.netdisk.kotlin.database.Column

fun Cursor.getColumnInt(column: Column): Int {
    val columnIndex = getColumnIndex(column.toString())
    return if (columnIndex >= 0 && !isClosed) {
        getInt(columnIndex)
    } else {
        -1
    }
}

fun Cursor.getColumnLong(column: Column): Long {
    val columnIndex = getColumnIndex(column.toString())
    return if (columnIndex >= 0 && !isClosed) {
        getLong(columnIndex)
    } else {
        -1
    }
}

fun Cursor.getColumnString(column: Column): String {
    val columnIndex = getColumnIndex(column.toString())
    return if (columnIndex >= 0 && !isClosed) {
        // A SQL NULL read as null becomes an empty string.
        getString(columnIndex) ?: ""
    } else {
        ""
    }
}

fun Cursor.getColumnBoolean(column: Column): Boolean {
    val columnIndex = getColumnIndex(column.toString())
    return if (columnIndex >= 0 && !isClosed) {
        // Only values above zero read as true, so zero and negatives read as false.
        getInt(columnIndex) > 0
    } else {
        false
    }
}

fun Cursor.getColumnDouble(column: Column): Double {
    val columnIndex = getColumnIndex(column.toString())
    return if (columnIndex >= 0 && !isClosed) {
        getDouble(columnIndex)
    } else {
        0.0
    }
}
