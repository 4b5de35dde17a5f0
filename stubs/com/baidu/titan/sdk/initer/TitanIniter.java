// Stand-in for the Titan hot-fix SDK's initialiser: no patch runtime is set up here.
package com.baidu.titan.sdk.initer;

import android.content.Context;

public final class TitanIniter {
    private static volatile Context sContext;

    private TitanIniter() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return sContext;
    }
}
