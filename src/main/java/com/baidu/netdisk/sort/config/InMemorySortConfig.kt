/*
 * Sort settings with no persistence: each setter stores its value in the backing field, but both
 * getters always return the defaults (time, descending), so written values are never read back.
 */
package com.baidu.netdisk.sort.config

import com.baidu.netdisk.sort.constants.SortConfigKeys

/**
 * 不做持久化的排序配置，读取时始终返回默认值
 */
class InMemorySortConfig(
    private var key: String
): ISortConfig {
    override var type: Int = SortConfigKeys.DEFAULT_SORT_TYPE
        get() {
            return SortConfigKeys.DEFAULT_SORT_TYPE
        }
        set(value) {
            field = value
        }

    override var order: Int = SortConfigKeys.DEFAULT_SORT_ORDER
        get() {
            return SortConfigKeys.DEFAULT_SORT_ORDER
        }
        set(value) {
            field = value
        }

}
