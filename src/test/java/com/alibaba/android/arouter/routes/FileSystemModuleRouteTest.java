package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.router.RouteUrls;
import com.baidu.netdisk.ui.secondpwd.SecondPwdUnlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
