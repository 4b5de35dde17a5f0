package com.baidu.netdisk.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.ui.vip.VipPhoneSetActivity;
import com.baidu.netdisk.ui.webview.hybrid.WpjsConstants;
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction;
import com.baidu.netdisk.ui.webview.hybrid.action.FileChooserAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionBase;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A page loads in the web fragment, and the bridge hands the page's bdwpin:// calls to the actions. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewFragmentTest {
    private static final String PAGE = "https://pan.example.com/wap/page";

    private FragmentActivity activity;
    private BaseWebViewFragment fragment;
    private BaseWebViewClient client;
    private final Map<String, HybridActionBase> actions = new HashMap<>();
    private final String[] rightButton = new String[1];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        client = new BaseWebViewClient(activity, null, new IActionManager() {
            @Override public HybridActionBase getAction(String name) { return actions.get(name); }
            @Override public boolean hasAction(String pageUrl) { return pageUrl.startsWith("https://pan.example.com/"); }
        });
        fragment = new WebViewBuilder().setWebViewClient(client).createFragment();
        actions.put(WpjsConstants.PAGE_CLOSE, new CloseAction(fragment));
        actions.put(WpjsConstants.UI_TITLE, new FileChooserAction(fragment,
                (show, redDot, text, url) -> rightButton[0] = show + " " + text + " " + url));
        Bundle arguments = new Bundle();
        arguments.putString("extra_url", PAGE);
        fragment.setFragmentArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "BaseWebViewFragment").commitNow();
    }

    @Test
    public void pageFromTheArgumentsLoads() {
        NetDiskWebView webView = fragment.getWebView();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertSame(fragment, webView.getWebViewFragment());
        assertEquals(PAGE, fragment.getOriginalUrl());
        assertFalse(fragment.goBack());
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://pan.example.com/next"));
    }

    @Test
    public void closeCallAnswersThePageAndFinishesTheActivity() {
        NetDiskWebView webView = fragment.getWebView();
        assertTrue(client.shouldOverrideUrlLoading(webView, "bdwpin://WPJS_page_close/cb7/close?params=%7B%7D"));
        String reply = shadowOf(webView).getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:jointBridge._handleMessageFromNative("));
        assertTrue(reply, reply.contains("\\\"responseId\\\":\\\"cb7\\\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleCallSetsTheRightButton() {
        client.shouldOverrideUrlLoading(fragment.getWebView(),
                "bdwpin://WPJS_ui_title/cb1/set?params=%7B%22show%22%3A1%2C%22text%22%3A%22Rules%22%2C%22url%22%3A%22https%3A%2F%2Fpan.example.com%2Frules%22%7D");
        assertEquals("1 Rules https://pan.example.com/rules", rightButton[0]);
    }

    @Test
    public void pagesOutsideTheAllowedHostsCannotCallActionsAndUnknownActionsAreDropped() {
        NetDiskWebView webView = fragment.getWebView();
        webView.loadUrl("https://other.example.org/");
        assertTrue(client.shouldOverrideUrlLoading(webView, "bdwpin://WPJS_page_close/cb7/close"));
        assertFalse(activity.isFinishing());

        webView.loadUrl(PAGE);
        assertTrue(client.shouldOverrideUrlLoading(webView, "bdwpin://WPJS_no_such_action/cb7/x"));
        assertFalse(activity.isFinishing());
        assertFalse(client.shouldOverrideUrlLoading(webView, "tel:10086"));
    }

    /** The page's phone setting: the phone screen opens, and the number it set answers the page's call. */
    @Test
    public void phoneCallOpensThePhoneScreenWhoseResultAnswersThePage() {
        actions.put(WpjsConstants.PAGE_FORWARD, new HybridActionForward(fragment));
        NetDiskWebView webView = fragment.getWebView();
        assertTrue(client.shouldOverrideUrlLoading(webView, "bdwpin://WPJS_page_forward/cb9/open?params="
                + Uri.encode("{\"page\":\"/phone\",\"type\":\"update\",\"phone\":\"138****0000\"}")));
        Intent phoneScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipPhoneSetActivity.class.getName(), phoneScreen.getComponent().getClassName());

        // what the phone screen broadcasts when it closes after a new number is set
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(VipPhoneSetActivity.BROADCAST_ACTION_PHONE_SET_RESULT)
                .putExtra(VipPhoneSetActivity.BROADCAST_EXTRA_CALLBACK_ID,
                        phoneScreen.getStringExtra(VipPhoneSetActivity.EXTRA_CALLBACK_ID))
                .putExtra(VipPhoneSetActivity.BROADCAST_EXTRA_PHONE, "139****1111"));
        shadowOf(Looper.getMainLooper()).idle();
        String reply = shadowOf(webView).getLastLoadedUrl();
        assertTrue(reply, reply.contains("cb9") && reply.contains("139****1111"));
    }
}
