package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.router.RouteUrls;
import com.baidu.netdisk.ui.secondpwd.SecondPwdUnlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileSystemModuleRouteTest {

    /**
     * A link to the unlock page (the fileSystemModule group) opens it with the feature to unlock, 1 being
     * the safe box. It is opened from a page (the router keeps the first test's application otherwise).
     */
    @Test
    public void theUnlockLinkOpensTheUnlockPageForTheSafeBox() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.register();
        ARouter.init(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        RouteNavigator.instance.openRoute(RouteUrls.secondPwdUnlockUri + "?from=1", page, 1, null);

        Intent started = NetdiskRouteTest.awaitStartedActivity(app);
        assertEquals(SecondPwdUnlockActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("from", 0));
    }

    /** A link opened for a result starts its page for that result, with the request code. */
    @Test
    public void theUnlockLinkOpenedForAResultCarriesTheRequestCode() throws InterruptedException {
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        RouteNavigator.instance.openUrlForResult(RouteUrls.secondPwdUnlockUri + "?from=1", page, 7);

        ShadowActivity.IntentForResult started = null;
        for (long end = Waiting.deadline(); Waiting.before(end) && started == null; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(page).getNextStartedActivityForResult();
        }
        assertEquals(SecondPwdUnlockActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
    }
}
