package com.baidu.netdisk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.push.entry.IPushEntry;
import com.baidu.netdisk.stubserver.CloudServer;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.Navigate;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.webview.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A tapped push of a web page: a cold start goes through the home page, a running app opens the page. */
@RunWith(RobolectricTestRunner.class)
public class WebPushTest {
    private static final String PAGE = "https://pan.example.com/act/spring";

    /** The push's extras, as strings. */
    private static Intent webPush() {
        return new Intent().putExtra("push_type", "web").putExtra("url", PAGE).putExtra("finish_tab", "3");
    }

    @Test
    @Config(application = StartTest.SignedInApplication.class,
            shadows = {StartTest.NoSandboxActivities.class, DeviceRegisterTest.PostingResultReceiver.class})
    public void aPushClickedAtColdStartLeadsThroughTheHomeScreenToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CloudServer cloud = CloudServer.start().pointApp();
        ActivityController<Navigate> navigate = null;
        ActivityController<MainActivity> main = null;
        try {
            navigate = Robolectric.buildActivity(Navigate.class, webPush().setClass(app, Navigate.class)
                    .putExtra("is_from_push", "true").putExtra("source", "push-1")).setup();
            Intent home = nextStarted(app);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            main = Robolectric.buildActivity(MainActivity.class, home).setup();

            Intent page = nextStarted(app);
            assertEquals(RichMediaActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(PAGE, page.getStringExtra("extra_url"));
            assertEquals(3, page.getIntExtra(BaseWebViewActivity.FINISH_TO_OTHER_PAGE, -1));
        } finally {
            if (navigate != null) {
                navigate.pause().stop().destroy();
            }
            if (main != null) {
                main.pause().stop().destroy();
            }
            StartTest.endServices();
            cloud.stop();
        }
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

    /** The page asks for storage to download a file; the permission page comes back without it: the page closes. */
    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void aDeniedStoragePermissionClosesThePage() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        IPushEntry entry = com.baidu.netdisk.push.dispatch.PushDispatcher.createEntry("web");
        assertTrue(entry.shouldHandle(webPush()));
        entry.onPushClicked(top);
        RichMediaActivity page = Robolectric.buildActivity(RichMediaActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(page.mFragment.mWebView).getDownloadListener().onDownloadStart(PAGE + "/a.apk", "ua",
                "attachment; filename=a.apk", "application/octet-stream", 1L);
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1000, ask.requestCode);
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_all_permission_granted", false));

        assertTrue(page.isFinishing());
    }

    /** A tapped time-line push without its page index is refused: the home screen opens, with no push to hand on. */
    @Test
    public void aTimelinePushWithoutPageIndexOpensTheHomeScreen() {
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        com.baidu.netdisk.base.PushDispatcher.dispatchPushIntent(top, new Intent().putExtra("push_type", "time_line"));

        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.hasExtra("push_type"));
    }

    /** The next screen the app starts, running the services it starts and letting the splash time pass. */
    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent next = null;
        for (long end = Waiting.deadline(); Waiting.before(end) && next == null; ) {
            StartTest.runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }
}
