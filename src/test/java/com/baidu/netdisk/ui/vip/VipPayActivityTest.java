package com.baidu.netdisk.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;

import com.baidu.android.lbspay.BaiduLBSPay;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.ui.webview.BaseWebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The membership purchase page opens the buy page of the tier asked for, tagged with where the user
 * came from; its close button leaves it. A buy on the page makes an order that the wallet leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPayActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void theSvipBuyPageOpensAndCloses() {
        CookieManager.getInstance().setCookie(".baidu.com", "BAIDUID=b1");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = VipPayActivity.getStartIntent(caller, 22, VipPayActivity.TO_SVIP_PAY);
        assertEquals(22, intent.getIntExtra(VipPayActivity.EXTRA_FROM, 0));

        ActivityController<VipPayActivity> page = Robolectric.buildActivity(VipPayActivity.class, intent).setup();
        VipPayActivity activity = page.get();
        String loaded = shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("?go=buysvip&"));

        activity.findViewById(R.id.image_exit).performClick();
        assertTrue(activity.isFinishing());
        page.destroy();
    }

    /**
     * The page's payProduct asks the cloud service for an order of the product, and the wallet is
     * asked to pay it: it answers unpaid, so the order and the account stay unpaid.
     */
    @Test
    @Config(application = StartTest.SignedInApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void aBuyMakesAnOrderThatTheWalletLeavesUnpaid() throws Exception {
        CloudServer server = CloudServer.start().pointApp();
        // the server's config lets the buy page's host call the app's actions
        ServerConfigKey.saveConfig("h5_domain_white_config", "{\"pan.portal.example\":1}", false);
        List<Map<String, String>> asked = BaiduLBSPay.getInstance().asked;
        int before = asked.size();
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            Intent intent = VipPayActivity.getStartIntent(caller, 22, VipPayActivity.TO_SVIP_PAY);
            VipPayActivity page = Robolectric.buildActivity(VipPayActivity.class, intent).setup().get();
            BaseWebViewClient client = (BaseWebViewClient) page.mFragment.mWebViewClient;
            String product = "{\"product_id\":\"svip_1m\",\"price\":\"2500\"}";
            assertTrue(client.shouldOverrideUrlLoading(page.getWebView(),
                    "bdwpin://WPJS_system_buy/cb1/payProduct?params=" + Uri.encode(product)));
            for (long end = Waiting.deadline(); Waiting.before(end) && asked.size() == before; ) {
                StartTest.runStartedServices();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }

            assertEquals(before + 1, asked.size());
            Map<String, Object> order = server.store().orders.get(asked.get(before).get("orderId"));
            assertEquals("svip_1m", order.get("product_id"));
            assertEquals("2500", order.get("price"));
            assertEquals(0, order.get("pay_status"));
            assertEquals(0, server.store().account("bduss-1001").vipType);
            assertFalse(page.isBuyVipSuccess());
        } finally {
            ServerConfigKey.saveConfig("h5_domain_white_config", "", false);
            StartTest.endServices();
            server.stop();
        }
    }
}
