package com.baidu.netdisk.ui.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The verify-code popup loads the code page for its key and type, shows the tips, and closing reports giving up. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPopupActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void loadsTheCodePageAndClosingReportsCancel() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // the page's cookies are synced from the browser's BAIDUID
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=test");
        List<Integer> results = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode);
            }
        };
        VerifyPopupActivity.Companion.start(caller, receiver, "ak1", "sms", "Enter the code we sent");
        Intent started = shadowOf(caller).getNextStartedActivity();

        VerifyPopupActivity activity = Robolectric.buildActivity(VerifyPopupActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter the code we sent", ((TextView) activity.findViewById(R.id.description)).getText().toString());
        BaseWebViewFragment page = (BaseWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BaseWebViewFragment");
        String loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("accessKey=ak1") && loaded.contains("verifyType=sms"));

        activity.findViewById(R.id.content_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(List.of(2), results);
    }
}
