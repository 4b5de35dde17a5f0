/*
 * Base class for converters that hold an optional ISortConfig and turn it into an ORDER BY string.
 * Subclasses read the config through getSortConfig and return empty text when it is null.
 */
package com.baidu.netdisk.sort.converter

import com.baidu.netdisk.sort.config.ISortConfig
import com.baidu.netdisk.sort.constants.SortOrder
import com.baidu.netdisk.sort.constants.SortType

/**
 * 排序参数转换类，将排序类型和排序顺序转换为排序语句
 */
abstract class SortConverter(
    private var config: ISortConfig?
) {

    /**
     * 获取当前排序的值
     */
    abstract fun getOrderBy(): String

    /**
     * 刷新排序
     * @param orderType 排序类型
     * @param orderValue 排序顺序
     */
    abstract fun updateSort(@SortType orderType: Int, @SortOrder orderValue: Int): String

    fun getSortConfig(): ISortConfig? {
        return config
    }
}
