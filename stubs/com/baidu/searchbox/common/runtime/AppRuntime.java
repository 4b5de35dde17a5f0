/*
 * Stand-in for the searchbox runtime holder (a bundled SDK): keeps the application context that
 * the host hands over at attachBaseContext.
 */
package com.baidu.searchbox.common.runtime;

import android.app.Application;
import android.content.Context;

public final class AppRuntime {

    static Application sApplication;

    private AppRuntime() {
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getAppContext() {
        return sApplication;
    }
}
