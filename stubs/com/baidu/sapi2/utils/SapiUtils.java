// Stand-in for the passport sign-in SDK (com.baidu.sapi2): helpers the app calls.
package com.baidu.sapi2.utils;

import android.content.Context;
import android.provider.Settings;

public class SapiUtils {
    public static final int LOGIN_TYPE_PASSWORD = 1;
    private static volatile int lastLoginType;

    public static int getLastLoginType() {
        return lastLoginType;
    }

    public static void setLastLoginType(int type) {
        lastLoginType = type;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getClientId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
