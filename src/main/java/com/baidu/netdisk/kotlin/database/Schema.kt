package com.baidu.netdisk.kotlin.database

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

/**
 * 列的存储类型
 */
enum class Type(private val sql: String) {
    TEXT("TEXT"),
    INTEGER("INTEGER"),
    BIGINT("BIGINT"),
    REAL("REAL"),
    BLOB("BLOB");

    override fun toString() = sql
}

/**
 * 列约束，toString 为其 SQL 片段
 */
abstract class Constraint

class NotNull : Constraint() {
    override fun toString() = "NOT NULL"
}

/**
 * @param autoIncrement 是否自增（仅 INTEGER 主键）
 * @param onConflict 冲突处理，如 "REPLACE"，为 null 时不写
 */
class PrimaryKey(private val autoIncrement: Boolean, private val onConflict: String?) : Constraint() {
    override fun toString() = "PRIMARY KEY" +
            (onConflict?.let { " ON CONFLICT $it" } ?: "") +
            (if (autoIncrement) " AUTOINCREMENT" else "")
}

class Unique(private val onConflict: String?) : Constraint() {
    override fun toString() = "UNIQUE" + (onConflict?.let { " ON CONFLICT $it" } ?: "")
}

/**
 * 表的一列；toString 为列名，可直接作为 ContentValues 的键或拼入 SQL
 */
class Column(val name: String, private val defaultValue: String?) {

    private var type: Type? = null

    private val constraints = mutableListOf<Constraint>()

    constructor(name: String) : this(name, null)

    fun type(type: Type): Column {
        this.type = type
        return this
    }

    fun constraint(constraint: Constraint): Column {
        constraints += constraint
        return this
    }

    /** 建表语句中的列定义，如 "_id INTEGER PRIMARY KEY NOT NULL" */
    fun definition(): String = listOfNotNull(
        name,
        type?.toString(),
        constraints.takeIf { it.isNotEmpty() }?.joinToString(" "),
        defaultValue?.let { "DEFAULT ${DatabaseUtils.sqlEscapeString(it)}" }
    ).joinToString(" ")

    override fun toString() = name
}

/**
 * 数据表；toString 为表名
 */
@Tag("Table")
class Table(val name: String) {

    val columns = mutableListOf<Column>()

    fun column(column: Column): Table {
        columns += column
        return this
    }

    fun create(database: SQLiteDatabase): Table {
        database.execSQL("CREATE TABLE IF NOT EXISTS $name (${columns.joinToString { it.definition() }})".d())
        return this
    }

    fun drop(database: SQLiteDatabase): Table {
        database.execSQL("DROP TABLE IF EXISTS $name".d())
        return this
    }

    /**
     * 多行插入的一条语句（由 execSQL 执行，值以 SQL 字面量写入并转义）
     * @param conflictAlgorithm SQLiteDatabase.CONFLICT_* ，0 为默认
     */
    fun bulkInsert(values: Array<ContentValues>, conflictAlgorithm: Int): String {
        val keys = values.flatMap { it.keySet() }.distinct()
        val rows = values.joinToString { row -> keys.joinToString(prefix = "(", postfix = ")") { literal(row.get(it)) } }
        return "INSERT${CONFLICT[conflictAlgorithm]} INTO $name (${keys.joinToString()}) VALUES $rows"
    }

    /**
     * 与 bulkInsert 相同，但每行一条语句，用于项数超过 SQLite 限制时
     */
    fun bulkInsertGroup(values: Array<ContentValues>, conflictAlgorithm: Int): Array<String> =
        values.map { bulkInsert(arrayOf(it), conflictAlgorithm) }.toTypedArray()

    override fun toString() = name

    private fun literal(value: Any?): String = when (value) {
        null -> "NULL"
        is Boolean -> if (value) "1" else "0"
        is Number -> value.toString()
        is ByteArray -> "X'" + value.joinToString("") { "%02X".format(it) } + "'"
        else -> DatabaseUtils.sqlEscapeString(value.toString())
    }

    private companion object {
        // 下标为 SQLiteDatabase.CONFLICT_NONE .. CONFLICT_REPLACE
        val CONFLICT = arrayOf("", " OR ROLLBACK", " OR ABORT", " OR FAIL", " OR IGNORE", " OR REPLACE")
    }
}

/**
 * 视图：select(列...).from(来源) 后 create
 */
@Tag("View")
class View(val name: String) {

    private var columns: Array<out String> = emptyArray()

    private var from: String? = null

    fun select(vararg columns: String): View {
        this.columns = columns
        return this
    }

    fun from(from: String): View {
        this.from = from
        return this
    }

    fun create(database: SQLiteDatabase): View {
        database.execSQL("CREATE VIEW IF NOT EXISTS $name AS SELECT ${columns.joinToString()} FROM $from".d())
        return this
    }

    fun drop(database: SQLiteDatabase): View {
        database.execSQL("DROP VIEW IF EXISTS $name".d())
        return this
    }

    override fun toString() = name
}
