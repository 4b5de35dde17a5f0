/*
 * Reads the limited-share entry config string from server config and parses it anew on every call.
 */
@file:JvmName("LimitShareEntryConfigLoader")

package com.baidu.netdisk.base.storage.config

/**
 * 获取限制分享入口配置
 */
fun getLimitShareEntryConfig(): LimitShareEntryConfig {
    val jsonString = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.LIMIT_SHARE_ENTRY_CONFIG)
    return LimitShareEntryConfig(jsonString)
}
