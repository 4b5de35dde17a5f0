/*
 * Builds and runs SQLite CREATE INDEX and DROP INDEX statements for one named index through a
 * fluent builder. Call table() and columns() before create(), because create() reads both fields
 * when it builds the statement. Both create() and drop() catch any Throwable, log it through e()
 * and return this without rethrowing.
 */
package com.baidu.netdisk.kotlin.database

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success

@Tag("Index")
class Index(val name: String) {
    private var columns: Array<out Column>? = null
    var table: Table? = null

    fun table(table: Table): Index {
        this.table = table
        return this
    }

    fun columns(vararg columns: Column): Index {
        this.columns = columns
        return this
    }

    /**
     * Column names are joined with the default ", " separator, so columns named a and b yield "(a,
     * b)". The table is inserted through its string form.
     */
    fun create(database: SQLiteDatabase): Index {
        var sql = "CREATE INDEX IF NOT EXISTS $name ON $table ("

        sql += columns?.joinToString { it.name }

        sql += ")"

        try {
            sql = sql.d()

            database.execSQL(sql)
            success(Unit)
        } catch (e: Throwable) {
            e(e)
            failure(e)
        }

        return this
    }

    /**
     * The IF EXISTS clause lets this run when no such index exists without raising an SQL error.
     */
    fun drop(database: SQLiteDatabase): Index {
        try {
            var sql = "DROP INDEX IF EXISTS $name"

            sql = sql.d()

            database.execSQL(sql)
            success(Unit)
        } catch (e: Throwable) {
            e(e)
            failure(e)
        }

        return this
    }
}
