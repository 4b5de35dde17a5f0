/*
 * Declares reading the current sort rule and order and storing the order, with integer sort codes
 * from -1 to 4 in the companion.
 */
package com.baidu.netdisk.cloudfile.storage.config

interface ISortConfig {
    fun getCurrentSortRule(): String

    fun getSortRuleName(type: Int): String

    fun getCurrentSortOrder(): Int

    fun setCurrentSortOrder(order: Int)

    companion object SortConfigConstants {
        val SORT_BY_NONE = -1

        val SORT_BY_NAME = 0

        val SORT_BY_TIME = 1

        val SORT_BY_TYPE = 2

        val SORT_BY_SIZE = 3

        val SORT_BY_ATIME = 4

        // SORT_BY_DEFAULT equals SORT_BY_SIZE (3) and SORT_BY_CUSTOM equals SORT_BY_ATIME (4), so
        // comparisons cannot tell each alias from its target.
        val SORT_BY_DEFAULT = SORT_BY_SIZE

        val SORT_BY_CUSTOM = SORT_BY_ATIME
    }
}
