package com.baidu.netdisk.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.CookieManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.NetdiskRouteTest;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The membership centre: its route's from/to parameters are injected and become the page's url and source; its title bar buttons. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityRouteTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void routedFromAndToOpenTheSvipTab() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/netdisk/native/VipActivity").withInt("from", 22).withInt("to", 132).navigation(caller);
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

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void thePurchaseButtonOpensThePurchaseRecord() {
        // the page syncs the site's BAIDUID cookie into the web view
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<VipActivity> page = Robolectric.buildActivity(VipActivity.class,
                VipActivity.getStartIntent(caller, "https://vip.example/center")).setup();

        page.get().findViewById(R.id.right_purchase_button).performClick();

        Intent started = Shadows.shadowOf(page.get()).getNextStartedActivity();
        assertEquals(RichMediaActivity.class.getName(), started.getComponent().getClassName());
        page.destroy();
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aRoutedPageOpensWithoutNetwork() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/netdisk/native/VipActivity").withInt("from", 22).withInt("to", 132).navigation(caller);
        Intent routed = NetdiskRouteTest.awaitStartedActivity(caller.getApplication());

        ConnectivityManager connectivity = (ConnectivityManager) caller.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<VipActivity> page = Robolectric.buildActivity(VipActivity.class, routed).create();

        assertEquals(22, page.get().from);
        page.destroy();
    }
}
