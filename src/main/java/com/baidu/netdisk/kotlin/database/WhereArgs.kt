/*
 * Stores where arguments on the wrapped Query, tags them with an AND, OR or IN separator, and
 * returns that same Query for further calls.
 */
package com.baidu.netdisk.kotlin.database

/**
 * Sets the where arguments of a [Query] together with the separator that joins them.
 */
inline class WhereArgs(private val query: Query) {

    fun and(vararg arguments: Any): Query {
        query.whereArgs = arguments
        query.whereArgsSeparator = "AND"
        return query
    }

    fun or(vararg arguments: Any): Query {
        query.whereArgs = arguments
        query.whereArgsSeparator = "OR"
        return query
    }

    /**
     * Copies the collection into an array, so both inside overloads leave whereArgs in the same
     * array form.
     */
    fun inside(arguments: Collection<Any>): Query {
        query.whereArgs = arguments.toTypedArray()
        query.whereArgsSeparator = "IN"
        return query
    }

    fun inside(vararg arguments: Any): Query {
        query.whereArgs = arguments
        query.whereArgsSeparator = "IN"
        return query
    }
}
