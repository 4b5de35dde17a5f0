package com.baidu.netdisk.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;

import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** An offline H5 package page loads its url; an immersive page hides the app's title bar, a plain one keeps it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineH5PackageActivityTest {

    private static ActivityController<OfflineH5PackageActivity> open(boolean immersive) {
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(OfflineH5PackageActivity.class, OfflineH5PackageActivity.getStartIntent(
                caller, "https://pan.example/h5/index.html", "pkg1", immersive)).setup();
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void immersivePagesHideTheTitleBar() {
        ActivityController<OfflineH5PackageActivity> immersive = open(true);
        String loaded = shadowOf(immersive.get().getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://pan.example/h5/index.html"));
        assertEquals(View.GONE, immersive.get().mTitleBar.getRootView().getVisibility());
        immersive.destroy();

        ActivityController<OfflineH5PackageActivity> plain = open(false);
        assertEquals(View.VISIBLE, plain.get().mTitleBar.getRootView().getVisibility());
        plain.destroy();
    }
}
