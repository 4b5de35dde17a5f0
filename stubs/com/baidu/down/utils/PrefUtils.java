/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The engine's own preferences. */
public final class PrefUtils {
    public static final String PREF_NAME = "com.baidu.down.prefs";
    public static final String DEFAULT_HOST_TYPE = "default";
    public static final String HOST_TYPE_MAPPED = "mapped";

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }
}
