package com.baidu.netdisk.ui.businessplatform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;

import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The business web page loads its url; the title bar button the page sets opens the page's link, stamped with the time. */
@RunWith(RobolectricTestRunner.class)
public class BusinessWebActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void theRightButtonOpensThePagesLink() {
        // the page syncs the site's BAIDUID cookie into the web view
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<BusinessWebActivity> page = Robolectric.buildActivity(BusinessWebActivity.class,
                BusinessWebActivity.getStartIntent(caller, "https://pan.example/act")).setup();
        BusinessWebActivity activity = page.get();
        String loaded = shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://pan.example/act"));

        activity.controlRightBtn(1, 0, "Rules", "https://pan.example/rules?x=1");
        activity.onRightButtonClicked(null);

        loaded = shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://pan.example/rules?x=1&time="));
        page.destroy();
    }
}
