package com.baidu.netdisk.ui.businessplatform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The privilege page: a half page the web page asks for slides in over the first, and back slides it out. */
@RunWith(RobolectricTestRunner.class)
public class BusinessAdvancedWebActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aHalfPageOpensOverTheFirstAndBackClosesIt() {
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        ActivityController<BusinessAdvancedWebActivity> controller = Robolectric.buildActivity(BusinessAdvancedWebActivity.class,
                new Intent().putExtra("extra_url", "https://pan.example/privilege")).setup();
        BusinessAdvancedWebActivity page = controller.get();
        assertEquals("https://pan.example/privilege", shadowOf(page.getWebView()).getLastLoadedUrl());

        page.openHalfPage("https://pan.example/half");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("https://pan.example/half", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_second).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.page_first).getVisibility());

        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_first).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.page_second).getVisibility());
        assertEquals("https://pan.example/privilege", shadowOf(page.getWebView()).getLastLoadedUrl());
        controller.destroy();
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aHalfPageOpenedAgainReplacesTheFirstOne() {
        ActivityController<BusinessAdvancedWebActivity> controller = Robolectric.buildActivity(BusinessAdvancedWebActivity.class,
                new Intent().putExtra("extra_url", "https://pan.example/privilege")).setup();
        BusinessAdvancedWebActivity page = controller.get();
        for (int i = 0; i < 2; i++) {
            page.openHalfPage("https://pan.example/half");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.content_url_second)).getChildCount());
        controller.destroy();
    }
}
