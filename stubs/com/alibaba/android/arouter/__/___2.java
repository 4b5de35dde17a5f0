/*
 * Stand-in for the short names the code gives the served ARouter (com.alibaba:arouter-api):
 * each hands on to it. ___5 also registers the route tables first, as the arouter-register
 * plugin would, because no dex file can be scanned here.
 */
package com.alibaba.android.arouter.__;

import android.app.Application;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class ___2 {
    private static final ___2 INSTANCE = new ___2();

    private ___2() {
    }

    /** ARouter.openLog */
    public static void dk() {
        ARouter.openLog();
    }

    /** ARouter.openDebug */
    public static void di() {
        ARouter.openDebug();
    }

    /** ARouter.init, after the route tables are registered. */
    public static void ___5(Application application) {
        RouteTables.register();
        ARouter.init(application);
    }

    /** ARouter.getInstance */
    public static ___2 dh() {
        return INSTANCE;
    }

    /** ARouter.build */
    public Postcard L(String path) {
        return ARouter.getInstance().build(path);
    }

    /** ARouter.navigation */
    public <T> T ___9(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
