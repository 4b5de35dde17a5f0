/*
 * Stand-in for the mobile-statistics SDK's settings store: when the config was last fetched and
 * how often it may be fetched.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    private static final long DEFAULT_UPDATE_INTERVAL = 24 * 60 * 60 * 1000L;

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", Context.MODE_PRIVATE);
    }

    public long getLastUpdateTime(Context context) {
        return prefs(context).getLong("lastUpdateTime", 0L);
    }

    public void setLastUpdateTime(Context context, long time) {
        prefs(context).edit().putLong("lastUpdateTime", time).apply();
    }

    public long getUpdateInterval(Context context) {
        return prefs(context).getLong("updateInterval", DEFAULT_UPDATE_INTERVAL);
    }
}
