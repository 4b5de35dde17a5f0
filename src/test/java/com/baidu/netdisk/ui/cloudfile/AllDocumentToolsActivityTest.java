package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.RouteTables;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.BaseActivityTest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.config.service.ConfigRequest;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.webview.BaseWebViewClient;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;
import com.baidu.netdisk.ui.webview.WebViewBuilder;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionBase;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A web page's document tools call (mode "0") opens the tools page, which shows the server's configured tools; a tap opens the tool's link. */
@RunWith(RobolectricTestRunner.class)
public class AllDocumentToolsActivityTest {
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start().pointApp();
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        BaseActivity.getActivityStack().clear();
    }

    @After
    public void tearDown() {
        server.stop();
        GlobalConfig.instance = null;
        BaseActivity.getActivityStack().clear();
    }

    @Test
    public void thePagesCallOpensTheConfiguredToolsAndATapOpensTheToolsLink() throws Exception {
        Map<String, Object> merge = tool("Merge PDF", "Edit", "https://pan.example.com/tools/merge");
        // a tool without an icon
        merge.remove("icon_url");
        server.store().config.put("document_tools_grid_config", Collections.singletonMap("document_grid_config", Arrays.asList(
                tool("PDF to Word", "Convert", "https://pan.example.com/tools/pdf2word"),
                merge,
                tool("Word to PDF", "Convert", "https://pan.example.com/tools/word2pdf"))));
        // the public configurations, fetched as the application's start has them fetched
        new ConfigRequest(null, null, null, null, true).performExecute();

        // a web page in a screen of the app calls the page forward action
        RouteTables.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        BaseActivityTest.Screen page = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
        Map<String, HybridActionBase> actions = new HashMap<>();
        BaseWebViewClient client = new BaseWebViewClient(page, null, new IActionManager() {
            @Override public HybridActionBase getAction(String name) { return actions.get(name); }
            @Override public boolean hasAction(String pageUrl) { return true; }
        });
        BaseWebViewFragment fragment = new WebViewBuilder().setWebViewClient(client).createFragment();
        actions.put("WPJS_page_forward", new HybridActionForward(fragment));
        Bundle arguments = new Bundle();
        arguments.putString("extra_url", "https://pan.example.com/wap/tools");
        fragment.setFragmentArguments(arguments);
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "web").commitNow();
        client.shouldOverrideUrlLoading(fragment.getWebView(), "bdwpin://WPJS_page_forward/cb1/open?params="
                + Uri.encode("{\"page\":\"documentTools\",\"type\":\"0\"}"));

        // the router's interceptor starts the named screen on its own thread
        Intent started = null;
        for (int i = 0; i < 1200 && started == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(page).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(AllDocumentToolsActivity.class.getName(), started.getComponent().getClassName());

        AllDocumentToolsActivity tools = Robolectric.buildActivity(AllDocumentToolsActivity.class, started).setup().get();
        assertEquals("Document tools", tools.getTitleBar().getMiddleTextView().getText().toString());
        assertEquals(Arrays.asList("Convert", "PDF to Word", "Word to PDF", "Edit", "Merge PDF"),
                OpenNetdiskActivityTest.texts(tools.findViewById(R.id.document_tools_cards)));

        toolNamed(tools.getWindow().getDecorView(), "Word to PDF").performClick();
        Intent web = shadowOf(tools).getNextStartedActivity();
        assertEquals(RichMediaActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pan.example.com/tools/word2pdf", web.getStringExtra("extra_url"));
    }

    @Test
    public void aConfigWithoutAToolListOpensAnEmptyToolsPage() throws Exception {
        server.store().config.put("document_tools_grid_config", Collections.singletonMap("main_tools_count", 4));
        new ConfigRequest(null, null, null, null, true).performExecute();

        AllDocumentToolsActivity tools = Robolectric.buildActivity(AllDocumentToolsActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) tools.findViewById(R.id.document_tools_cards)).getChildCount());
    }

    private static Map<String, Object> tool(String title, String type, String link) {
        Map<String, Object> tool = new LinkedHashMap<>();
        tool.put("item_title", title);
        tool.put("icon_url", "");
        tool.put("jump_url", link);
        tool.put("type_name", type);
        return tool;
    }

    private static View toolNamed(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = toolNamed(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
