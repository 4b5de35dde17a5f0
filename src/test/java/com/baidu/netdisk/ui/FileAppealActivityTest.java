package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The file appeal page opens the appeal address it is given, and finishActivity closes it with OK. */
@RunWith(RobolectricTestRunner.class)
public class FileAppealActivityTest {

    @Test
    @Config(application = StartTest.AgreedApplication.class)
    public void loadsTheAppealPageAndFinishesWithOk() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(BaseWebViewFragment.EXTRA_URL, "file:///android_asset/appeal.html");
        FileAppealActivity.startFileAppealActivity(caller, bundle);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(FileAppealActivity.class.getName(), started.getComponent().getClassName());

        FileAppealActivity activity = Robolectric.buildActivity(FileAppealActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseWebViewFragment page = (BaseWebViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BaseWebViewFragment");
        String loaded = shadowOf(page.mWebView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("file:///android_asset/appeal.html"));

        FileAppealActivity.finishActivity();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
