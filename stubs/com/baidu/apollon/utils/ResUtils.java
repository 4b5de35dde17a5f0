/*
 * Stand-in for the wallet SDK's resource lookup: finds a resource of the host app by name (0, or
 * an empty string, when the app has none).
 */
package com.baidu.apollon.utils;

import android.content.Context;

public class ResUtils {

    public static int layout(Context context, String name) {
        return id(context, name, "layout");
    }

    public static int drawable(Context context, String name) {
        return id(context, name, "drawable");
    }

    public static int getColor(Context context, String name) {
        int id = id(context, name, "color");
        return id == 0 ? 0 : context.getResources().getColor(id, context.getTheme());
    }

    public static String getString(Context context, String name) {
        int id = id(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
