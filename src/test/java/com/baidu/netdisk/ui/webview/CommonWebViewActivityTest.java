package com.baidu.netdisk.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.__.___2;
import com.baidu.netdisk.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's web page: opened by its route, it loads the page, and the page's calls reach the actions. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private static final String PAGE = "file:///android_asset/output/h5/index.html?from=test";

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void routeOpensThePageAndTheDeviceCallIsAnswered() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ___2.dh().L("/netdisk/native/CommonWebViewActivity").withString("url", Uri.encode(PAGE)).navigation(caller);
        Intent routed = shadowOf(caller).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), routed.getComponent().getClassName());

        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, routed).setup().get();
        WebView webView = activity.getWebView();
        // the app's own pages get the client's common parameters before their own
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("file:///android_asset/output/h5/index.html?")
                && loaded.contains("clienttype=1") && loaded.endsWith("&from=test"));

        BaseWebViewClient client = (BaseWebViewClient) activity.mFragment.mWebViewClient;
        assertTrue(client.shouldOverrideUrlLoading(webView, "bdwpin://WPJS_device_client/cb3/get"));
        String reply = shadowOf(webView).getLastLoadedUrl();
        assertTrue(reply, reply.contains("cb3") && reply.contains("android"));
    }
}
