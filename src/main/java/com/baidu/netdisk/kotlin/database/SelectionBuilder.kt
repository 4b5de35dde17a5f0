package com.baidu.netdisk.kotlin.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * ContentProvider 用来把 uri 对应的表或视图与 selection 组合后执行查询、更新、删除
 */
class SelectionBuilder {

    private var table: String? = null

    private val selection = StringBuilder()

    private val selectionArgs = mutableListOf<String>()

    fun table(table: Table): SelectionBuilder {
        this.table = table.name
        return this
    }

    fun view(view: View): SelectionBuilder {
        this.table = view.name
        return this
    }

    /**
     * 追加条件，多次调用以 AND 连接；空条件忽略
     */
    fun where(selection: String?, selectionArgs: Array<out String?>?): SelectionBuilder {
        if (selection.isNullOrEmpty()) {
            return this
        }
        if (this.selection.isNotEmpty()) {
            this.selection.append(" AND ")
        }
        this.selection.append('(').append(selection).append(')')
        selectionArgs?.forEach { this.selectionArgs += it ?: "" }
        return this
    }

    fun query(database: SQLiteDatabase, columns: Array<out String>?, groupBy: String?, having: String?,
              orderBy: String?, limit: String?): Cursor =
        database.query(checkedTable(), columns, where(), args(), groupBy, having, orderBy, limit)

    fun update(database: SQLiteDatabase, values: ContentValues?): Int =
        database.update(checkedTable(), values, where(), args())

    fun delete(database: SQLiteDatabase): Int = database.delete(checkedTable(), where(), args())

    private fun checkedTable() = table ?: throw IllegalStateException("Table not specified")

    private fun where() = selection.takeIf { it.isNotEmpty() }?.toString()

    private fun args() = selectionArgs.toTypedArray()
}
