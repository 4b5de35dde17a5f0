/*
 * Stand-in for the searchbox runtime initialiser (a bundled SDK): records the application for
 * AppRuntime.
 */
package com.baidu.searchbox.common.runtime;

import android.app.Application;

public final class AppRuntimeInit {

    private AppRuntimeInit() {
    }

    public static void onApplicationattachBaseContext(Application application) {
        AppRuntime.sApplication = application;
    }
}
