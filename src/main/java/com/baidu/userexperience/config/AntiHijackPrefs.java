/*
 * Stores a few values in one private SharedPreferences file, "bd_anti_hijack": a "py" string with
 * its timestamp, a "ss" timestamp, an int under k_c_c and a cuid string. Each named getter or
 * setter passes a fixed key to a generic put or get helper. Every helper opens the same file by
 * name, so all keys share one store. Writes use apply(), which updates the in-memory preferences
 * at once and writes to disk in the background.
 */
package com.baidu.userexperience.config;

import android.content.Context;
import android.content.SharedPreferences;

public class AntiHijackPrefs {
    public static String getPy(Context context) {
        // Returns the empty string when the py value was never stored.
        return getString3(context, "k_py", "");
    }
    public static void setCc(Context context, int cc) {
        putInt2(context, "k_c_c", cc);
    }
    public static void setPyTime(Context context, long time) {
        putLong2(context, "k_py_t", time);
    }
    public static void setPy(Context context, String py) {
        putString2(context, "k_py", py);
    }

    public static void putInt2(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(
                "bd_anti_hijack", Context.MODE_PRIVATE);
        // apply() reports no failure, so a lost disk write goes unnoticed by the caller.
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLong2(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(
                "bd_anti_hijack", Context.MODE_PRIVATE);
        prefs.edit().putLong(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(
                "bd_anti_hijack", Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).apply();
    }

    public static int getCc(Context context) {
        // Defaults to 0 when no count has been stored yet.
        return getInt2(context, "k_c_c", 0);
    }

    public static int getInt2(Context context, String key, int def) {
        SharedPreferences prefs = context.getSharedPreferences(
                "bd_anti_hijack", Context.MODE_PRIVATE);
        return prefs.getInt(key, def);
    }

    public static long getLong2(Context context, String key, long def) {
        SharedPreferences prefs = context.getSharedPreferences(
                "bd_anti_hijack", Context.MODE_PRIVATE);
        return prefs.getLong(key, def);
    }

    public static String getString3(Context context, String key, String def) {
        SharedPreferences prefs = context.getSharedPreferences(
                "bd_anti_hijack", Context.MODE_PRIVATE);
        return prefs.getString(key, def);
    }
    public static void setSsTime(Context context, long time) {
        putLong2(context, "k_ss_t", time);
    }

    public static void setCuid(Context context, String cuid) {
        putString2(context, "k_cuid", cuid);
    }
    public static String getCuid(Context context) {
        return getString3(context, "k_cuid", "");
    }
    public static long getPyTime(Context context) {
        // Returns 0 when no timestamp was ever saved, so any elapsed-time check against it treats
        // the value as very old.
        return getLong2(context, "k_py_t", 0);
    }
    public static long getSsTime(Context context) {
        return getLong2(context, "k_ss_t", 0);
    }

}
