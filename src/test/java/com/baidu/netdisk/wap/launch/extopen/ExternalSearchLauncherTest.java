package com.baidu.netdisk.wap.launch.extopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.cloudp2p.BaiduSearchActivity;
import com.baidu.netdisk.wap.launch.ExternalOpenLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A link from another app that asks for the search page opens the main screen, which opens the web search for the link's word. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = StartTest.NoSandboxActivities.class)
public class ExternalSearchLauncherTest {
    private ActivityController<MainActivity> controller;

    @After
    public void closeMainScreen() throws InterruptedException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestAccount.signOut();
        BaseActivity.getActivityStack().clear();
        // the pictures the screens began to load: their time is up
        ImageLoader.onTimeout(ImageLoader.getInstance());
    }

    @Test
    public void theSearchPageOfALinkOpensTheWebSearchForItsWord() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent main = new ExternalOpenLauncher().buildIntent(caller,
                Uri.parse("bdnetdisk://external?from=clip&page=" + IExtPage.CATEGORY_SEARCH + "&query=notes"));

        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent search = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BaiduSearchActivity.class.getName(), search.getComponent().getClassName());
        String url = search.getStringExtra("extra_url");
        assertTrue(url, url.startsWith("https://www.baidu.com/s?wd=notes "));
    }

    @Test
    public void aWordWithAnAmpersandIsSearchedWhole() {
        TestAccount.signIn("1001", "bduss-1001", "alice");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent main = new ExternalOpenLauncher().buildIntent(caller, Uri.parse("bdnetdisk://external?from=clip&page="
                + IExtPage.CATEGORY_SEARCH + "&query=" + Uri.encode("salt & pepper")));

        controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(controller.get()).getNextStartedActivity().getStringExtra("extra_url");
        assertEquals("salt & pepper " + controller.get().getString(R.string.netdisk), Uri.parse(url).getQueryParameter("wd"));
    }
}
