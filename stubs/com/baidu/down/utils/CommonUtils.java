/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.utils;

import android.content.Context;

/** Helpers of the engine. */
public final class CommonUtils {
    public static final String PREF_BDUSS = "pref_bduss";

    private CommonUtils() {
    }

    /** The account the host app last gave the engine, or "". */
    public static String getBduss(Context context) {
        return context == null ? "" : PrefUtils.getString(context, PREF_BDUSS, "");
    }
}
