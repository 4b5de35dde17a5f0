/*
 * Stand-in for the UBC statistics SDK's preferences, in the application's "ubc" file.
 */
package com.baidu.ubc;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

public final class UbcSharedPrefs {
    private static UbcSharedPrefs sInstance;
    private final SharedPreferences prefs;

    private UbcSharedPrefs(Context context) {
        prefs = context.getSharedPreferences("com.baidu.searchbox_ubc", Context.MODE_PRIVATE);
    }

    public static synchronized UbcSharedPrefs getInstance() {
        if (sInstance == null) {
            Context context = AppRuntime.getAppContext();
            sInstance = new UbcSharedPrefs(context != null ? context : MazuLogger.getInstance().getContext());
        }
        return sInstance;
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
