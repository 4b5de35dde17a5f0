/*
 * Holds the fixed key strings under which plugin sync bookkeeping, cached disabled plugin ids and
 * the host app version range supported by a plugin are stored.
 */
package com.baidu.netdisk.dynamic.base.storage.config;

/**
 * 存放插件配置的所有key值
 */

public class PluginConfigKeys {
    /**
     * Logging tag; it is not one of the storage keys.
     */
    public static final String TAG = "DynamicPluginConfigKey";

    // 上次同步内置插件时的版本号
    public static final String KEY_LAST_SYNC_INSIDE_PLUGIN_APP_VERSION =
            "key_last_sync_inside_plugin_app_verison";
    // 上次同步网络插件占的时间
    public static final String KEY_LAST_SYNC_ONLINE_PLUGIN_TIME = "key_last_sync_online_plugin_time";
    // 缓存的已禁用插件id
    public static final String KEY_CACHE_DISABLE_PLUGIN_IDS = "key_cache_disable_plugin_ids";
    // 插件最小支持的主应用版本
    public static final String KEY_PLUGIN_MIN_APP_VERSION = "key_plugin_min_app_version";
    // 插件最大支持的主应用版本
    public static final String KEY_PLUGIN_MAX_APP_VERSION = "key_plugin_max_app_version";
}
