package com.baidu.netdisk.tradeplatform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.ui.webview.OfflineWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trade module's H5 video page: the fragment loads its url through the offline-package client. */
@RunWith(RobolectricTestRunner.class)
public class OfflineH5VideoPlayFragmentTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void theFragmentLoadsItsPageThroughTheOfflineClient() {
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OfflineH5VideoPlayFragment fragment = OfflineH5VideoPlayFragment.getFragment(host,
                "https://pan.example/game/video?id=9", "game_video");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        String loaded = shadowOf(fragment.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://pan.example/game/video?id=9"));
        assertTrue(shadowOf(fragment.getWebView()).getWebViewClient() instanceof OfflineWebViewClient);
    }
}
