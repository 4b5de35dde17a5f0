package com.baidu.wallet.lightapp.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.baidu.wallet.base.widget.BdMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet's light-app page: its menu and the page's title bar style. */
@RunWith(RobolectricTestRunner.class)
public class LightappBrowseActivityTest {

    private static LightappBrowseActivity open(int requestType) {
        Intent intent = new Intent().setData(Uri.parse("https://wallet.example/auth?step=1"))
                .putExtra(LightappBrowseActivity.EXTRA_REQUEST_TYPE, requestType);
        return Robolectric.buildActivity(LightappBrowseActivity.class, intent).setup().get();
    }

    @Test
    public void closingARealNameAuthenticationTellsTheCallerItWasCancelled() {
        LightappBrowseActivity page = open(12);

        new LightappBrowseActivity$6(page).onClick(new BdMenuItem(34, "Close"));

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("实名认证取消", shadowOf(page).getResultIntent().getStringExtra("message"));
    }

    @Test
    public void thePagesBarColourPaintsTheBarAndABadColourKeepsIt() {
        LightappBrowseActivity page = open(0);

        new LightappBrowseActivity$11(page, false, true, false, false, "", "#ff0000").run();
        assertEquals(Color.RED, page.titleBgColor);
        assertEquals(Color.RED, ((ColorDrawable) LightappBrowseActivity.getTitleBar(page).getBackground()).getColor());
        assertEquals(Color.RED, ((ColorDrawable) page.backgroundView.getBackground()).getColor());

        new LightappBrowseActivity$11(page, false, true, false, false, "", "not a colour").run();
        assertEquals(Color.RED, page.titleBgColor);
        new LightappBrowseActivity$11(page, false, true, false, false, "", "").run();
        assertEquals(-1, page.titleBgColor);
    }
}
