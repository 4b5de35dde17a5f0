// Stand-in for the passport sign-in SDK (com.baidu.sapi2): its log front end, on android.util.Log.
package com.baidu.sapi2.utils;

public class Log {
    private static final String TAG = "sapi2";

    public static void e(Throwable throwable) {
        android.util.Log.e(TAG, "", throwable);
    }

    public static void e(String tag, Object... messages) {
        android.util.Log.e(tag, join(messages));
    }

    public static void i(String tag, Object... messages) {
        android.util.Log.i(tag, join(messages));
    }

    public static void d(String tag, Object... messages) {
        android.util.Log.d(tag, join(messages));
    }

    private static String join(Object... messages) {
        StringBuilder builder = new StringBuilder();
        for (Object message : messages) {
            builder.append(message);
        }
        return builder.toString();
    }
}
