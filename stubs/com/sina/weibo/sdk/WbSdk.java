// Stand-in for the Weibo SDK (com.sina.weibo.sdk): sharing to Weibo is not rebuilt. It keeps the
// registration it was installed with.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static volatile AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static boolean isInstalled() {
        return authInfo != null;
    }
}
