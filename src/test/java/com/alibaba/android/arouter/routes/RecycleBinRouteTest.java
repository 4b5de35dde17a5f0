package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.ui.cloudfile.RecycleBinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinRouteTest {

    /** The path that the web page's "open the recycle bin" action routes to, in the recyclebin group. */
    @Test
    public void recycleBinPathStartsRecycleBinActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouteTables.register();
        ARouter.init(app);

        ARouter.getInstance().build("/recyclebin/native/RecycleBinActivity").navigation(app);

        Intent started = NetdiskRouteTest.awaitStartedActivity(app);
        assertEquals(RecycleBinActivity.class.getName(), started.getComponent().getClassName());
    }
}
