/*
 * Converter for search results. It still saves the chosen sort type and order to its config, but
 * always returns an empty ORDER BY fragment because buildOrderBy ignores its arguments.
 */
package com.baidu.netdisk.sort.converter

import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.sort.config.ISortConfig
import com.baidu.netdisk.sort.constants.SortOrder
import com.baidu.netdisk.sort.constants.SortType

@Tag("SearchSortConverter")
class SearchSortConverter(
    config: ISortConfig
): SortConverter(config) {

    override fun getOrderBy(): String {
        // The arguments 0, 0 have no effect because buildOrderBy ignores them.
        return buildOrderBy(0, 0)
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
        // 搜索暂不支持排序
        return ""
    }
}
