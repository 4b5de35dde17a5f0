// Stand-in for the device security SDK (com.baidu.sofire): device identity is not rebuilt. The
// device token (zid) is a random id made once per install, given only after the user agreed to
// the privacy policy.
package com.baidu.sofire.ac;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FH {
    private static final String PREFS = "sofire_fh";
    private static final String KEY_AGREED = "agreed";
    private static final String KEY_ZID = "zid";

    public static void setAgreePolicy(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    public static String getZid(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean(KEY_AGREED, false)) {
            return "";
        }
        String zid = prefs.getString(KEY_ZID, null);
        if (zid == null) {
            zid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ZID, zid).apply();
        }
        return zid;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
