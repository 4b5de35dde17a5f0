package com.baidu.netdisk.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.NetdiskRouteTest;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The app's web page: opened by its route, it loads the page, and the page's calls reach the actions. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {
    private static final String PAGE = "file:///android_asset/output/h5/index.html?from=test";

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void routeOpensThePageAndTheDeviceCallIsAnswered() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/netdisk/native/CommonWebViewActivity").withString("url", Uri.encode(PAGE)).navigation(caller);
        Intent routed = NetdiskRouteTest.awaitStartedActivity(caller.getApplication());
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

    @After
    public void tearDown() {
        WeChatShareHelper.getInstance().api = null;
    }

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void pageOpensAWeChatMiniProgram() {
        // WeChat itself is another app: a recording IWXAPI takes the request the app builds for it
        final List<BaseReq> sent = new ArrayList<>();
        WeChatShareHelper.getInstance().api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.TRUE : type == int.class ? Integer.valueOf(0) : null;
                });
        Intent intent = new Intent().putExtra("extra_url", PAGE);
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        BaseWebViewClient client = (BaseWebViewClient) activity.mFragment.mWebViewClient;
        String params = "{\"page\":\"wxMiniProgram\",\"WXAppId\":\"gh_0123456789ab\",\"WXPath\":\"pages/index?id=7\"}";
        assertTrue(client.shouldOverrideUrlLoading(activity.getWebView(),
                "bdwpin://WPJS_page_forward/cb5/open?params=" + Uri.encode(params)));

        assertEquals(1, sent.size());
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("gh_0123456789ab", req.userName);
        assertEquals("pages/index?id=7", req.path);
    }
}
