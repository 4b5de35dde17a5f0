/*
 * Holds the sort-setting constants: key prefixes that name each screen's stored config, suffixes
 * appended to them, and integer codes for sort types and directions. The IntDef annotations limit
 * parameters to those codes.
 */
package com.baidu.netdisk.sort.constants

import androidx.annotation.IntDef

/**
 * 排序配置常量表,用于给 SharedPref 存储使用
 */
object SortConfigKeys {

    const val SORT_TYPE_KEY_SUFFIX = "_sort_type"

    const val SORT_ORDER_KEY_SUFFIX = "_sort_order"

    const val SORT_UPGRADE_KEY_SUFFIX = "_sort_upgrade"

    /**
     * 文件的排序的 key，对应的是保存到 sp 里面的key的名
     */
    const val SORT_CONFIG_FILE_LIST_KEY = "sort_config_file_list"

    const val SORT_CONFIG_AUDIO_SERVICE_KEY = "sort_config_audio_service"

    const val SORT_CONFIG_DOCUMENT_SERVICE_KEY = "sort_config_document_service"

    const val SORT_TYPE_COUNT = 5

    /**
     * 按名称排序
     */
    const val SORT_TYPE_NAME = 0

    /**
     * 按时间排序
     */
    const val SORT_TYPE_TIME = 1

    /**
     * 按类型排序
     */
    const val SORT_TYPE_CATEGORY = 2

    /**
     * 按大小排序
     */
    const val SORT_TYPE_SIZE = 3

    /**
     *降序
     */
    const val SORT_ORDER_DESC = 2

    /**
     *升序
     */
    const val SORT_ORDER_ASC = 1

    /**
     * 默认的排序规则
     */
    const val DEFAULT_SORT_ORDER = SORT_ORDER_DESC

    /**
     * 默认的排序类型
     */
    const val DEFAULT_SORT_TYPE = SORT_TYPE_TIME
}

/**
 * Source retention means lint checks callers' arguments against the listed codes, but nothing
 * enforces them at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    SortConfigKeys.SORT_TYPE_NAME,
    SortConfigKeys.SORT_TYPE_TIME,
    SortConfigKeys.SORT_TYPE_SIZE,
    SortConfigKeys.SORT_TYPE_CATEGORY
)
annotation class SortType

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    SortConfigKeys.SORT_ORDER_ASC,
    SortConfigKeys.SORT_ORDER_DESC
)
annotation class SortOrder
