/*
 * Turns a sort type and order into an SQL ORDER BY fragment for the file list. getOrderBy reads
 * both values from the config. updateSort first writes the new pair to the config, then builds the
 * fragment from its arguments. Both return an empty string when no config is set. Every listed
 * type sorts directories ahead of files.
 */
package com.baidu.netdisk.sort.converter

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.sort.config.ISortConfig
import com.baidu.netdisk.sort.constants.SortConfigKeys
import com.baidu.netdisk.sort.constants.SortOrder
import com.baidu.netdisk.sort.constants.SortType

/**
 * 列表排序参数转换类，将列表排序参数转换为排序语句
 */
@Tag("FileListSortConverter")
class FileListSortConverter(
    config: ISortConfig
): SortConverter(config) {

    override fun getOrderBy(): String {
        getSortConfig()?.apply {
            return buildOrderBy(
                this.type,
                this.order
            )
        }
        return ""
    }

    override fun updateSort(@SortType orderType: Int, @SortOrder orderValue: Int): String {
        getSortConfig()?.apply {
            this.type = orderType
            this.order = orderValue
            return buildOrderBy(
                orderType,
                orderValue
            )
        }
        return ""
    }

    private fun buildOrderBy(
        @SortType orderType: Int,
        @SortOrder orderValue: Int
    ): String {
        // An unknown type falls back to modification time alone, without putting directories
        // first.
        return when(orderType) {
            SortConfigKeys.SORT_TYPE_NAME -> {
                "isdir DESC, file_name COLLATE LOCALIZED ${getPrimaryDirection(orderValue)}"
            }
            SortConfigKeys.SORT_TYPE_TIME -> {
                "isdir DESC, server_mtime ${getPrimaryDirection(orderValue)}"
            }
            SortConfigKeys.SORT_TYPE_CATEGORY -> {
                // Categories 3, 1, 4, 2 and 5 get ranks 1 to 5, and any other category gets 10.
                // Ties break on modification time, e.g. ASC gives "rank ASC, server_mtime DESC".
                val orderCategory = "isdir DESC,  CASE WHEN file_category = 3 THEN 1" +
                    "  WHEN file_category = 1 THEN 2" +
                    "  WHEN file_category = 4 THEN 3" +
                    "  WHEN file_category = 2 THEN 4" +
                    "  WHEN file_category = 5 THEN 5" +
                    "  ELSE 10 END "
                orderCategory + getPrimaryDirection(orderValue) + ", server_mtime ${getSecondaryDirection(orderValue)}"
            }
            SortConfigKeys.SORT_TYPE_SIZE -> {
                "isdir DESC, file_size ${getPrimaryDirection(orderValue)}, server_mtime ${getSecondaryDirection(orderValue)}"
            }
            else -> "server_mtime ${getPrimaryDirection(orderValue)}"
        }
    }

    private fun getPrimaryDirection(@SortOrder orderValue: Int): String {
        // Only ASC (1) gives ascending; DESC and any other value, such as 0, give descending. The
        // returned text has a leading space, so the interpolated forms contain a double space,
        // which SQL ignores.
        return if (orderValue == SortConfigKeys.SORT_ORDER_ASC) {
            " ASC"
        } else {
            " DESC"
        }
    }

    private fun getSecondaryDirection(@SortOrder orderValue: Int): String {
        // Gives the reverse of the primary direction for tie-breakers, except that unknown codes
        // also give DESC.
        return if(orderValue == SortConfigKeys.SORT_ORDER_DESC) {
            " ASC"
        } else {
            " DESC"
        }
    }
}
