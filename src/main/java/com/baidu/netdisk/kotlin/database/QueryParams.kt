package com.baidu.netdisk.kotlin.database

import android.net.Uri

@JvmInline
value class QueryParams(
    private val query: Query,
) {

    /**
     * Returns the filter arguments, or null when the arguments are written into the "IN" filter itself.
     */
    fun whereArgs(): Array<String>? =
        if (query.whereArgsSeparator != "IN") query.whereArgs?.map { it.toString() }?.toTypedArray()
        else null

    /**
     * Returns an array listing which columns to return.
     */
    fun projection() = query.columns?.map { it.toString() }?.toTypedArray()

    /**
     * Returns {@code null} or a filter that should be applied to the data.
     */
    fun where() = query.singleWhere ?: when {
        // "IN" puts the arguments into the filter itself, string values quoted
        query.whereArgsSeparator == "IN" -> {
            // Only the first where column is used in an "IN" filter.
            val column = query.whereColumns?.firstOrNull()
            "$column ${query.whereArgsSeparator} (${
                query.whereArgs?.joinToString {
                    when (it) {
                        is String -> "'${it.replace("'", "''")}'"
                        else -> it.toString()
                    }
                }
            })"
        }
        else -> {
            // Each column becomes "col=?", joined by the separator, for example "a=? AND b=?".
            query.whereColumns?.joinToString(" ${query.whereArgsSeparator} ") { "$it=?" }
        }
    }

    /**
     * Returns a [Uri] that specifies the resource to query, with group by, having and limit
     * added as query parameters.
     */
    fun buildUri(): Uri {
        var uri = query.uri
        query.groupBy?.let {
            uri = uri.buildUpon()
                .appendQueryParameter("__groupby__", it.joinToString())
                .build()
            // Having is added only together with group by; on its own it is ignored.
            query.having?.let {
                uri = uri.buildUpon()
                    .appendQueryParameter("__having__", it)
                    .build()
            }
        }
        // Limit and offset reach the Uri only when a sort order is set; without one they are
        // dropped. With offset 20 and limit 10 the value is "20,10", and with no offset it is just
        // "10".
        if (query.sort.isNotEmpty()) {
            query.limit?.let { count ->
                val limit = query.offset?.let { "$it,$count" } ?: "$count"
                uri = uri.buildUpon().appendQueryParameter("__limit__", limit).build()
            }
        }
        return uri
    }
}
