/*
 * Stand-in for the pyramid runtime's start hook: hands the application to the searchbox runtime.
 */
package com.baidu.pyramid.runtime.multiprocess;

import android.app.Application;

import com.baidu.searchbox.common.runtime.AppRuntimeInit;

public final class Initer {

    private Initer() {
    }

    public static void onApplicationattachBaseContext(Application application) {
        AppRuntimeInit.onApplicationattachBaseContext(application);
    }
}
