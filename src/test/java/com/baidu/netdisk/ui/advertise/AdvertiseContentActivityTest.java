package com.baidu.netdisk.ui.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A tapped banner opens the ad's page, which loads the ad's url. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseContentActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aBannerOpensItsPage() {
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertiseContentActivity.startBannerActivity(caller, "https://ad.example/spring", "Spring",
                2, "ad9", "", new ArrayList<>());
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(AdvertiseContentActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<AdvertiseContentActivity> page = Robolectric.buildActivity(AdvertiseContentActivity.class, started).setup();
        String loaded = shadowOf(page.get().getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://ad.example/spring"));
        page.destroy();
    }
}
