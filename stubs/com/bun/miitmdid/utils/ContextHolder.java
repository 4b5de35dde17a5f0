// Stand-in for the device identifier SDK (com.bun.miitmdid): the context the SDK was started with.
package com.bun.miitmdid.utils;

import android.content.Context;

public class ContextHolder {
    private static volatile Context context;

    public static void set(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
