package com.baidu.netdisk.ui.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.task.taskscore.HomeTaskScore;
import com.baidu.netdisk.ui.webview.BaseWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The operations popup opens the page it is given, in the orientation asked for, and its close button ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class RichMediaPopupActivityTest {

    private static String loadedUrl(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        BaseWebViewFragment page = (BaseWebViewFragment) ((RichMediaPopupActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("BaseWebViewFragment");
        return shadowOf(page.mWebView).getLastLoadedUrl();
    }

    @Test
    public void anActivityPopupLoadsItsPageAndCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as the online task manager opens an activity's page
        Intent open = RichMediaPopupActivity.getStartIntent(caller, "https://pan.example/act?id=42",
                RichMediaPopupActivity.EXTRA_LANDSCAPE, 42L)
                .putExtra(RichMediaPopupActivity.EXTRA_POPUP_TYPE, RichMediaPopupActivity.POPUP_TYPE_ACTIVITY);

        RichMediaPopupActivity activity = Robolectric.buildActivity(RichMediaPopupActivity.class, open).setup().get();
        String loaded = loadedUrl(activity);
        assertTrue(loaded, loaded.startsWith("https://pan.example/act?id=42"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(42L, activity.activityId);

        activity.findViewById(R.id.content_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCompletedTaskOpensTheSingleInstancePopup() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new HomeTaskScore().showTaskCompletePopup(caller, false, 1L, 9L, "2", "https://pan.example/task/done");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(RichMediaPopupSingleInsActivity.class.getName(), started.getComponent().getClassName());

        RichMediaPopupSingleInsActivity activity =
                Robolectric.buildActivity(RichMediaPopupSingleInsActivity.class, started).setup().get();
        String loaded = loadedUrl(activity);
        assertTrue(loaded, loaded.startsWith("https://pan.example/task/done"));
        assertEquals(RichMediaPopupActivity.POPUP_TYPE_TASK_SCORE, activity.popupType);
    }
}
