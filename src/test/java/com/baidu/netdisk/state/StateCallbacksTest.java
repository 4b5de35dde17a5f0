package com.baidu.netdisk.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The first screen shown and the last one hidden tell the scheduler service the app's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class StateCallbacksTest {

    @Test
    public void foregroundAndBackgroundReachTheSchedulerService() {
        Application app = RuntimeEnvironment.getApplication();
        ((BaseApplication) app).setSchedulerService(Service.class);
        app.registerActivityLifecycleCallbacks(new StateCallbacks(app));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.baidu.netdisk.ACTION_APP_STATUS_CHANGE", started.getAction());
        assertTrue(started.getBooleanExtra("app_forground", false));

        first.pause().stop();
        assertNull(shadowOf(app).getNextStartedService());
        second.pause().stop();
        Intent stopped = shadowOf(app).getNextStartedService();
        assertFalse(stopped.getBooleanExtra("app_forground", true));
    }
}
