// Stand-in for the passport sign-in SDK (com.baidu.sapi2): helpers the app calls.
package com.baidu.sapi2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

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

    public static void notNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Opens the SMS app with the message addressed to the given numbers. */
    public static void sendSms(Context context, String content, List<String> phones) {
        StringBuilder to = new StringBuilder();
        for (String phone : phones) {
            if (phone != null) {
                to.append(to.length() == 0 ? "" : ";").append(phone);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to))
                .putExtra("sms_body", content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getClientId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
