/*
 * Decides whether a plugin is turned off by checking fixed rules first and then a cached list.
 * isDisablePluginByBusinessWithCache returns true as soon as the static check (channel list, then
 * OS level) or the dynamic cache check matches. The cached list is a JSON string read from
 * PersonalConfig under key_cache_disable_plugin_ids. It is parsed again on every call, and nothing
 * is kept in this class between calls.
 */
package com.baidu.netdisk.dynamic;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件是否关闭的工具类<br/>
 *
 */
public class PluginDisableUtils {

    public static final String TAG = "PluginDisableUtils";

    // 系统版本达到此值及以上时禁用GPT插件
    public static final int MIN_SDK_LEVEL = 28;

    public PluginDisableUtils() {
    }

    /**
     * The static checks run first, so the JSON read and parse are skipped whenever the channel or
     * the OS level already disables the plugin.
     */
    public static boolean isDisablePluginByBusinessWithCache(String pluginId) {
        if (isDisablePluginByStaticConfig(pluginId)) {
            return true;
        }
        if (isDisablePluginByDynamicCache(pluginId)) {
            DebugLog.d(TAG, " DP DBG  PluginDisableUtils isPluginDisableByDynamicCache pluginId:" + pluginId);
            return true;
        }
        return false;
    }

    public static boolean isDisablePluginByStaticConfig(String pluginId) {
        if (isDisablePluginByChannel(pluginId)) {
            DebugLog.d(TAG, " DP DBG  PluginDisableUtils isDisablePluginByChannel pluginId:" + pluginId);
            return true;
        }
        if (isDisablePluginBySdkLevel(pluginId)) {
            DebugLog.d(TAG, " DP DBG  PluginDisableUtils isDisableGPTBySdkLevel pluginId:" + pluginId);
            return true;
        }
        return false;
    }

    public static boolean isDisablePluginByChannel(String pluginId) {
        // Only plugin id "21" is checked against channels, and every other id passes this check.
        // It is disabled when AppInfo2.appSecret equals an entry of
        // disableAppGameRankingChannelList, while a null list or no match gives false.
        if ("21".equals(pluginId)) {
            SystemLimitConfig config = SystemLimitConfig.getInstance();
            if (config.disableAppGameRankingChannelList != null) {
                for (String channel : config.disableAppGameRankingChannelList) {
                    if (TextUtils.equals(AppInfo2.appSecret, channel)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isDisablePluginBySdkLevel(String pluginId) {
        // A null or empty pluginId, or a null or empty id array, gives false. For an id in the
        // array the result depends only on SDK_INT: API 28 returns true and API 27 returns false.
        if (!TextUtils.isEmpty(pluginId) && DynamicPluginConstant.GPT_PLUGIN_IDS != null && DynamicPluginConstant.GPT_PLUGIN_IDS.length >= 1) {
            for (String gptPluginId : DynamicPluginConstant.GPT_PLUGIN_IDS) {
                if (pluginId.equals(gptPluginId)) {
                    return Build.VERSION.SDK_INT >= MIN_SDK_LEVEL;
                }
            }
        }
        return false;
    }

    public static boolean isDisablePluginByDynamicCache(String pluginId) {
        final String gsonStr = PersonalConfig.getInstance().getString("key_cache_disable_plugin_ids");
        // A missing or empty stored string means the cache disables nothing.
        if (TextUtils.isEmpty(gsonStr)) {
            return false;
        }
        Gson gson = new Gson();
        List<String> cacheList = gson.fromJson(gsonStr, ArrayList.class);
        // A null or empty parsed list also gives false; otherwise contains matches pluginId by
        // equals.
        if (cacheList != null && !cacheList.isEmpty()) {
            return cacheList.contains(pluginId);
        }
        return false;
    }

}
