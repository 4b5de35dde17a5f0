package com.baidu.netdisk.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The membership purchase page opens the buy page of the tier asked for, tagged with where the user came from; its close button leaves it. */
@RunWith(RobolectricTestRunner.class)
public class VipPayActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void theSvipBuyPageOpensAndCloses() {
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = VipPayActivity.getStartIntent(caller, 22, VipPayActivity.TO_SVIP_PAY);
        assertEquals(22, intent.getIntExtra(VipPayActivity.EXTRA_FROM, 0));

        ActivityController<VipPayActivity> page = Robolectric.buildActivity(VipPayActivity.class, intent).setup();
        VipPayActivity activity = page.get();
        String loaded = shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("?go=buysvip&"));

        activity.findViewById(R.id.image_exit).performClick();
        assertTrue(activity.isFinishing());
        page.destroy();
    }
}
