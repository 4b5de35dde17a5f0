package com.baidu.netdisk.ui.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The bind-phone page opens the bind widget, and its return address ends the screen with the bind result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class BindPhoneActivityTest {

    @Test
    public void theBindPageReturningEndsTheScreenWithSuccess() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneActivity.startBindPhoneActivityForResult(caller, 2, BindPhoneActivity.START_BIND_ACTIVITY_REQUEST_CODE);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();

        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseWebViewFragment page = (BaseWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BaseWebViewFragment");
        String loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://wappass.baidu.com/wp/bindwidget-bindmobile?")
                && loaded.contains("u=" + BindPhoneActivity.RESULT_URL));

        // the widget goes on to the return address once the phone is bound
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView,
                BindPhoneActivity.RESULT_URL + "/?bindok=1");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra(BindPhoneActivity.EXTRA_BIND_SUCCESS, false));
        assertEquals(2, result.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", -1));
    }
}
