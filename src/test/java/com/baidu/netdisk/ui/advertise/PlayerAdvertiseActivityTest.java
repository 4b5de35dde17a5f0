package com.baidu.netdisk.ui.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The player's bubble ad opens its page in a web screen; offline or without a link nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayerAdvertiseActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void theAdsLinkOpensInTheAdPage() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerAdvertiseActivity.startPlayerAdvertiseActivity(player, "");
        assertNull(shadowOf(player).getNextStartedActivity());

        PlayerAdvertiseActivity.startPlayerAdvertiseActivity(player, "https://ad.example/bubble");
        Intent intent = shadowOf(player).getNextStartedActivity();
        ActivityController<PlayerAdvertiseActivity> page = Robolectric.buildActivity(PlayerAdvertiseActivity.class, intent).setup();
        assertEquals("https://ad.example/bubble", shadowOf(page.get().getWebView()).getLastLoadedUrl());
        page.destroy();

        ConnectivityManager connectivity = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PlayerAdvertiseActivity.startPlayerAdvertiseActivity(player, "https://ad.example/bubble");
        assertNull(shadowOf(player).getNextStartedActivity());
    }
}
