/*
 * Stand-in for the wallet SDK's resource lookup: finds a resource of the host app by name (0 when
 * the app has none).
 */
package com.baidu.apollon.utils;

import android.content.Context;

public class ResUtils {

    public static int layout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
