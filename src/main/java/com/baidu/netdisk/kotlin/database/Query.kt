package com.baidu.netdisk.kotlin.database

import android.net.Uri

/**
 * 对 uri 的一次查询：列、条件、分组、排序与分页，由 QueryParams 转为 ContentResolver 的参数
 */
class Query(val uri: Uri) {

    var columns: Array<out Any>? = null

    /** 条件列，与 whereArgs 按 whereArgsSeparator 组成 "a=? AND b=?" 或 "a IN (...)" */
    var whereColumns: Array<out Any>? = null

    var whereArgs: Array<out Any>? = null

    var whereArgsSeparator: String = "AND"

    /** 完整的条件语句，设置后优先于 whereColumns */
    var singleWhere: String? = null

    var groupBy: Array<out Any>? = null

    var having: String? = null

    /** 排序项，如 "name ASC" */
    val sort = mutableListOf<String>()

    var limit: Int? = null

    var offset: Int? = null

    fun where(vararg columns: Any): WhereArgs {
        whereColumns = columns
        return WhereArgs(this)
    }

    fun singleWhere(where: String): Query {
        singleWhere = where
        return this
    }

    fun groupBy(vararg columns: Any): Query {
        groupBy = columns
        return this
    }

    fun having(having: String): Query {
        this.having = having
        return this
    }

    fun asc(vararg columns: Any): Query {
        columns.forEach { sort += "$it ASC" }
        return this
    }

    fun desc(vararg columns: Any): Query {
        columns.forEach { sort += "$it DESC" }
        return this
    }

    fun limit(limit: Int): Query {
        this.limit = limit
        return this
    }

    fun offset(offset: Int): Query {
        this.offset = offset
        return this
    }
}
