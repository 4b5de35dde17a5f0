/*
 * Stores the sort type and order in PersonalConfig under the constructor key plus a suffix, e.g.
 * "sort_config_file_list" becomes "sort_config_file_list_sort_type". Each get re-reads the stored
 * value and falls back to time or descending. Each set updates the field, writes the value and
 * starts an asynchronous commit. The first read of type copies the rule value from SortConfig into
 * the new key, guarded by a per-key upgrade flag.
 */
package com.baidu.netdisk.sort.config

import com.baidu.netdisk.cloudfile.storage.config.SortConfig
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.sort.constants.SortConfigKeys

/**
 * 保存在 PersonalConfig 中的排序配置
 */
class SharedPrefSortConfig(
    private var key: String
): ISortConfig {

    /**
     * 排序类型
     */
    override var type: Int = SortConfigKeys.DEFAULT_SORT_TYPE
        get() {
            // 将旧值迁移到 PersonalConfig，只执行一次。
            if (!PersonalConfig.getInstance().getBoolean("${key}${SortConfigKeys.SORT_UPGRADE_KEY_SUFFIX}", false)) {
                // The flag is written before the copy, so later reads skip the copy and return
                // whatever was stored under the new key.
                PersonalConfig.getInstance().putBoolean("${key}${SortConfigKeys.SORT_UPGRADE_KEY_SUFFIX}", true)
                PersonalConfig.getInstance().putInt("${key}${SortConfigKeys.SORT_TYPE_KEY_SUFFIX}", SortConfig().sortRuleValue)
            }
            field = PersonalConfig.getInstance().getInt("${key}${SortConfigKeys.SORT_TYPE_KEY_SUFFIX}", SortConfigKeys.DEFAULT_SORT_TYPE)
            return field
        }
        set(value) {
            field = value
            PersonalConfig.getInstance().putInt("${key}${SortConfigKeys.SORT_TYPE_KEY_SUFFIX}", value)
            PersonalConfig.getInstance().asyncCommit()
        }

    override var order: Int = SortConfigKeys.DEFAULT_SORT_ORDER
        get() {
            field = PersonalConfig.getInstance().getInt("${key}${SortConfigKeys.SORT_ORDER_KEY_SUFFIX}", SortConfigKeys.DEFAULT_SORT_ORDER)
            return field
        }
        set(value) {
            field = value
            PersonalConfig.getInstance().putInt("${key}${SortConfigKeys.SORT_ORDER_KEY_SUFFIX}", value)
            PersonalConfig.getInstance().asyncCommit()
        }
}
