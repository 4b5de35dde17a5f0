/*
 * Gives subclasses a cfg_version field that defaults to 0 when it is not filled.
 */
package com.baidu.netdisk.main.model.data

import com.google.gson.annotations.SerializedName

/**
 * 携带 `cfg_version` 的配置数据基类。
 */
abstract class VersionedConfig {
    @SerializedName("cfg_version")
    val version: Long = DefaultValues.DEFAULT_LONG
}
