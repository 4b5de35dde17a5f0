package com.baidu.netdisk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.base.PushDispatcher;
import com.baidu.netdisk.push.entry.IPushEntry;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped push of a web page: a cold start goes through the home page, a running app opens the page. */
@RunWith(RobolectricTestRunner.class)
public class WebPushTest {
    private static final String PAGE = "https://pan.example.com/act/spring";

    private static Intent webPush() {
        return new Intent().putExtra("push_type", "web").putExtra("url", PAGE).putExtra("finish_tab", "3");
    }

    @Test
    public void coldStartHandsThePageToTheHomeScreen() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        PushDispatcher.dispatchPushIntent(launcher, webPush());

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("web", started.getStringExtra("push_type"));
        assertEquals(PAGE, started.getStringExtra("url"));
        assertEquals(3, started.getIntExtra("finish_tab", -1));
    }

    @Test
    public void clickOpensThePageAndAPushWithoutUrlIsRefused() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        IPushEntry entry = com.baidu.netdisk.push.dispatch.PushDispatcher.createEntry("web");
        assertTrue(entry.shouldHandle(webPush()));
        entry.onPushClicked(top);

        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(RichMediaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE, started.getStringExtra("extra_url"));
        assertEquals(3, started.getIntExtra(BaseWebViewActivity.FINISH_TO_OTHER_PAGE, -1));

        assertFalse(com.baidu.netdisk.push.dispatch.PushDispatcher.createEntry("web")
                .shouldHandle(new Intent().putExtra("push_type", "web")));
    }
}
