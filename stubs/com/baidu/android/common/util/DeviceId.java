// Stand-in for the device identity library (com.baidu.android.common.util): device identity is
// not rebuilt. The CUID is a random id made once per install and kept in the app's preferences.
package com.baidu.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

public class DeviceId {
    private static final String PREFS = "device_id";
    private static final String KEY_CUID = "cuid";

    public static String getCUID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (DeviceId.class) {
            String cuid = prefs.getString(KEY_CUID, null);
            if (cuid == null) {
                cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
                prefs.edit().putString(KEY_CUID, cuid).commit();
            }
            return cuid;
        }
    }
}
