package com.baidu.netdisk.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.BaseActivityTest;

import com.baidu.netdisk.Waiting;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A "filesystem/service" route (FileSystemRouterActivity's path) opens the screen it names, from the screen on top. */
@RunWith(RobolectricTestRunner.class)
public class FileSystemRouteTest {

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    /** Each opening goes through: the interceptor that starts the screen itself ends the navigation, so no router thread is left waiting for it. */
    @Test
    public void theRouteOpensTheNamedScreenFromTheTopOneEachTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the router as the application's start sets it up
        RouteTables.register();
        ARouter.init(app);
        BaseActivity.getActivityStack().clear();
        BaseActivityTest.Screen top = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();

        // more openings than the router has threads
        for (int n = 0; n < Runtime.getRuntime().availableProcessors() + 2; n++) {
            RouteNavigator.instance.openUrl(RouteUrls.allDocumentToolsUri);
            Intent started = null;
            for (long end = Waiting.deadline(); Waiting.before(end) && started == null; ) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(top).getNextStartedActivity();
            }
            assertNotNull("opening " + n, started);
            assertEquals("com.baidu.netdisk.ui.cloudfile.AllDocumentToolsActivity", started.getComponent().getClassName());
        }
    }
}
