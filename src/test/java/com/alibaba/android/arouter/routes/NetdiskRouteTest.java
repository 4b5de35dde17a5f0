package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.__.___2;
import com.baidu.netdisk.router.RouteUrls;
import com.baidu.netdisk.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetdiskRouteTest {

    @Test
    public void settingsPathStartsSettingsActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ___2.___5(app);

        ___2.dh().L(RouteUrls.settingsPath).navigation(app);

        Intent started = awaitStartedActivity(app);
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The router's interceptors run on its thread pool, then the activity starts on the main thread. */
    public static Intent awaitStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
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
