package com.baidu.netdisk.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.__.___2;
import com.alibaba.android.arouter.routes.NetdiskRouteTest;
import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The membership centre's route: its from/to parameters are injected and become the page's url and source. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityRouteTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void routedFromAndToOpenTheSvipTab() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ___2.dh().L("/netdisk/native/VipActivity").withInt("from", 22).withInt("to", 132).navigation(caller);
        Intent routed = NetdiskRouteTest.awaitStartedActivity(caller.getApplication());
        assertEquals(VipActivity.class.getName(), routed.getComponent().getClassName());

        ActivityController<VipActivity> page = Robolectric.buildActivity(VipActivity.class, routed).create();
        VipActivity activity = page.get();
        assertEquals(22, activity.from);
        assertEquals(132, activity.to);
        assertEquals(22, activity.getIntent().getIntExtra(VipActivity.EXTRA_FROM, 0));
        String url = activity.getIntent().getStringExtra("extra_url");
        assertTrue(url, url.contains("privilege=unzip") && url.endsWith("#svip"));
        page.destroy();
    }
}
