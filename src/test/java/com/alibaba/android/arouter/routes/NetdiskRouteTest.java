package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.router.RouteUrls;
import com.baidu.netdisk.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class NetdiskRouteTest {

    @Test
    public void settingsPathStartsSettingsActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.register();
        ARouter.init(app);

        ARouter.getInstance().build(RouteUrls.settingsPath).navigation(app);

        Intent started = awaitStartedActivity(app);
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void everyActivityRouteStartsADeclaredActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.register();
        ARouter.init(app);
        Map<String, RouteMeta> routes = new TreeMap<>();
        new ARouter$$Group$$netdisk().loadInto(routes);
        new ARouter$$Group$$fileSystemModule().loadInto(routes);
        new ARouter$$Group$$recyclebin().loadInto(routes);

        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            if (route.getKey().endsWith("/service")) {
                // the file-system and wallet service routes are taken by their interceptors
                continue;
            }
            ARouter.getInstance().build(route.getKey()).navigation(app);
            Intent started = awaitStartedActivity(app);
            assertNotNull(route.getKey(), started);
            assertEquals(route.getKey(), route.getValue().getDestination().getName(), started.getComponent().getClassName());
            assertNotNull(route.getKey(), app.getPackageManager().resolveActivity(started, 0));
        }
    }

    /** The router's interceptors run on its thread pool, then the activity starts on the main thread. */
    public static Intent awaitStartedActivity(Application app) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
