/*
 * Holds a zero Long constant, used as the default config version in VersionedConfig.
 */
package com.baidu.netdisk.main.model.data

/**
 * 默认常量集合。
 */
object DefaultValues {
    const val DEFAULT_LONG: Long = 0L
}
