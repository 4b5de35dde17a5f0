package com.baidu.netdisk.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.routes.NetdiskRouteTest;
import com.baidu.netdisk.wap.launch.ui.CommonLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeInterceptorTest {

    private Postcard continued;

    private final InterceptorCallback callback = new InterceptorCallback() {
        @Override
        public void onContinue(Postcard postcard) {
            continued = postcard;
        }

        @Override
        public void onInterrupt(Throwable exception) {
        }
    };

    @Test
    public void aRouteAskingForANewerClientOpensTheUpgradePageInstead() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.register();
        ARouter.init(app);
        UpgradeInterceptor interceptor = new UpgradeInterceptor();

        Postcard current = new Postcard("/netdisk/native/settings", "netdisk").withString("m_n_v", "1.0");
        interceptor.process(current, callback);
        assertSame(current, continued);

        continued = null;
        interceptor.process(new Postcard("/netdisk/native/settings", "netdisk").withString("m_n_v", "99.1"), callback);
        assertNull(continued);
        Intent started = NetdiskRouteTest.awaitStartedActivity(app);
        assertEquals(CommonLauncherActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isupgrade", false));
    }
}
