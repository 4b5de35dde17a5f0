package com.baidu.netdisk.ui.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The web search page, started through the common component call, opens the search address it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class BaiduSearchActivityTest {

    @Test
    public void theSearchPageOpensTheAddressAndItsRightButtonCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommonApiCaller.startBaiduSearchActivity(caller, "https://www.baidu.com/s?wd=notes");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(BaiduSearchActivity.class.getName(), started.getComponent().getClassName());

        BaiduSearchActivity activity = Robolectric.buildActivity(BaiduSearchActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseWebViewFragment page = (BaseWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BaseWebViewFragment");
        String loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        // the app's common parameters are added to the address
        assertTrue(loaded, loaded.startsWith("https://www.baidu.com/s?") && loaded.endsWith("&wd=notes"));

        activity.onRightButtonClicked(null);
        assertTrue(activity.isFinishing());
    }
}
